// Stand-in for Minecraft: Element (class_364).
package net.minecraft;

public interface class_364 {
}
