// Stand-in for Minecraft: ItemStack (class_1799).
package net.minecraft;

public final class class_1799 {
	private final int count;

	public class_1799(int count) {
		this.count = count;
	}

	/**
	 * Checks the count only; Minecraft also treats air as empty.
	 */
	public boolean method_7960() {
		return count <= 0;
	}
}
