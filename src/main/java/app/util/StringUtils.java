/*
 * Static helpers that build strings with concatenation or StringBuilder, read a JSON name, scale
 * numbers linearly, view a byte buffer as floats, fill a map, log a warning and work with Binder
 * parcels. TransportUtils uses concat for log tags and concatWithInt for codec data keys. Every
 * method is stateless, but several append into a builder the caller passes in and leave it
 * changed.
 */
package app.util;

import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.JsonReader;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;

import n.g.b.c.b.k.e;

import org.xmlpull.v1.XmlPullParser;

import androidx.fragment.app.Fragment;

public class StringUtils {

    public static String readName(JsonReader reader) throws IOException {
        return reader.nextName();
    }

    /**
     * Maps value linearly. For example, value 5, fromMin 2, scale 10 and toMin 1 give (5-2)*10+1 =
     * 31.
     */
    public static float scaleAndOffset(float value, float fromMin, float scale, float toMin) {
        return ((value - fromMin) * scale) + toMin;
    }

    public static int scaleAndOffsetInt(int value, int multiplier, int divisor, int offset) {
        // The product is computed in int before truncating division, so 7*3/2+1 gives 11. A
        // divisor of 0 throws ArithmeticException.
        return (value * multiplier) / divisor + offset;
    }

    /**
     * Returns the whole builder contents, including any text already in sb, and leaves sb
     * extended.
     */
    public static String appendViewInfo(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(" ").append(recyclerView).append(", adapter:").append(recyclerView.getAdapter()).append(", layout:").append(recyclerView.getLayoutManager()).append(", context:").append(recyclerView.getContext());
        return sb.toString();
    }

    public static String concatWithInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatWithUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static String concatWithObject(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Appends into the caller's builder and returns everything it now holds, not just the new
     * part.
     */
    public static String appendIntAndString(StringBuilder sb, int intValue, String str) {
        sb.append(intValue);
        sb.append(str);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Appends all four strings in order. The capacity is only an initial size, so longer results
     * still grow.
     */
    public static StringBuilder newBuilderFromThree(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity)
                .append(first)
                .append(second)
                .append(third)
                .append(fourth);
    }

    public static int lengthPlusInt(String str, int value) {
        // String.valueOf turns null into "null", so a null str counts as length 4.
        return String.valueOf(str).length() + value;
    }

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder newBuilderOfFive(String a, int b, String c, int d, String e) {
        return new StringBuilder()
                .append(a)
                .append(b)
                .append(c)
                .append(d)
                .append(e);
    }

    public static StringBuilder newBuilderOfTwo(String a, String b) {
        return new StringBuilder()
                .append(a)
                .append(b);
    }

    public static StringBuilder newBuilderOfThree(String a, String b, String c) {
        return new StringBuilder()
                .append(a)
                .append(b)
                .append(c);
    }

    public static FloatBuffer asNativeFloatBuffer(ByteBuffer buffer) {
        // order() changes the byte order of the passed buffer itself. The float view then starts
        // at that buffer's position and holds remaining/4 floats.
        return buffer
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
    }

    public static void putFourEntries(int value1, HashMap map, String key1, int value2, String key2, int value3, String key3, int value4, String key4) {
        // The map is raw and the ints are boxed to Integer. If two keys are equal, the later put
        // wins, so key1 equal to key3 keeps value3.
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }

    public static void logWarning(String value, int intValue, String tag) {
        // Tag comes last in the parameter list, and the message is value with intValue appended.
        Log.w(tag, value + intValue);
    }

    public static RemoteException createRemoteException(String message, Throwable cause) {
        // Calls e.D1 with the message and cause, then returns a RemoteException that has neither;
        // the caller must throw it.
        e.D1(message, cause);
        return new RemoteException();
    }

    public static n.g.b.c.c.a readInterfaceFromParcel(Parcel parcel) {
        // The parcel is recycled right after the binder is read, so the caller must not touch it
        // after this call.
        n.g.b.c.c.a iInterface = n.g.b.c.c.a.a_2.z0(parcel.readStrongBinder());
        parcel.recycle();
        return iInterface;
    }

    public static String concatWithCapacity(int capacity, String str, int value) {
        // The capacity is only a hint; the result is str followed by the decimal value, for
        // example "id" and 7 give "id7".
        return new StringBuilder(capacity)
                .append(str)
                .append(value)
                .toString();
    }

    public static String concatMixedWithCapacity(int capacity, String str1, int val1, String str2, int val2) {
        // Alternates string and int parts, so "w=", 3, ",h=" and 4 give "w=3,h=4".
        return new StringBuilder(capacity)
                .append(str1)
                .append(val1)
                .append(str2)
                .append(val2)
                .toString();
    }

    public static String concatTwoWithCapacity(int capacity, String a, String b) {
        return new StringBuilder(capacity)
                .append(a)
                .append(b)
                .toString();
    }

    public static String concatThreeWithCapacity(int capacity, String a, String b, String c) {
        return new StringBuilder(capacity)
                .append(a)
                .append(b)
                .append(c)
                .toString();
    }
}
