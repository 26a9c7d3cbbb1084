/*
 * attachView registers this on the player's animator. On each update it passes the result of the
 * player's a() to the controller's transform filter as a keyframe, then asks the view to redraw.
 * While the player is null it does nothing.
 */
package app.filter.engine;

import android.animation.ValueAnimator;

import app.timeline.keyframe.data.model.KeyframeValue;

public final class PreviewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FilterController controller;

    public PreviewUpdateListener(FilterController filterController) {
        this.controller = filterController;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        FilterController owner = this.controller;
        n.b.a.l lottie = owner.player;
        if (lottie != null) {
            KeyframeValue keyframe = lottie.a();
            owner.renderState.applyKeyframe(keyframe);
            this.controller.refreshView();
        }
    }
}
