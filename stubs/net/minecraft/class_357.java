// Stand-in for Minecraft: SliderWidget (class_357).
package net.minecraft;

public abstract class class_357 extends class_339 {
	protected double field_22753;

	public class_357(int x, int y, int width, int height, class_2561 message, double value) {
		super(message);
		this.field_22753 = value;
	}

	protected abstract void method_25346();

	protected abstract void method_25344();

	/** The player drags the slider to a position from 0 to 1. */
	public void slideTo(double position) {
		// No clamp to 0–1 or change check here, unlike Minecraft.
		field_22753 = position;
		method_25344();
		method_25346();
	}
}
