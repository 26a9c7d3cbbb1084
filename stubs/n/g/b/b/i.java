package n.g.b.b;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;

/** Stands in for ExoPlayer's DefaultRenderersFactory. */
public class i extends DefaultRenderersFactory {
    public i(Context context) {
        super(context);
    }
}
