// Stand-in for Minecraft's server and start: loads the mod as Fabric Loader does, then plays a player.
package net.minecraft.server;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonParser;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class MinecraftServer {
	private final PlayerList playerList = new PlayerList();

	public PlayerList getPlayerList() {
		return playerList;
	}

	/**
	 * Only end-of-tick listeners run here; the real server also ticks its levels and fires
	 * start-of-tick listeners first.
	 */
	public void tickServer() {
		ServerTickEvents.END_SERVER_TICK.forEach(listener -> listener.onEndTick(this));
	}

	public class PlayerList {
		private final List<ServerPlayer> players = new ArrayList<>();

		public List<ServerPlayer> getPlayers() {
			return players;
		}

		public void remove(ServerPlayer player) {
			ServerPlayConnectionEvents.DISCONNECT
					.forEach(listener -> listener.onPlayDisconnect(new ServerGamePacketListenerImpl(player), MinecraftServer.this));
			players.remove(player);
		}
	}

	/**
	 * Runs only the first main entrypoint in fabric.mod.json; Fabric Loader runs every listed one.
	 */
	public static void loadMod() throws Exception {
		String entrypoint = JsonParser.parseReader(new InputStreamReader(MinecraftServer.class.getResourceAsStream("/fabric.mod.json")))
				.getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main").get(0).getAsString();
		((ModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitialize();
	}

	public static void main(String[] args) throws Exception {
		loadMod();
		MinecraftServer server = new MinecraftServer();
		ServerLevel level = new ServerLevel();
		ServerPlayer player = new ServerPlayer();
		player.setLevel(level);
		player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.GOLDEN_HELMET));
		server.playerList.players.add(player);
		server.tick(level, "joins wearing a golden helmet");
		player.setPos(new BlockPos(1, 64, 0));
		server.tick(level, "moves a block");
		server.playerList.remove(player);
		server.tick(level, "leaves");
	}

	private void tick(ServerLevel level, String step) {
		tickServer();
		System.out.println("Player " + step + ": " + level);
	}
}
