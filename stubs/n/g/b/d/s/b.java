package n.g.b.d.s;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;
import com.google.android.material.progressindicator.DeterminateDrawable;

/**
 * Stands in for Material's circular progress indicator: a ProgressBar whose progress is drawn by
 * Material's circular determinate drawable, styled from the view's attributes.
 */
public class b extends ProgressBar {
    public b(Context context, AttributeSet attrs) {
        super(context, attrs);
        setProgressDrawable(DeterminateDrawable.createCircularDrawable(context, new CircularProgressIndicatorSpec(context, attrs)));
    }
}
