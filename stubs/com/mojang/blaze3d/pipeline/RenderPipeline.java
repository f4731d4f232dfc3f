// Stand-in for Minecraft (Blaze3D): RenderPipeline.
package com.mojang.blaze3d.pipeline;

public class RenderPipeline {
}
