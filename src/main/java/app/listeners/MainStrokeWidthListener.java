/*
 * Copies the stroke slider's value to the draw view, to the path currently being drawn, and to the
 * preview view, so all three follow the slider together.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.slider.Slider;
import com.zalvavio.pixahop.activity.MainActivity2;
import com.zalvavio.pixahop.widget.DrawView4;

public final class MainStrokeWidthListener implements Slider.OnChangeListener {
    public final MainActivity2 activity;

    public MainStrokeWidthListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(Slider slider, float width, boolean fromUser) {
        Intrinsics.checkNotNullParameter(slider, "rangeSlider");
        DrawView4 drawView = MainActivity2.getBinding(this.activity).drawView;
        drawView.strokeWidth = width;
        drawView.currentPath.strokeWidth = width;
        MainActivity2.getBinding(this.activity).strokeWidthView.setStrokeWidth(width);
    }
}
