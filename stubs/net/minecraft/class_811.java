// Stand-in for Minecraft: ItemDisplayContext (class_811).
package net.minecraft;

public enum class_811 {
	FIRST_PERSON_RIGHT_HAND,
	FIRST_PERSON_LEFT_HAND
}
