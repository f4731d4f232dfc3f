// Stand-in for Minecraft: ClickableWidget (class_339).
package net.minecraft;

/**
 * Renders nothing and stores no position, unlike Minecraft.
 */
public abstract class class_339 implements class_364, class_4068, class_6379 {
	public boolean field_22763 = true;
	private class_2561 message;

	protected class_339(class_2561 message) {
		this.message = message;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	public class_2561 getMessage() {
		return message;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
	}
}
