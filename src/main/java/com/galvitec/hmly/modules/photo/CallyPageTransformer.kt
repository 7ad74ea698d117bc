/*
 * Scales each ViewPager page by its distance from the centre, so it shrinks as it slides away but
 * never below the minimum scale.
 */
package com.galvitec.hmly.modules.photo

import android.view.View

import androidx.viewpager.widget.ViewPager

import kotlin.math.abs
import kotlin.ranges.coerceAtLeast

class CallyPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // Scale is 1 minus the distance from centre, floored at 0.85. For example, position 0.1
        // gives 0.9, while -0.5 gives 0.5, which is raised to 0.85. Every branch below applies
        // this same value.
        val scale = min_scale.coerceAtLeast(1 - abs(position))
        when {
            position < -1 -> {
                page.scaleX = scale
                page.scaleY = scale
            }
            position < 0 -> {
                page.scaleX = scale
                page.scaleY = scale
            }
            position >= 0 && position < 1 -> {
                page.scaleX = scale
                page.scaleY = scale
            }
            position >= 1 -> {
                page.scaleX = scale
                page.scaleY = scale
            }
        }
    }

    companion object {
        private const val min_scale = 0.85f
    }
}
