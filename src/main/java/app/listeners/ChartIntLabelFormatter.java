/*
 * Slider label formatter that truncates toward zero: 2.9 shows as "2" and -2.9 as "-2".
 */
package app.listeners;

import com.google.android.material.slider.LabelFormatter;

public final class ChartIntLabelFormatter implements LabelFormatter {
    public static final ChartIntLabelFormatter INSTANCE = new ChartIntLabelFormatter();

    @Override
    public final String getFormattedValue(float value) {
        return String.valueOf((int) value);
    }
}
