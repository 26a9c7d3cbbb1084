/*
 * Checks that StringUtils.asNativeFloatBuffer sets native byte order on the very buffer it is
 * given, so a float written through the result reads back from that buffer at offset 0.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

public class StringUtilsTest {
    @Test
    public void asNativeFloatBufferSetsTheOrderOnThePassedBuffer() {
        ByteBuffer bytes = ByteBuffer.allocateDirect(8);
        StringUtils.asNativeFloatBuffer(bytes).put(2.5f);
        assertEquals(ByteOrder.nativeOrder(), bytes.order());
        assertEquals(2.5f, bytes.getFloat(0), 0f);
    }
}
