// Stand-in for Mixin: CallbackInfo.
package org.spongepowered.asm.mixin.injection.callback;

/**
 * No cancel here, unlike Mixin's CallbackInfo.
 */
public class CallbackInfo {
}
