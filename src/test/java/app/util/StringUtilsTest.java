package app.util;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

public class StringUtilsTest {
    @Test
    public void bothFloatBufferNamesGiveANativeOrderViewOfTheBuffer() {
        ByteBuffer plain = ByteBuffer.allocateDirect(8);
        ByteBuffer nativeOne = ByteBuffer.allocateDirect(8);
        StringUtils.asFloatBuffer(plain).put(1.5f);
        StringUtils.asNativeFloatBuffer(nativeOne).put(2.5f);
        assertEquals(ByteOrder.nativeOrder(), plain.order());
        assertEquals(1.5f, plain.getFloat(0), 0f);
        assertEquals(2.5f, nativeOne.getFloat(0), 0f);
    }
}
