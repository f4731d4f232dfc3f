// Stand-in for Minecraft: OrderedRenderCommandQueue (class_11659), which takes each item drawn.
package net.minecraft;

public interface class_11659 {
	void submitItem(class_1799 item, class_4587 matrices);
}
