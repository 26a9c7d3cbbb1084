package n.e.a.m;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stands in for Glide's type reader over a marked stream: the parser reads the type, then the
 * stream is reset for the next parser.
 */
public final class f implements l {
    private final InputStream stream;

    public f(InputStream stream) {
        this.stream = stream;
    }

    @Override
    public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
        try {
            return parser.getType(stream);
        } finally {
            stream.reset();
        }
    }
}
