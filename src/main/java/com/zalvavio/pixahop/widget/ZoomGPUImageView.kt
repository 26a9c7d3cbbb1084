/*
 * A GPUImageView whose size depends on how it is measured. When either spec is UNSPECIFIED, it
 * sizes itself to a box 1.2 times its parent's measured size and sets its aspect ratio to that
 * box. Otherwise it accepts the offered sizes and measures its children with the original specs.
 */
package com.zalvavio.pixahop.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec
import android.view.ViewGroup
import jp.co.cyberagent.android.gpuimage.GPUImageView
import kotlin.math.max

class ZoomGPUImageView(context: Context, attrs: AttributeSet?) : GPUImageView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 1.2 times the parent's content size, each side at least 200 before scaling and made even
        var maxHeight = 200
        var maxWidth = 200
        // This view's own padding is subtracted from the parent's measured size. A parent not yet
        // measured reads 0, which the 200 floor turns into 240.
        if (parent is ViewGroup) {
            maxWidth = max(
                200,
                (parent as ViewGroup).measuredWidth - paddingLeft - paddingRight
            )
            maxWidth = (maxWidth * 1.2f).toInt()
            // For example, 1003 gives 1203.6, which truncates to 1203 and rounds up to 1204.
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
        val widthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST)
        val heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)

        // The ratio is width over height of the box; for example, 1200 by 1800 gives about 0.667.
        if (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED) {
            setRatio(maxWidth.toFloat() / maxHeight.toFloat())
            setMeasuredDimension(maxWidth, maxHeight)
            super.onMeasure(widthSpec, heightSpec)
        } else {
            // Under EXACTLY or AT_MOST specs the offered sizes are used unchanged.
            setMeasuredDimension(measuredWidth, measuredHeight)
            measureChildren(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
