/*
 * Maps the zoom slider to the filter zoom while keeping playback state: a copy of the controller's
 * motion sequence gets the new zoom, becomes the activity's sequence, and is applied with the
 * player paused if it was playing. With no controller nothing changes.
 */
package app.listeners;

import app.filter.engine.FilterController;
import n.h.a.h.motion.MotionSequence;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.slider.Slider;
import com.zalvavio.pixahop.activity.MainActivity2;

public final class MainRangeSliderListener implements Slider.OnChangeListener {
    public final MainActivity2 activity;

    public MainRangeSliderListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        Intrinsics.checkNotNullParameter(slider, "rangeSlider");
        // Example: slider 20 gives mapped 2.0 and zoom 6 / 2 = 3.0; slider 0 gives zoom 6.0, so
        // larger slider values lower the zoom.
        float mapped = (value * 0.05f) + 1.0f;
        FilterController controller = this.activity.filterController;
        MotionSequence copy = controller != null ? controller.copyCurveParams() : null;
        if (copy != null) {
            copy.zoom = 6 / mapped;
            // The screen's own sequence is the one the next drawing hands on, so it takes the copy.
            this.activity.motionSequence = copy;
        }
        if (copy != null && this.activity.filterController != null) {
            FilterController c = this.activity.filterController;
            Intrinsics.checkNotNull(c);
            // Pause before applying and restart afterwards only when it was already playing, so a
            // paused player stays paused.
            boolean wasRunning = c.isPlaying();
            if (wasRunning) {
                c = this.activity.filterController;
                Intrinsics.checkNotNull(c);
                c.player.pause();
            }

            c = this.activity.filterController;
            if (c != null) {
                c.applyCurveParams(copy);
            }

            if (wasRunning) {
                c = this.activity.filterController;
                Intrinsics.checkNotNull(c);
                c.player.start();
            }
        }
    }
}
