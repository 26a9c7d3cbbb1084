/*
 * Feeds each animation frame's float value into the controller's curve filter, and refreshes the
 * view both before and after the value is set.
 */
package app.filter.engine

import android.animation.ValueAnimator

class PinAnimator(private val layer: FilterController) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        animation.currentPlayTime
        layer.refreshView()
        layer.curveFilter.setValue(progress)
        layer.refreshView()
    }
}
