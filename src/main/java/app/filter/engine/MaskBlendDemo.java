/*
 * Prepares one GPU mask-blend pass inside its constructor: GLSL source for a mask-driven
 * crossfade, a list of two GridFilter objects, and four direct float buffers. The buffers hold the
 * full-screen quad, plain texture coordinates and two vertically flipped coordinate sets. It then
 * selects a scale type and creates a 1x1 bitmap. All of these values stay in constructor locals.
 */
package app.filter.engine;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.gl.mask.GridFilter;
import app.gl.mask.ImageFilter;
import app.util.StringUtils;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

public final class MaskBlendDemo {

    public MaskBlendDemo() {

        // filter
        String vertex = new StringBuilder()
                .append("attribute vec4 position;\n")
                .append("attribute vec4 inputTextureCoordinate;\n")
                .append(" \n")
                .append("varying vec2 textureCoordinate;\n")
                .append(" \n")
                .append("void main()\n")
                .append("{\n")
                .append("    gl_Position = position;\n")
                .append("    textureCoordinate = inputTextureCoordinate.xy;\n")
                .append("}").toString();

        // Per pixel, mask red m and uniform u_alpha give m * origin + (1 - m) * (u_alpha * color1
        // + (1 - u_alpha) * color2). With m = 1 only the original shows, and with m = 0 and
        // u_alpha = 1 only the first filter texture shows. Origin and mask are read with y
        // mirrored.
        String fragment = new StringBuilder()
                .append("\n")
                .append("            precision highp float;\n")
                .append("            varying highp vec2 textureCoordinate;                   \n")
                .append("            uniform sampler2D inputImageTexture;\n")
                .append("            uniform sampler2D inputImageTexture2;\n")
                .append("            uniform sampler2D inputImageTexture3;\n") // origin
                .append("            uniform sampler2D inputImageTexture4;\n") // mask
                .append("            uniform float u_alpha;\n")
                .append("            void main() {\n")
                .append("                 vec2 flipped = vec2(textureCoordinate.x, 1.0-textureCoordinate.y);\n")

                .append("                 vec2 coordinate = textureCoordinate.xy;\n")
                .append("                 vec4 color1 = texture2D(inputImageTexture, coordinate); // filter        \n")
                .append("                 vec4 color2 = texture2D(inputImageTexture2, coordinate);// filter\n")
                .append("                 vec4 color3 = texture2D(inputImageTexture3, flipped);   // origin\n")
                .append("                 vec4 color4 = texture2D(inputImageTexture4, flipped);   // mask\n")
                .append("                 gl_FragColor = color4.r * color3 + (1.0 - color4.r) * (u_alpha * color1 + (1.0 - u_alpha) * color2);               \n")
                .append("                \n")
                .append("            }").toString();

        new LinkedList<>();
        new HashMap<>();
        List<ImageFilter> mFilters = new ArrayList<>();
        // The two GridFilter instances differ only in the boolean and the trailing int, and the
        // list keeps them in insertion order.
        GridFilter filter1 = new GridFilter(true, null, null, 6);
        mFilters.add(filter1);
        GridFilter filter2 = new GridFilter(false, null, null, 7);
        mFilters.add(filter2);
        float[] position = GPUImageRenderer.CUBE;
        // Each float needs four bytes, so allocateDirect gets length * 4. After put, position(0)
        // rewinds the buffer so reading starts at its first value.
        FloatBuffer positionBuffer = StringUtils.asNativeFloatBuffer(
                ByteBuffer.allocateDirect(position.length * 4));
        if (positionBuffer != null) {
            positionBuffer.put(position).position(0);
        }
        float[] texture = TextureRotationUtil.TEXTURE_NO_ROTATION;
        FloatBuffer textureBuffer = StringUtils.asNativeFloatBuffer(
                ByteBuffer.allocateDirect(texture.length * 4));
        if (textureBuffer != null) {
            textureBuffer.put(texture).position(0);
        }
        // Texture coordinates with no rotation and a vertical flip; pendingBuffer and outputBuffer
        // both start as copies of this array.
        float[] transform = TextureRotationUtil.getRotation(Rotation.NORMAL, false, true);
        FloatBuffer pendingBuffer = StringUtils.asNativeFloatBuffer(
                ByteBuffer.allocateDirect(transform.length * 4));
        if (pendingBuffer != null) {
            pendingBuffer.put(transform).position(0);
        }
        FloatBuffer outputBuffer = StringUtils.asNativeFloatBuffer(
                ByteBuffer.allocateDirect(transform.length * 4));
        if (outputBuffer != null) {
            outputBuffer.put(transform).position(0);
        }

        // Three empty lists, and nothing in this constructor adds to them.
        List<Integer> list = new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();

        ImageView.ScaleType demoType = ImageView.ScaleType.FIT_CENTER;

        // One opaque black pixel: the packed ARGB value has alpha 0xFF and zero color channels.
        Bitmap bitmap = Bitmap.createBitmap(new int[]{0xFF000000}, 1, 1, Bitmap.Config.ARGB_8888);
    }
}
