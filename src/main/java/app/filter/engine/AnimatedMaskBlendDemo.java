/*
 * Builds the inputs for two GPU passes inside one constructor. The first pass gets GLSL source for
 * a mask crossfade, a two-filter list and four direct float buffers. The second pass gets GLSL
 * source for a screen blend, a new filter list and fresh buffers. The constructor then adds a
 * repeating 0-to-1 animator, handle lists, a scale type and a 1x1 bitmap. The class declares no
 * fields, so every value lives in a constructor local, and the second pass reassigns the first
 * pass's variables.
 */
package app.filter.engine;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import app.gl.filter.ExternalTextureFilter;
import app.gl.mask.GridFilter;
import app.gl.mask.FilterGroup;
import app.gl.mask.ImageFilter;
import app.gl.mask.MatrixFilter;
import app.gl.mask.TransformFilter;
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

/**
 * Final and without state; each instance does all of its work in the constructor.
 */
public final class AnimatedMaskBlendDemo {

    public AnimatedMaskBlendDemo() {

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

        // Fragment shader for the mask blend, paired with the pass-through vertex shader above.
        // The mask's red channel chooses between the original image and a u_alpha crossfade of the
        // two filter textures. Origin and mask are sampled at (x, 1 - y), while the filter
        // textures use the raw coordinate. Example: mask r = 0.25 and u_alpha = 0.5 give 0.25 *
        // origin + 0.75 * (0.5 * color1 + 0.5 * color2).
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
        // The list keeps insertion order: the GridFilter built with true, then the one built with
        // false.
        mFilters.add(new GridFilter(true, null, null, 6));
        mFilters.add(new GridFilter(false, null, null, 7));
        // CUBE is GPUImage's full-screen quad, and its buffer gets length * 4 bytes because each
        // float takes four bytes.
        float[] position = GPUImageRenderer.CUBE;
        FloatBuffer positionBuffer = StringUtils.asNativeFloatBuffer(
                ByteBuffer.allocateDirect(position.length * 4));
        // Fills only when asNativeFloatBuffer yields a buffer. Put advances the position, so
        // position(0) rewinds it and a later reader starts at the first value.
        if (positionBuffer != null) {
            positionBuffer.put(position).position(0);
        }
        float[] texture = TextureRotationUtil.TEXTURE_NO_ROTATION;
        FloatBuffer textureBuffer = StringUtils.asNativeFloatBuffer(
                ByteBuffer.allocateDirect(texture.length * 4));
        if (textureBuffer != null) {
            textureBuffer.put(texture).position(0);
        }
        // No rotation with a vertical flip; the same array fills both pendingBuffer and
        // outputBuffer, so the two start with identical contents.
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

        new FilterGroup(null, 1);
        new TransformFilter();

        // filter
        vertex = new StringBuilder()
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

        // Screen blend of color1 with color2, where color2 is sampled with y mirrored: 1 - (1 -
        // color2) * (1 - color1) per channel. For inputs in 0..1 the result is never darker than
        // either input. Example: 0.5 and 0.5 give 1 - 0.25 = 0.75.
        fragment = new StringBuilder()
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
                .append("                 vec4 color2 = texture2D(inputImageTexture2, flipped);// filter\n")
                .append("//                 gl_FragColor = u_alpha * color1 + (1.0 - u_alpha) * color2;\n")
                .append("                 float alpha = color2.w;\n")
                .append("//                 gl_FragColor = alpha * color2 + (1.0 - alpha) * color1;\n")
                .append("      \n")
                .append("//                 // screen blending\n")
                .append("                 gl_FragColor = 1.0 - (1.0 - color2) * (1.0 - color1);               \n")
                .append("                \n")
                .append("            }").toString();

        new LinkedList<>();
        new HashMap<>();
        // A new list replaces the first one and holds a MatrixFilter followed by an
        // ExternalTextureFilter.
        mFilters = new ArrayList<>();
        ImageFilter old = new MatrixFilter();
        mFilters.add(old);
        ImageFilter mask = new ExternalTextureFilter();
        mFilters.add(mask);

        // The buffers are rebuilt from the same source arrays, so they hold the same values as the
        // first set.
        position = GPUImageRenderer.CUBE;
        positionBuffer = StringUtils.asNativeFloatBuffer(
                ByteBuffer.allocateDirect(position.length * 4));
        if (positionBuffer != null) {
            positionBuffer.put(position).position(0);
        }
        texture = TextureRotationUtil.TEXTURE_NO_ROTATION;
        textureBuffer = StringUtils.asNativeFloatBuffer(
                ByteBuffer.allocateDirect(texture.length * 4));
        if (textureBuffer != null) {
            textureBuffer.put(texture).position(0);
        }
        transform = TextureRotationUtil.getRotation(Rotation.NORMAL, false, true);
        pendingBuffer = StringUtils.asNativeFloatBuffer(
                ByteBuffer.allocateDirect(transform.length * 4));
        if (pendingBuffer != null) {
            pendingBuffer.put(transform).position(0);
        }

        outputBuffer = StringUtils.asNativeFloatBuffer(
                ByteBuffer.allocateDirect(transform.length * 4));
        if (outputBuffer != null) {
            outputBuffer.put(transform).position(0);
        }

        new ExternalTextureFilter();

        // Drives a float from 0 to 1 over 3000 ms; with the linear interpolator the value at 1500
        // ms is 0.5.
        ObjectAnimator animator =
                ObjectAnimator.ofFloat(null, View.ALPHA, 0f, 1f);

        animator.setInterpolator(new LinearInterpolator());

        animator.setDuration(3000L);
        // With INFINITE, each 3000 ms cycle starts again from 0 instead of stopping at 1.
        animator.setRepeatCount(ValueAnimator.INFINITE);

        List<Integer> positionHandles = new ArrayList<>();
        List<Integer> textCoordHandles = new ArrayList<>();
        List<Integer> pendingHandles = new ArrayList<>();

        ImageView.ScaleType demoType = ImageView.ScaleType.FIT_CENTER;

        // Builds a 1x1 ARGB_8888 bitmap from one packed color with alpha 0xFF and zero red, green
        // and blue, which is a single opaque black pixel.
        Bitmap bitmap = Bitmap.createBitmap(new int[]{0xFF000000}, 1, 1, Bitmap.Config.ARGB_8888);
    }
}
