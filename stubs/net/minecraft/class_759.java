// Stand-in for Minecraft: HeldItemRenderer (class_759), which hands the item to the render queue with the matrix stack it is given.
package net.minecraft;

public class class_759 {
	public void method_3228(class_742 player, float tickProgress, float pitch, class_1268 hand, float swingProgress, class_1799 item,
			float equipProgress, class_4587 matrices, class_11659 queue, int light) {
		// No equip or swing transform here, unlike Minecraft.
		if (!item.method_7960()) {
			class_811 displayContext = hand == class_1268.field_5808 ? class_811.FIRST_PERSON_RIGHT_HAND : class_811.FIRST_PERSON_LEFT_HAND;
			method_3233(player, item, displayContext, matrices, queue, light);
		}
	}

	public void method_3233(class_1309 entity, class_1799 item, class_811 displayContext, class_4587 matrices, class_11659 queue, int light) {
		queue.submitItem(item, matrices);
	}
}
