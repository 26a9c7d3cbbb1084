/*
 * Three int tables indexed by ImageView.ScaleType ordinal, filled once in the static initializer.
 * The first maps CENTER_CROP to 1 and CENTER_INSIDE to 2. The other two reverse that, giving
 * CENTER_INSIDE 1 and CENTER_CROP 2. Every other scale type reads as 0, which matches none of the
 * positive case numbers.
 */
package app.filter.engine;

import android.widget.ImageView;

/**
 * Ordinal lookup tables for switches on {@link ImageView.ScaleType}.
 */
public final class ScaleTypeMap {
    public static final int[] $SwitchMap$android$widget$ImageView$ScaleType = new int[ImageView.ScaleType.values().length];
    public static final int[] $SwitchMap$android$widget$ImageView$ScaleType$;
    public static final int[] $SwitchMap$android$widget$ImageView$ScaleType$$;

    static {
        $SwitchMap$android$widget$ImageView$ScaleType[ImageView.ScaleType.CENTER_CROP.ordinal()] = 1;
        $SwitchMap$android$widget$ImageView$ScaleType[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 2;
        $SwitchMap$android$widget$ImageView$ScaleType$ = new int[ImageView.ScaleType.values().length];
        $SwitchMap$android$widget$ImageView$ScaleType$[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 1;
        $SwitchMap$android$widget$ImageView$ScaleType$[ImageView.ScaleType.CENTER_CROP.ordinal()] = 2;
        $SwitchMap$android$widget$ImageView$ScaleType$$ = new int[ImageView.ScaleType.values().length];
        $SwitchMap$android$widget$ImageView$ScaleType$$[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 1;
        $SwitchMap$android$widget$ImageView$ScaleType$$[ImageView.ScaleType.CENTER_CROP.ordinal()] = 2;
    }
}
