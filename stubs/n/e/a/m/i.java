package n.e.a.m;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stands in for Glide's orientation reader over a marked stream: the parser reads the orientation,
 * then the stream is reset for the next parser.
 */
public final class i implements k {
    private final InputStream stream;
    private final n.e.a.m.u.c0.b arrayPool;

    public i(InputStream stream, n.e.a.m.u.c0.b arrayPool) {
        this.stream = stream;
        this.arrayPool = arrayPool;
    }

    @Override
    public int a(ImageHeaderParser parser) throws IOException {
        try {
            return parser.getOrientation(stream, arrayPool.a);
        } finally {
            stream.reset();
        }
    }
}
