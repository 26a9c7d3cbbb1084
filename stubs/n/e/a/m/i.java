package n.e.a.m;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stands in for Glide's orientation reader over a marked stream: the parser reads the orientation,
 * then the stream is reset for the next parser.
 */
public final class i implements k {
    private final InputStream stream;
    private final ArrayPool arrayPool;

    public i(InputStream stream, ArrayPool arrayPool) {
        this.stream = stream;
        this.arrayPool = arrayPool;
    }

    @Override
    public int a(ImageHeaderParser parser) throws IOException {
        try {
            return parser.getOrientation(stream, arrayPool);
        } finally {
            stream.reset();
        }
    }
}
