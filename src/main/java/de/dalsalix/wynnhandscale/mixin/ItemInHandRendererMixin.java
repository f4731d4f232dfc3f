/*
 * Hooks the hand-item render method so that, just before the held item is drawn, a configured
 * translate, rotate and scale is applied to the item's matrix stack. The injected callback reads
 * the shared config and asks the gate method whether this hand, item and selected hotbar slot
 * qualify. Only then does it pass the runtime profile's transform to the transform method; the
 * original render is never cancelled.
 */
package de.dalsalix.wynnhandscale.mixin;

import de.dalsalix.wynnhandscale.config.WynnHandScaleConfig;

import net.minecraft.class_11659;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_742;
import net.minecraft.class_759;
import net.minecraft.class_7833;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_759.class)
public abstract class ItemInHandRendererMixin {
	// Runs just before the held item itself is rendered, so the extra transform only affects the item.
	@Inject(
			method = "method_3228",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/class_759;method_3233(Lnet/minecraft/class_1309;Lnet/minecraft/class_1799;Lnet/minecraft/class_811;Lnet/minecraft/class_4587;Lnet/minecraft/class_11659;I)V"
			)
	)
	private void wynnhandscale$applyItemTransform(
			class_742 player,
			float tickProgress,
			float pitch,
			class_1268 hand,
			float swingProgress,
			class_1799 item,
			float equipProgress,
			class_4587 matrices,
			class_11659 orderedRenderCommandQueue,
			int light,
			CallbackInfo ci
	) {
		WynnHandScaleConfig config = WynnHandScaleConfig.get();
		if (!this.wynnhandscale$shouldApply(config, player, hand, item)) {
			return;
		}

		this.wynnhandscale$applyTransform(matrices, config.getRuntimeProfile().transform);
	}

	@Unique
	private boolean wynnhandscale$shouldApply(WynnHandScaleConfig config, class_742 player, class_1268 hand, class_1799 item) {
		if (!config.enabled) {
			return false;
		}
		// Empty stacks are skipped, so an empty hand keeps its normal rendering.
		if (item == null || item.method_7960()) {
			return false;
		}

		if (hand == class_1268.field_5808) {
			if (!config.affectMainHand) {
				return false;
			}
			// Only the main hand is filtered by the selected hotbar slot; the off-hand branch
			// ignores it.
			int selectedSlotZeroBased = player.method_31548().method_67532();
			return config.getRuntimeProfile().isHotbarSlotEnabled(selectedSlotZeroBased);
		}

		if (hand == class_1268.field_5810) {
			return config.affectOffHand;
		}

		// Any other hand value leaves the item untouched.
		return false;
	}

	@Unique
	private void wynnhandscale$applyTransform(class_4587 matrices, WynnHandScaleConfig.Transform transform) {
		if (transform == null) {
			return;
		}

		// Steps run translate, rotate, scale in this order because each call composes onto the
		// current matrix, so the offset itself is not rotated or scaled.
		if (transform.positionEnabled) {
			matrices.method_22904(transform.positionX, transform.positionY, transform.positionZ);
		}

		if (transform.rotationEnabled) {
			matrices.method_22907(class_7833.field_40714.rotationDegrees(transform.rotationX));
			matrices.method_22907(class_7833.field_40716.rotationDegrees(transform.rotationY));
			matrices.method_22907(class_7833.field_40718.rotationDegrees(transform.rotationZ));
		}

		if (transform.scaleEnabled) {
			// Per-axis factors multiply the uniform one, e.g. uniform 0.5 with scaleY 2 gives 1.0
			// on Y and 0.5 on X and Z when their factors are 1.
			float finalScaleX = transform.uniformScale * transform.scaleX;
			float finalScaleY = transform.uniformScale * transform.scaleY;
			float finalScaleZ = transform.uniformScale * transform.scaleZ;
			matrices.method_22905(finalScaleX, finalScaleY, finalScaleZ);
		}
	}
}
