package n.e.a.m;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/**
 * Stands in for the orientation reader of Glide's ImageHeaderParserUtils (OrientationReader,
 * package-private there): asks one parser.
 */
public interface k {
    int a(ImageHeaderParser parser) throws IOException;
}
