/*
 * Static helpers for a transport runtime. It has log wrappers that prefix the tag with
 * "TransportRuntime.", image-header probing that asks a list of Glide ImageHeaderParser instances
 * in order until one gives an answer, MediaFormat setters, argument checks, a toast helper, and a
 * loop that reissues a request while its response carries a redirect URL. Both header probes make
 * sure the stream supports mark/reset and mark it before passing it to a reader. The public static
 * field sharedTransport is the only state, and this class never assigns it.
 */
package app.transport;

import android.content.Context;
import android.media.MediaFormat;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import app.util.StringUtils;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.List;

import n.e.a.m.f;
import n.e.a.m.i;
import n.e.a.m.k;
import n.e.a.m.l;
import n.g.b.a.e.d;

public final class TransportUtils {
    /**
     * Builds the log tag by string concatenation, so "Cct" becomes "TransportRuntime.Cct".
     */
    public static String prefixTag(String tag) {
        return StringUtils.concat("TransportRuntime.", tag);
    }

    public static void logInfo(String tag, String message) {
        Log.i(prefixTag(tag), message);
    }

    /**
     * String.format runs before Log.d at every log level, so a format that does not match its
     * argument throws here even when debug output is off.
     */
    public static void logDebug(String tag, String format, Object arg) {
        Log.d(prefixTag(tag), String.format(format, arg));
    }

    public static void logDebugArgs(String tag, String format, Object... args) {
        Log.d(prefixTag(tag), String.format(format, args));
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(prefixTag(tag), message, error);
    }

    /**
     * Matches only URIs whose scheme is "content" and whose authority is "media"; a null URI gives
     * false.
     */
    public static boolean isMediaStoreContentUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    // Both dimensions must be set and fit within 512x384.
    public static boolean isThumbnailSize(int width, int height) {
        // Integer.MIN_VALUE is treated as "unset" and fails the check. For example, 512x384 passes
        // and 513x10 fails, while other negative values pass.
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }

    /**
     * Returns -1 for a null stream, or when no parser reports an orientation.
     */
    public static int getOrientation(List<ImageHeaderParser> list, InputStream stream, ArrayPool arrayPool) throws IOException {
        if (stream == null) {
            return -1;
        }
        // Readers may need to rewind, so a stream without mark support is wrapped in Glide's
        // buffered stream, which draws its buffers from arrayPool.
        if (!stream.markSupported()) {
            stream = new RecyclableBufferedInputStream(stream, arrayPool);
        }
        // Up to 5 MiB can be read before the mark becomes invalid.
        stream.mark(5242880);
        return findFirstOrientation(list, new i(stream, arrayPool));
    }

    public static ImageHeaderParser.ImageType getImageType(List<ImageHeaderParser> list, InputStream stream, ArrayPool arrayPool) throws IOException {
        if (stream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!stream.markSupported()) {
            stream = new RecyclableBufferedInputStream(stream, arrayPool);
        }
        stream.mark(5242880);
        return findFirstImageType(list, new f(stream));
    }

    /**
     * Asks each parser in list order and returns the first result other than -1. An empty list
     * gives -1.
     */
    public static int findFirstOrientation(List<ImageHeaderParser> list, k orientationReader) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int orientation = orientationReader.a(list.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    /**
     * Same first-answer-wins scan as findFirstOrientation, but UNKNOWN is the "no answer" value.
     * An empty list gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType findFirstImageType(List<ImageHeaderParser> list, l typeReader) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType imageType = typeReader.a(list.get(i));
            if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                return imageType;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static void setIntegerIfValid(MediaFormat mediaFormat, String format, int value) {
        // -1 means "absent", so the key is left unset rather than stored as -1.
        if (value != -1) {
            mediaFormat.setInteger(format, value);
        }
    }

    // Alternates characters of both strings; the first may be at most one character longer.
    public static String interleave(String before, String after) {
        // For example, "ace" and "bd" give "abcde". A delta of 0 or 1 is accepted, and anything
        // else throws.
        int delta = before.length() - after.length();
        if (delta < 0 || delta > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(before.length() + after.length());
        for (int i = 0; i < before.length(); i++) {
            sb.append(before.charAt(i));
            // Skips the last step when before is one character longer.
            if (after.length() > i) {
                sb.append(after.charAt(i));
            }
        }
        return sb.toString();
    }

    public static void checkArgument(boolean condition, String errorMessage) {
        if (!condition) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static Toast showToastFromResource(Context context, int stringResId, int duration, int which) {
        // If bit 2 of which is set, duration is forced to 0, which is Toast.LENGTH_SHORT. The
        // toast is shown before it is returned.
        if ((which & 2) != 0) {
            duration = 0;
        }
        Intrinsics.checkNotNullParameter(context, "$this$toastStringRes");
        Toast toast = Toast.makeText(context, context.getString(stringResId), duration);
        toast.show();
        Intrinsics.checkNotNullExpressionValue(toast, "Toast.makeText(this, thi…uration).apply { show() }");
        return toast;
    }

    public static void setCodecSpecificData(MediaFormat mediaFormat, List<byte[]> list) {
        for (int i = 0; i < list.size(); i++) {
            // Produces keys "csd-0", "csd-1" and so on, in list order. ByteBuffer.wrap shares each
            // array rather than copying it.
            mediaFormat.setByteBuffer(StringUtils.concatWithInt("csd-", i), ByteBuffer.wrap(list.get(i)));
        }
    }

    // Repeats the request while the response carries a redirect URL, at most maxRetries times.
    public static <TInput, TResult, TException extends Throwable> TResult followRedirects(int maxRetries, TInput input, n.g.b.a.e.b<TInput, TResult, TException> backend, n.g.b.a.f.p.a<TInput, TResult> shouldRetry) throws TException {
        // With maxRetries below 1, the request is made once and the response is never checked for
        // a redirect.
        if (maxRetries < 1) {
            return backend.a(input);
        }
        TResult response;
        do {
            response = backend.a(input);
            // These casts assume the input is a d.a and the response a d.b; any other type throws
            // ClassCastException.
            d.a request = (d.a) input;
            d.b response2 = (d.b) response;
            URL redirectUrl = response2.b;
            if (redirectUrl != null) {
                logDebug("CctTransportBackend", "Following redirect to: %s", redirectUrl);
                // The next request replaces only the URL, keeping request.b and request.c.
                input = (TInput) new d.a(response2.b, request.b, request.c);
            } else {
                input = null;
            }
            if (input == null) {
                break;
            }
            // With maxRetries 2, the first call redirects (count drops to 1) and the second call
            // redirects (count drops to 0). The loop then stops and returns that second response
            // even though it still holds a redirect, so at most maxRetries calls are made.
            maxRetries--;
        } while (maxRetries >= 1);
        return response;
    }

    public static final Uri toFileUri(String $this$toUri) {
        Intrinsics.checkNotNullParameter($this$toUri, "$this$toUri");
        Uri parse = Uri.parse("file://" + $this$toUri);
        Intrinsics.checkNotNullExpressionValue(parse, "Uri.parse(\"file://$this\")");
        return parse;
    }

    /**
     * Public and mutable; it stays null until some caller assigns it.
     */
    public static BandwidthMeter sharedTransport;
}
