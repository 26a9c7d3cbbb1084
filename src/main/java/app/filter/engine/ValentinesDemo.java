/*
 * Assembles demo inputs in one constructor. It starts with three name strings and a repeating
 * 0-to-1 animator. Next come GLSL source for a mask crossfade with a GridFilter pair and four
 * direct float buffers. Then come GLSL source for a screen blend with a MatrixFilter and
 * ExternalTextureFilter pair and a second set of buffers. It ends by creating a SpriteFilter and a
 * PlayerSetup. The class has no fields, so every value is a constructor local, and the second pass
 * reassigns the first pass's variables.
 */
package app.filter.engine;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.gl.filter.ExternalTextureFilter;
import app.gl.mask.GridFilter;
import app.gl.mask.ImageFilter;
import app.gl.mask.MatrixFilter;
import app.gl.mask.TransformFilter;
import app.gl.spring.SpriteFilter;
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

public final class ValentinesDemo {

    public ValentinesDemo() {
        String name = "Valentines2";
        String imageFile = "dispersion-valentines2.png";
        String maskImageFile = "demo1-mask.jpg";

        // Runs a float from 0 to 1 over 3000 ms with linear timing and starts each cycle again
        // without end; at 750 ms the value is 0.25.
        ObjectAnimator animator =
                ObjectAnimator.ofFloat(null, View.ALPHA, 0f, 1f);

        animator.setInterpolator(new LinearInterpolator());

        animator.setDuration(3000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);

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

        // The red channel m of the mask texture blends the original with a u_alpha mix of the two
        // filter textures: m * origin + (1 - m) * (u_alpha * color1 + (1 - u_alpha) * color2).
        // Origin and mask use the mirrored y. Example: m = 0 and u_alpha = 0.25 give 0.25 * color1
        // + 0.75 * color2.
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
        // Holds two GridFilter instances in insertion order; they differ only in the boolean and
        // the trailing int.
        List<ImageFilter> mFilters = new ArrayList<>();
        ImageFilter f1 = new GridFilter(true, null, null, 6);
        mFilters.add(f1);
        ImageFilter f2 = new GridFilter(false, null, null, 7);
        mFilters.add(f2);
        float[] position = GPUImageRenderer.CUBE;
        // The buffer is sized length * 4 because a float is four bytes. Put leaves the position at
        // the end, so position(0) resets it for reading, and the null check skips the fill when no
        // buffer comes back.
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
        // No rotation with a vertical flip; pendingBuffer and outputBuffer both start from this
        // same array.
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

        // Screen blend of color1 with color2, where color2 is read with y mirrored: 1 - (1 -
        // color2) * (1 - color1), never darker than either input in 0..1. Example: 0.2 and 0.5
        // give 1 - 0.8 * 0.5 = 0.6.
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
        // Replaces the GridFilter list with a MatrixFilter followed by an ExternalTextureFilter.
        mFilters = new ArrayList<>();
        ImageFilter old = new MatrixFilter();
        mFilters.add(old);
        ImageFilter mask = new ExternalTextureFilter();
        mFilters.add(mask);

        // The buffers are rebuilt from the same source arrays, so they end up with the same
        // contents as the first set.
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

        new SpriteFilter();

        new PlayerSetup();
    }
}
