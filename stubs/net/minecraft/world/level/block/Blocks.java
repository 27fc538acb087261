// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public enum Blocks {
	AIR, LIGHT, STONE;

	public BlockState defaultBlockState() {
		// Level 0 even for LIGHT; Minecraft's defaults to 15.
		return new BlockState(this, 0);
	}
}
