/*
 * On each update of a ValueAnimator, passes the result of a() on the owning VideoRenderer's
 * lottieView to its titleFilter's applyKeyframe. Nothing happens while either the lottieView or
 * the titleFilter is null.
 */
package app.filter.engine;

import android.animation.ValueAnimator;

import app.gl.mask.TransformFilter;

public final class ColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final VideoRenderer owner;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        VideoRenderer renderer = this.owner;
        n.b.a.l lottie = renderer.lottieView;
        if (lottie != null) {
            TransformFilter transformFilter = renderer.titleFilter;
            if (transformFilter != null) {
                transformFilter.applyKeyframe(lottie.a());
            }
        }
    }

    public ColorUpdateListener(VideoRenderer videoRenderer) {
        this.owner = videoRenderer;
    }
}
