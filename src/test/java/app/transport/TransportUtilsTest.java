/*
 * Tests the static helpers in TransportUtils: walking a list of header parsers over one stream,
 * following redirects through a backend function up to a limit, interleaving two strings, and
 * showing a toast whose duration depends on a flag. Parser writes its name and the first byte it
 * read into the shared asked list. That list shows both the order in which parsers were tried and
 * that each one started from the stream's beginning. unmarkable() returns a stream that refuses
 * mark and reset, so TransportUtils must wrap it before it can rewind between parsers.
 */
package app.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.widget.Toast;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import n.g.b.a.e.d;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TransportUtilsTest {

    /** Answers with fixed values after checking that it reads the stream from its start. */
    static final class Parser implements ImageHeaderParser {
        final List<String> asked;
        final String name;
        final int orientation;
        final ImageType type;

        Parser(List<String> asked, String name, int orientation, ImageType type) {
            this.asked = asked;
            this.name = name;
            this.orientation = orientation;
            this.type = type;
        }

        @Override
        public ImageType getType(InputStream is) throws IOException {
            // Reading one byte moves the stream on, so unless the caller rewinds, the next parser
            // would record 8 instead of 7.
            asked.add(name + is.read());
            return type;
        }

        @Override
        public ImageType getType(ByteBuffer byteBuffer) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException {
            asked.add(name + is.read());
            return orientation;
        }

        @Override
        public int getOrientation(ByteBuffer byteBuffer, ArrayPool byteArrayPool) {
            throw new UnsupportedOperationException();
        }
    }

    private static InputStream unmarkable() {
        // Holds bytes 7, 8 and 9, of which a Parser reads only the first.
        return new FilterInputStream(new ByteArrayInputStream(new byte[] {7, 8, 9})) {
            @Override
            public boolean markSupported() {
                return false;
            }
        };
    }

    @Test
    public void headerParsersAreAskedInOrderUntilOneAnswers() throws IOException {
        List<String> asked = new ArrayList<>();
        List<ImageHeaderParser> parsers = Arrays.asList(new Parser(asked, "none:", -1, ImageType.UNKNOWN),
                new Parser(asked, "png:", 6, ImageType.PNG), new Parser(asked, "jpeg:", 3, ImageType.JPEG));
        ArrayPool pool = new LruArrayPool();

        // "none:" answers -1, so the search moves on. "png:" answers 6 and ends it, and "jpeg:" is
        // never asked.
        assertEquals(6, TransportUtils.getOrientation(parsers, unmarkable(), pool));
        // The unmarkable stream is wrapped, so every parser reads from the first byte.
        assertEquals(Arrays.asList("none:7", "png:7"), asked);
        // For the type, "none:" answers UNKNOWN and is passed over, and "png:" gives PNG.
        assertEquals(ImageType.PNG, TransportUtils.getImageType(parsers, unmarkable(), pool));
        // A null stream or an empty parser list gives -1 or UNKNOWN without any parser being
        // asked.
        assertEquals(-1, TransportUtils.getOrientation(parsers, null, pool));
        assertEquals(ImageType.UNKNOWN, TransportUtils.getImageType(parsers, null, pool));
        assertEquals(ImageType.UNKNOWN, TransportUtils.getImageType(Collections.emptyList(), unmarkable(), pool));
        assertEquals(-1, TransportUtils.getOrientation(Collections.emptyList(), unmarkable(), pool));
    }

    @Test
    public void redirectChainIsFollowedWithTheRedirectUrlSwappedIn() throws Exception {
        List<d.a> sent = new ArrayList<>();
        n.g.b.a.e.b<d.a, d.b, IOException> backend = request -> {
            sent.add(request);
            // sent.size() is read after the add. The first two calls answer 302 with ".../1" and
            // ".../2", and the third answers 200 with no URL.
            return new d.b(sent.size() < 3 ? 302 : 200, sent.size() < 3 ? new URL("https://example.com/" + sent.size()) : null, 0);
        };

        // A limit of 5 is more than the three calls needed, so the chain ends on the 200 and not
        // on the limit. The third request carries the URL from the second response, with the body
        // and key copied from the first request.
        d.b response = TransportUtils.followRedirects(5, new d.a(new URL("https://example.com/0"), "body", "key"), backend, null);

        assertEquals(3, sent.size());
        assertEquals(200, response.a);
        assertEquals(new URL("https://example.com/2"), sent.get(2).a);
        assertEquals("body", sent.get(2).b);
        assertEquals("key", sent.get(2).c);
    }

    @Test
    public void redirectsAreCutAtTheRetryLimit() throws Exception {
        List<d.a> sent = new ArrayList<>();
        n.g.b.a.e.b<d.a, d.b, IOException> backend = request -> {
            sent.add(request);
            // Every answer is a redirect, so only the limit can end the loop.
            return new d.b(302, new URL("https://example.com/again"), 0);
        };

        // With a limit of 3, the backend is called exactly three times. The last 302 is returned
        // as it came, its redirect URL still set.
        d.b response = TransportUtils.followRedirects(3, new d.a(new URL("https://example.com/0"), null, null), backend, null);

        assertEquals(3, sent.size());
        assertNotNull(response.b);
        // Without retries the backend is called once and nothing is cast.
        assertEquals("in!", TransportUtils.<String, String, RuntimeException>followRedirects(0, "in", s -> s + "!", null));
    }

    @Test
    public void interleaveTakesStringsOfEqualLengthOrOneLonger() {
        // Characters alternate starting with the first string: "abc" and "de" give a, d, b, e, c.
        // The first string may be one longer than the second, but not shorter and not two longer.
        assertEquals("adbec", TransportUtils.interleave("abc", "de"));
        assertEquals("ab", TransportUtils.interleave("a", "b"));
        assertThrows(IllegalArgumentException.class, () -> TransportUtils.interleave("ab", "abc"));
        assertThrows(IllegalArgumentException.class, () -> TransportUtils.interleave("abcd", "ab"));
    }

    @Test
    public void toastBitTwoForcesTheShortDuration() {
        Context context = RuntimeEnvironment.getApplication();
        // With flags 2, the LENGTH_LONG that was asked for becomes LENGTH_SHORT. With flags 1 it
        // is kept, and the text comes from the string resource.
        TransportUtils.showToastFromResource(context, android.R.string.ok, Toast.LENGTH_LONG, 2);
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        TransportUtils.showToastFromResource(context, android.R.string.ok, Toast.LENGTH_LONG, 1);
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertEquals(context.getString(android.R.string.ok), ShadowToast.getTextOfLatestToast());
    }
}
