/*
 * Touch listener for MainActivity2's stroke slider that toggles the binding's strokeWidthView:
 * shown for the length of a drag, removed from layout once the finger lifts. It changes only
 * visibility; MainStrokeWidthListener sets the preview's width.
 */
package app.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.slider.Slider;
import com.zalvavio.pixahop.activity.MainActivity2;

/**
 * onStartTrackingTouch shows the stroke-width preview and onStopTrackingTouch hides it.
 */
public final class MainStrokeVisibilityListener implements Slider.OnSliderTouchListener {
    public final MainActivity2 activity;

    public MainStrokeVisibilityListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(Slider slider) {
        Intrinsics.checkNotNullParameter(slider, "slider");
        View strokeWidthView = MainActivity2.getBinding(this.activity).strokeWidthView;
        Intrinsics.checkNotNullExpressionValue(strokeWidthView, "binding.strokeWidthView");
        // VISIBLE at drag start, so the preview is on screen while value changes arrive.
        strokeWidthView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(Slider slider) {
        Intrinsics.checkNotNullParameter(slider, "slider");
        View strokeWidthView = MainActivity2.getBinding(this.activity).strokeWidthView;
        Intrinsics.checkNotNullExpressionValue(strokeWidthView, "binding.strokeWidthView");
        // GONE, so the hidden preview takes no layout space.
        strokeWidthView.setVisibility(View.GONE);
    }
}
