// Stand-in for Mixin: @Unique.
package org.spongepowered.asm.mixin;

public @interface Unique {
}
