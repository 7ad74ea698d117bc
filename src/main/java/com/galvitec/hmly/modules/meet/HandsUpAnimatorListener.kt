/*
 * Animator listener that, when an animation starts, moves the target view's pivot to its
 * bottom-left corner, so scaling or rotation is anchored there.
 */
package com.galvitec.hmly.modules.meet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

class HandsUpAnimatorListener : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        // Assumes an ObjectAnimator whose target is a View; any other animator or target throws
        // ClassCastException.
        val v = (animation as ObjectAnimator).target as View
        v.apply {
            pivotX = 0f
            // Uses the height from the last measure pass, so an unmeasured view gets a pivot of 0.
            pivotY = measuredHeight.toFloat()
        }
    }
}
