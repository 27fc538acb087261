// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer {
	private final UUID uuid = UUID.randomUUID();
	private ServerLevel level;
	private BlockPos pos = new BlockPos(0, 64, 0);
	private ItemStack head = ItemStack.EMPTY;

	public UUID getUUID() {
		return uuid;
	}

	public ServerLevel level() {
		return level;
	}

	public void setLevel(ServerLevel level) {
		this.level = level;
	}

	public BlockPos blockPosition() {
		return pos;
	}

	public void setPos(BlockPos pos) {
		this.pos = pos;
	}

	/**
	 * Every slot gives the head item here, unlike Minecraft, which gives that slot's item.
	 */
	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return head;
	}

	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		head = stack;
	}
}
