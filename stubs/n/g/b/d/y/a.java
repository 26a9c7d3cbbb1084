package n.g.b.d.y;

import com.google.android.material.slider.Slider;

/** Stands in for Material's {@code Slider.OnChangeListener}; {@code a(slider, value, fromUser)} is onValueChange. */
public interface a extends Slider.OnChangeListener {
    void a(Object slider, float value, boolean fromUser);

    @Override
    default void onValueChange(Slider slider, float value, boolean fromUser) {
        a(slider, value, fromUser);
    }
}
