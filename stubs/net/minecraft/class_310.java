// Stand-in for Minecraft: MinecraftClient (class_310), which holds the open screen and runs the queued tasks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_310 {
	private static final class_310 INSTANCE = new class_310();
	private final List<Runnable> tasks = new ArrayList<>();
	public class_437 field_1755;

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public void execute(Runnable task) {
		tasks.add(task);
	}

	public void method_1507(class_437 screen) {
		field_1755 = screen;
		if (screen != null && screen.field_22787 == null) {
			// A 1280x720 window at GUI scale 3.
			screen.field_22787 = this;
			// Fixed here; Minecraft uses the scaled window size.
			screen.field_22789 = 427;
			screen.field_22790 = 240;
			screen.method_25426();
		}
	}

	/** Ends the tick: runs the tasks queued during it. */
	public void endTick() {
		List<Runnable> queued = List.copyOf(tasks);
		tasks.clear();
		queued.forEach(Runnable::run);
	}
}
