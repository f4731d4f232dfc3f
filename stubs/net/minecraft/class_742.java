// Stand-in for Minecraft: AbstractClientPlayerEntity (class_742).
package net.minecraft;

public class class_742 extends class_1309 {
	private final class_1661 inventory = new class_1661();

	public class_1661 method_31548() {
		return inventory;
	}
}
