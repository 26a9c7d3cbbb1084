/*
 * Click handler for TestActivity that points its single disperationParameterSlider at one
 * parameter. For kinds 0 to 2 it records a mode and the clicked view's number label in the
 * activity's ParamState, makes the slider visible, seeds it from a static MaskPreset field, and
 * then refreshes the display. Kind 3 only refreshes. If ParamState is null, the slider is still
 * shown and seeded, but no mode or label is recorded.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import n.h.a.h.motion.MaskPreset;

import com.google.android.material.slider.Slider;
import com.zalvavio.pixahop.R;
import com.zalvavio.pixahop.activity.TestActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ParamClickListener implements View.OnClickListener {
    // Selects which parameter the shared slider edits: 0 = speed, 1 = size, 2 = density, 3 = refresh only.
    public final int kind;
    /**
     * Must be a TestActivity, because every branch casts it.
     */
    public final Object target;

    public ParamClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            TestActivity.ParamState paramState = ((TestActivity) this.target).paramState;
            if (paramState != null) {
                paramState.mode = 0;
            }
            if (paramState != null) {
                // The label is searched for inside the clicked view, not the whole layout. If that
                // view lacks speed_number, findViewById returns null and the label is set to null.
                paramState.label = (TextView) view.findViewById(R.id.speed_number);
            }
            Slider slider = TestActivity.getBinding((TestActivity) this.target).disperationParameterSlider;
            Intrinsics.checkNotNullExpressionValue(slider, "binding.disperationParameterSlider");
            slider.setVisibility(View.VISIBLE);
            Slider slider2 = TestActivity.getBinding((TestActivity) this.target).disperationParameterSlider;
            Intrinsics.checkNotNullExpressionValue(slider2, "binding.disperationParameterSlider");
            // The slider shows scaleY times 100, so a scaleY of 0.35 shows 35. Material Slider
            // rejects values outside its range or off its step size, so the product has to fit
            // both.
            slider2.setValue(MaskPreset.scaleY * 100);
            // The trailing 4 is the default-argument mask. Bit 2 marks the third parameter, so its
            // false is ignored and that parameter takes its declared default, while the first two
            // receive false.
            TestActivity.updateDisplay$default((TestActivity) this.target, false, false, false, 4);
        } else if (i == 1) {
            TestActivity.ParamState paramState = ((TestActivity) this.target).paramState;
            if (paramState != null) {
                paramState.mode = 1;
            }
            if (paramState != null) {
                paramState.label = (TextView) view.findViewById(R.id.size_number);
            }
            Slider slider3 = TestActivity.getBinding((TestActivity) this.target).disperationParameterSlider;
            Intrinsics.checkNotNullExpressionValue(slider3, "binding.disperationParameterSlider");
            slider3.setVisibility(View.VISIBLE);
            Slider slider4 = TestActivity.getBinding((TestActivity) this.target).disperationParameterSlider;
            Intrinsics.checkNotNullExpressionValue(slider4, "binding.disperationParameterSlider");
            // The size mode seeds the slider from scaleX, also multiplied by 100, so a scaleX of
            // 1.2 shows 120.
            slider4.setValue(MaskPreset.scaleX * 100);
            TestActivity.updateDisplay$default((TestActivity) this.target, false, false, false, 4);
        } else if (i == 2) {
            TestActivity.ParamState paramState = ((TestActivity) this.target).paramState;
            if (paramState != null) {
                paramState.mode = 2;
            }
            if (paramState != null) {
                paramState.label = (TextView) view.findViewById(R.id.density_number);
            }
            Slider slider5 = TestActivity.getBinding((TestActivity) this.target).disperationParameterSlider;
            Intrinsics.checkNotNullExpressionValue(slider5, "binding.disperationParameterSlider");
            slider5.setVisibility(View.VISIBLE);
            Slider slider6 = TestActivity.getBinding((TestActivity) this.target).disperationParameterSlider;
            Intrinsics.checkNotNullExpressionValue(slider6, "binding.disperationParameterSlider");
            // The density mode seeds from durationMs divided by 10, so a durationMs of 1500 shows
            // 150.
            slider6.setValue(MaskPreset.durationMs / 10.0f);
            TestActivity.updateDisplay$default((TestActivity) this.target, false, false, false, 4);
        } else if (i == 3) {
            // Refreshes with the same arguments as the other kinds but leaves ParamState and the
            // slider untouched.
            TestActivity.updateDisplay$default((TestActivity) this.target, false, false, false, 4);
        } else {
            // Kinds outside 0 to 3 throw a NullPointerException.
            throw null;
        }
    }
}
