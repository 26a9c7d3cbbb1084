package app.filter.engine;

import android.animation.ValueAnimator;

/**
 * Attached to the player's g animator by attachView. Each tick pushes the player's a() result into
 * renderState and redraws, but only while a player exists.
 */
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
            n.b.a.r.c.p keyframe = lottie.a();
            owner.renderState.applyKeyframe(keyframe);
            this.controller.refreshView();
        }
    }
}
