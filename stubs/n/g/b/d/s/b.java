package n.g.b.d.s;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/** Stands in for Material's progress indicator: a {@code CircularProgressIndicator} (a ProgressBar). */
public class b extends CircularProgressIndicator {
    public b(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
