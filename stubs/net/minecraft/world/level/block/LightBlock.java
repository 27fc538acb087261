// Stand-in for Minecraft's LightBlock.
package net.minecraft.world.level.block;

public interface LightBlock {
	String LEVEL = "level";
}
