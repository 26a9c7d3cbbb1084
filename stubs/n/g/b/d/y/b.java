package n.g.b.d.y;

import com.google.android.material.slider.Slider;

/** Stands in for Material's {@code Slider.OnSliderTouchListener}; {@code a} is onStartTrackingTouch, {@code b} onStopTrackingTouch. */
public interface b extends Slider.OnSliderTouchListener {
    void a(Object slider);

    void b(Object slider);

    @Override
    default void onStartTrackingTouch(Slider slider) {
        a(slider);
    }

    @Override
    default void onStopTrackingTouch(Slider slider) {
        b(slider);
    }
}
