// Stand-in for Minecraft: Screen (class_437).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws no widgets and ignores scrolling, unlike Minecraft's Screen.
 */
public abstract class class_437 implements class_364, class_4068 {
	public final class_2561 title;
	public final List<class_339> widgets = new ArrayList<>();
	public int field_22789;
	public int field_22790;
	protected class_310 field_22787;

	protected class_437(class_2561 title) {
		this.title = title;
	}

	protected void method_25426() {
	}

	protected void method_37067() {
		widgets.clear();
	}

	protected <T extends class_364 & class_4068 & class_6379> T method_37063(T widget) {
		widgets.add((class_339) widget);
		return widget;
	}

	public void method_25419() {
		field_22787.method_1507(null);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
	}

	public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		return false;
	}
}
