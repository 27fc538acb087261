// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Blocks;

public record BlockState(Blocks block, int level) {
	public boolean isAir() {
		return block == Blocks.AIR;
	}

	public boolean is(Blocks other) {
		return block == other;
	}

	/**
	 * Ignores the property name; Minecraft rejects unknown ones.
	 */
	public BlockState setValue(String property, int value) {
		return new BlockState(block, value);
	}
}
