/*
 * Sets the filter zoom from TestActivity's slider on a copy of the controller's motion sequence
 * and applies it, pausing the player around the change when it was playing. Unlike the main
 * screen's listener, the activity keeps no reference to the copy.
 */
package app.listeners;

import app.filter.engine.FilterController;
import n.h.a.h.motion.MotionSequence;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.slider.Slider;
import com.zalvavio.pixahop.activity.TestActivity;

public final class TestRangeSliderListener implements Slider.OnChangeListener {
    public final TestActivity activity;

    public TestRangeSliderListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        Intrinsics.checkNotNullParameter(slider, "rangeSlider");
        // Example: slider 100 gives mapped 6.0 and zoom 1.0; slider 40 gives mapped 3.0 and zoom
        // 2.0.
        float mapped = (value * 0.05f) + 1.0f;
        FilterController controller = this.activity.filterController;
        MotionSequence motionSequence = controller != null ? controller.copyCurveParams() : null;
        if (motionSequence != null) {
            motionSequence.zoom = 6 / mapped;
        }

        // No controller means no copy, so nothing is applied and the player is not touched.
        if (motionSequence != null && this.activity.filterController != null) {
            FilterController c = this.activity.filterController;
            Intrinsics.checkNotNull(c);
            boolean wasRunning = c.isPlaying();
            if (wasRunning) {
                c = this.activity.filterController;
                Intrinsics.checkNotNull(c);
                c.player.pause();
            }

            c = this.activity.filterController;
            if (c != null) {
                c.applyCurveParams(motionSequence);
            }

            if (wasRunning) {
                c = this.activity.filterController;
                Intrinsics.checkNotNull(c);
                c.player.start();
            }
        }
    }
}
