/*
 * Slider change listener that copies a slider's value into a TestProduceActivity as a whole
 * number. Kind 0 sets videoHeight and its resolution text, and kind 1 sets videoDuration and its
 * duration text. fromUser is never checked, so changes made from code update the activity as well.
 */
package unnamed;

import com.google.android.material.slider.Slider;
import com.zalvavio.pixahop.activity.TestProduceActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SliderListener implements Slider.OnChangeListener {
    // Selects which slider this listener handles: 0 = resolution, 1 = duration.
    public final int kind;
    /**
     * Must be a TestProduceActivity, because both kinds cast it.
     */
    public final Object target;

    public SliderListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                // Kinds other than 0 and 1 throw a NullPointerException.
                throw null;
            }
            Intrinsics.checkNotNullParameter(slider, "rangeSlider");
            TestProduceActivity testProduceActivity = (TestProduceActivity) this.target;
            // The cast truncates toward zero, so 12.7 becomes 12. The text is updated before the
            // field is stored.
            int duration = (int) value;
            testProduceActivity.setDurationText(duration);
            testProduceActivity.videoDuration = duration;
            return;
        }
        Intrinsics.checkNotNullParameter(slider, "rangeSlider");
        TestProduceActivity testProduceActivity = (TestProduceActivity) this.target;
        // A value of 719.9 is truncated to 719 before it reaches the text and videoHeight.
        int height = (int) value;
        testProduceActivity.setResolutionText(height);
        testProduceActivity.videoHeight = height;
    }
}
