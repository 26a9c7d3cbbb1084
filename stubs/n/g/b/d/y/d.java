package n.g.b.d.y;

import com.google.android.material.slider.LabelFormatter;

/** Stands in for Material's {@code LabelFormatter}; {@code a(value)} is getFormattedValue. */
public interface d extends LabelFormatter {
    String a(float value);

    @Override
    default String getFormattedValue(float value) {
        return a(value);
    }
}
