// Stand-in for Minecraft: DrawContext (class_332), which prints each texture drawn.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.function.Consumer;

/**
 * Ignores pipeline, UV and texture sizes, which Minecraft draws with.
 */
public class class_332 {
	private final Consumer<String> output;

	public class_332(Consumer<String> output) {
		this.output = output;
	}

	public void method_25302(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height,
			int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
		boolean found = class_332.class.getResource("/assets/" + texture.toString().replace(':', '/')) != null;
		output.accept((found ? "[texture] " : "[missing texture] ") + texture + " " + x + "," + y + " " + width + "x" + height);
	}
}
