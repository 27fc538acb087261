/*
 * Makes a golden helmet act as a moving light source by keeping a light block in an air cell near
 * each wearer's feet, checked once per server tick for every online player. Three maps keyed by
 * player UUID share the state: the light's position, the feet block it was placed for, and the
 * level it lives in. When the player steps onto a new block, changes level or takes the helmet
 * off, the old light is turned back to air before any new one is placed. Disconnecting clears the
 * light as well.
 */
package com.example.goldenglow;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GoldenHelmetGlowMod implements ModInitializer {
	public static final String MOD_ID = "golden-helmet-glow";
	private static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	// ========== ТЕКУЩИЕ НАСТРОЙКИ ==========
	private static final int LIGHT_LEVEL = 15; // максимальное освещение
	private static final int BLOCK_UPDATE_FLAGS = 3; // обновление клиента и соседей
	// =======================================

	private final Map<UUID, BlockPos> activeLights = new HashMap<>();
	/**
	 * Feet block at the last placement attempt; it is stored even when no air cell was found.
	 */
	private final Map<UUID, BlockPos> lastFeetPos = new HashMap<>();
	/**
	 * Level holding each light, so it can be cleared in the right dimension after the player has
	 * changed level.
	 */
	private final Map<UUID, ServerLevel> lightLevels = new HashMap<>();

	@Override
	public void onInitialize() {
		LOGGER.info("Golden Helmet Glow загружен — золотой шлем теперь светит как факел");

		ServerTickEvents.END_SERVER_TICK.register(this::onServerTick);

		// Removes the player's light on logout so no light block is left behind.
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
			ServerPlayer player = handler.getPlayer();
			UUID id = player.getUUID();
			removeLightFor(id);
			lastFeetPos.remove(id);
		});
	}

	private void onServerTick(MinecraftServer server) {
		for (ServerPlayer player : server.getPlayerList().getPlayers()) {
			updatePlayerLight(player);
		}
	}

	private void updatePlayerLight(ServerPlayer player) {
		ServerLevel level = player.level();
		UUID id = player.getUUID();

		ItemStack helmet = player.getItemBySlot(EquipmentSlot.HEAD);
		boolean wearingGoldenHelmet = helmet.is(Items.GOLDEN_HELMET);

		BlockPos feetPos = player.blockPosition();
		BlockPos previousLightPos = activeLights.get(id);

		if (!wearingGoldenHelmet) {
			if (previousLightPos != null) {
				// Clears in the level the light was placed in, which may differ from the player's
				// current level.
				clearLightBlock(lightLevels.remove(id), previousLightPos);
				activeLights.remove(id);
			}
			lastFeetPos.remove(id);
			return;
		}

		BlockPos previousFeetPos = lastFeetPos.get(id);
		// Also counts as moved when the player keeps the same coordinates but is now in another
		// level, compared by reference.
		boolean moved = previousFeetPos == null || !previousFeetPos.equals(feetPos)
				|| previousLightPos != null && lightLevels.get(id) != level;

		if (moved) {
			lastFeetPos.put(id, feetPos);
			if (previousLightPos != null) {
				clearLightBlock(lightLevels.remove(id), previousLightPos);
				activeLights.remove(id);
			}
			placeLightNearPlayer(level, feetPos, id);
		} else {
			// The last attempt found no air, so it is retried every tick while the player stands
			// still.
			if (previousLightPos == null) {
				placeLightNearPlayer(level, feetPos, id);
			}
		}
	}

	// Смещения кандидатов относительно ног игрока. Выбирается свободный (воздушный)
	// блок с минимальным расстоянием до точки чуть выше ног (y + 0.7);
	// порядок перебора важен только при равных расстояниях.
	private static final int[] DX_RANGE = { 0, 1, -1 };
	private static final int[] DZ_RANGE = { 0, 1, -1 };
	private static final int[] DY_RANGE = { 1, 0, 2, -1, 3 };

	/**
	 * Picks the air cell closest to a point 0.7 above the feet block. Example: above the feet (dy
	 * 1) scores 0.09 and beats the feet cell (dy 0) at 0.49, while a diagonal at dy 1 scores 2.09.
	 */
	private void placeLightNearPlayer(ServerLevel level, BlockPos feetPos, UUID playerId) {
		BlockPos best = null;
		double bestDistSq = Double.MAX_VALUE;

		for (int dy : DY_RANGE) {
			for (int dx : DX_RANGE) {
				for (int dz : DZ_RANGE) {
					BlockPos candidate = feetPos.offset(dx, dy, dz);
					if (level.getBlockState(candidate).isAir()) {
						double ddy = dy - 0.7;
						double distSq = dx * dx + ddy * ddy + dz * dz;
						if (distSq < bestDistSq) {
							bestDistSq = distSq;
							best = candidate;
						}
					}
				}
			}
		}

		if (best != null) {
			placeLightIfPossible(level, best, playerId);
		}
	}

	/**
	 * Checks for air again and records the light in both maps only if it was placed.
	 */
	private boolean placeLightIfPossible(ServerLevel level, BlockPos pos, UUID playerId) {
		BlockState current = level.getBlockState(pos);

		if (current.isAir()) {
			BlockState lightState = Blocks.LIGHT.defaultBlockState().setValue(LightBlock.LEVEL, LIGHT_LEVEL);
			level.setBlock(pos, lightState, BLOCK_UPDATE_FLAGS);
			activeLights.put(playerId, pos);
			lightLevels.put(playerId, level);
			return true;
		}

		return false;
	}

	/**
	 * Only a light block is turned back to air, so anything else now in that cell is left as it
	 * is.
	 */
	private void clearLightBlock(ServerLevel level, BlockPos pos) {
		BlockState state = level.getBlockState(pos);
		if (state.is(Blocks.LIGHT)) {
			level.setBlock(pos, Blocks.AIR.defaultBlockState(), BLOCK_UPDATE_FLAGS);
		}
	}

	private void removeLightFor(UUID playerId) {
		BlockPos pos = activeLights.remove(playerId);
		if (pos != null) {
			clearLightBlock(lightLevels.remove(playerId), pos);
		}
	}
}
