/*
 * Robolectric shadow for GLES20 plus GLES30 buffer mapping that lets tests read GL uploads back by
 * uniform name. glGetUniformLocation hands out a number per name, and each upload is recorded by
 * resolving its location back to that name. Because everything is static and survives across
 * tests, test classes call clear() before each test.
 */
package app.gl.mask;

import android.opengl.GLES20;
import android.opengl.GLES30;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Test GL on top of Robolectric's: programs have no attributes, a uniform location per name (none
 * for names starting with "missing"), and the last value uploaded to each uniform, by name. Tests
 * clear it first: Robolectric resets only its own shadows.
 */
@Implements(GLES20.class)
public class GlCalls extends ShadowGLES20 {
    /**
     * Maps each uniform name to its location. Locations start at 1 and grow, so they never collide
     * with -1, the value for a missing name.
     */
    private static final Map<String, Integer> locations = new HashMap<>();
    public static final Map<String, Object> values = new HashMap<>();
    /** The buffer last mapped for writing. */
    public static ByteBuffer mapped;

    public static void clear() {
        locations.clear();
        values.clear();
        mapped = null;
    }

    /** Maps a buffer as plain memory. */
    @Implements(GLES30.class)
    public static class Gles30 {
        @Implementation
        protected static Buffer glMapBufferRange(int target, int offset, int length, int access) {
            // Each mapping allocates a fresh direct buffer of the requested length. Tests read it
            // back in native byte order.
            mapped = ByteBuffer.allocateDirect(length);
            return mapped;
        }
    }

    @Implementation
    protected static int glGetAttribLocation(int program, String name) {
        return -1;
    }

    @Implementation
    protected static int glGetUniformLocation(int program, String name) {
        // The lambda reads size() before the new entry goes in, so the first name gets 1, the
        // second 2, and so on. Asking for the same name again returns its first number.
        return name.startsWith("missing") ? -1 : locations.computeIfAbsent(name, n -> locations.size() + 1);
    }

    @Implementation
    protected static void glUniform1f(int location, float value) {
        values.put(name(location), value);
    }

    @Implementation
    protected static void glUniformMatrix4fv(int location, int count, boolean transpose, float[] value, int offset) {
        // The array is cloned, so later changes to the caller's matrix do not alter the recorded
        // value.
        values.put(name(location), value.clone());
    }

    /**
     * Reverse lookup by scanning the map. A location that was never handed out is recorded under
     * "#" plus its number, for example "#-1".
     */
    private static String name(int location) {
        for (Map.Entry<String, Integer> entry : locations.entrySet()) {
            if (entry.getValue() == location) {
                return entry.getKey();
            }
        }
        return "#" + location;
    }
}
