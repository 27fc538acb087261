/*
 * Drives the golden-helmet light mod through the stub server. Each test joins players wearing a
 * chosen helmet, ticks the server so the mod's end-of-tick listener runs, and then reads the level
 * map to see where light blocks sit. The tests expect the light one block above the player's feet.
 */
package com.example.goldenglow;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

class GoldenHelmetGlowModTest {
	/**
	 * JUnit makes a new instance for each test method, so every test starts with an empty player
	 * list and an empty level.
	 */
	MinecraftServer server = new MinecraftServer();
	ServerLevel level = new ServerLevel();

	@BeforeAll
	static void loadMod() throws Exception {
		MinecraftServer.loadMod();
	}

	/**
	 * Adds the player and ticks once, so the mod's end-of-tick listener has placed any light
	 * before the caller checks.
	 */
	ServerPlayer join(Items helmet, int x) {
		ServerPlayer player = new ServerPlayer();
		player.setLevel(level);
		player.setPos(new BlockPos(x, 64, 0));
		player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(helmet));
		server.getPlayerList().getPlayers().add(player);
		server.tickServer();
		return player;
	}

	Blocks at(int x, int y, int z) {
		return level.getBlockState(new BlockPos(x, y, z)).block();
	}

	@Test
	void onlyGoldenHelmetGlows() {
		join(Items.GOLDEN_HELMET, 0);
		join(Items.IRON_HELMET, 9);
		assertEquals(15, level.getBlockState(new BlockPos(0, 65, 0)).level());
		assertEquals(Blocks.AIR, at(9, 65, 0));
	}

	@Test
	void lightFollowsMoves() {
		ServerPlayer player = join(Items.GOLDEN_HELMET, 0);
		player.setPos(new BlockPos(1, 64, 0));
		server.tickServer();
		server.tickServer();
		assertEquals(Blocks.AIR, at(0, 65, 0));
		assertEquals(Blocks.LIGHT, at(1, 65, 0));
		assertEquals(Blocks.AIR, at(1, 64, 0));
		// Builds a 3×5×3 stone block covering x 1 to 3, y 63 to 67 and z -1 to 1. For example,
		// i=44 gives (3, 67, 1). The block also overwrites the light at (1, 65, 0).
		for (int i = 0; i < 45; i++) {
			level.put(new BlockPos(1 + i % 3, 63 + i / 9, i / 3 % 3 - 1), Blocks.STONE.defaultBlockState());
		}
		player.setPos(new BlockPos(2, 64, 0));
		server.tickServer();
		// With the spot above the player's feet now stone, the light is expected in the single air
		// cell opened here, and the old stone must stay where it is.
		level.remove(new BlockPos(1, 67, -1));
		server.tickServer();
		assertEquals(Blocks.STONE, at(1, 65, 0));
		assertEquals(Blocks.LIGHT, at(1, 67, -1));
		player.setLevel(new ServerLevel());
		server.tickServer();
		assertEquals(Blocks.AIR, at(1, 67, -1));
		assertEquals(15, player.level().getBlockState(new BlockPos(2, 65, 0)).level());
	}

	@Test
	void helmetOffClearsLight() {
		join(Items.GOLDEN_HELMET, 0).setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
		server.tickServer();
		assertEquals(Blocks.AIR, at(0, 65, 0));
	}

	@Test
	void leavingClearsOnlyThatPlayersLight() {
		join(Items.GOLDEN_HELMET, 9);
		ServerPlayer player = join(Items.GOLDEN_HELMET, 0);
		// The player moves to another level before leaving, yet the old light must still go, so
		// the mod has to remember where it placed it. No tick follows, so the disconnect event
		// alone must clear it.
		player.setLevel(new ServerLevel());
		server.getPlayerList().remove(player);
		assertEquals(Blocks.AIR, at(0, 65, 0));
		assertEquals(Blocks.LIGHT, at(9, 65, 0));
	}
}
