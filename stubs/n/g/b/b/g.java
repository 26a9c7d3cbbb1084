package n.g.b.b;

import com.google.android.exoplayer2.DefaultLoadControl;

/** Stands in for ExoPlayer's DefaultLoadControl. */
public class g extends DefaultLoadControl {
}
