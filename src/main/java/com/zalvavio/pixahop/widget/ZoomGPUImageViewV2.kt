/*
 * Has the same measuring rule as ZoomGPUImageView, built on GPUImageViewV2. Under an UNSPECIFIED
 * spec in either direction it takes a box 1.2 times the parent's measured size, floored at 200 and
 * made even, and sets its ratio to that box. Otherwise it accepts the offered sizes.
 */
package com.zalvavio.pixahop.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec
import android.view.ViewGroup
import jp.co.cyberagent.android.gpuimage.GPUImageViewV2
import kotlin.math.max

class ZoomGPUImageViewV2(context: Context, attrs: AttributeSet?) : GPUImageViewV2(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 1.2 times the parent's content size, each side at least 200 before scaling and made even
        var maxHeight = 200
        var maxWidth = 200
        // Without a ViewGroup parent the box stays at 200 by 200, so the ratio is 1.
        if (parent is ViewGroup) {
            maxWidth = max(
                200,
                (parent as ViewGroup).measuredWidth - paddingLeft - paddingRight
            )
            maxWidth = (maxWidth * 1.2f).toInt()
            // For example, a parent width of 500 gives 600, which is already even.
            if (maxWidth % 2 == 1) maxWidth++
            maxHeight = max(
                200,
                (parent as ViewGroup).measuredHeight - paddingTop - paddingBottom
            )
            maxHeight = (maxHeight * 1.2f).toInt()
            if (maxHeight % 2 == 1) maxHeight++
        }
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var widthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST)
        var heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)

        // The AT_MOST specs built from the box are what the superclass measures against in this
        // branch.
        if (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED) {
            setRatio(maxWidth.toFloat() / maxHeight.toFloat())
            setMeasuredDimension(maxWidth, maxHeight)
            super.onMeasure(widthSpec, heightSpec)
        } else {
            // Children are measured with the incoming specs, not the box.
            setMeasuredDimension(measuredWidth, measuredHeight)
            measureChildren(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
