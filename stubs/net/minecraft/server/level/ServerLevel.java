// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends HashMap<BlockPos, BlockState> {
	public BlockState getBlockState(BlockPos pos) {
		return getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	/**
	 * Flags are ignored here; Minecraft uses them for block updates and client sync.
	 */
	public void setBlock(BlockPos pos, BlockState state, int flags) {
		put(pos, state);
	}
}
