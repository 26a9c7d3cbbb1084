package n.e.a.m;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/**
 * Stands in for the type reader of Glide's ImageHeaderParserUtils (TypeReader, package-private
 * there): asks one parser.
 */
public interface l {
    ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
}
