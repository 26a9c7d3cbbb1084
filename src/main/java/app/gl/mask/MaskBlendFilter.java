/*
 * Renders the input through each GridFilter stage into that stage's own offscreen texture, then
 * draws one quad whose shader mixes four textures. The units are stage 0's output on 0, stage 1's
 * on 1, the input on 2 and the mask on 3. Per pixel, the mask's red channel weights the input
 * against an alpha blend of the two stage outputs. Calls go f(), then h(width, height), then d();
 * d() draws nothing until h() has made framebuffers, and c() or releaseFramebuffers() remove them.
 * setValue, setPins and requestReset push changes into the stages.
 */
package app.gl.mask;

import android.annotation.SuppressLint;
import android.opengl.GLES20;
import android.widget.ImageView;

import app.draw.PinSet;
import app.math.Knot;
import app.util.StringUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

public final class MaskBlendFilter extends ImageFilter {
    /**
     * When true, d() samples a centered crop of stage 0's output that matches the view's aspect
     * ratio, instead of the whole texture.
     */
    public boolean cropToFit;
    public int alphaLocation;
    /**
     * -1 means none yet; d() stores every texture id other than -1 here, and e() binds it to unit
     * 2.
     */
    public int inputTexture = -1;
    /**
     * Set by BitmapTextureTask; e() binds it to unit 3 when it is not -1.
     */
    public int maskTexture = -1;
    public ArrayList<GridFilter> stages;
    public FloatBuffer textureBuffer;
    public FloatBuffer flippedBuffer;
    public FloatBuffer scaledBuffer;
    /**
     * Index i belongs to stages.get(i); h() creates both arrays and releaseFramebuffers() frees
     * them.
     */
    public int[] framebuffers; public int[] framebufferTextures;
    public FloatBuffer vertexBuffer2;
    /**
     * A value of 0 means the cropToFit math falls back to the output size.
     */
    public float viewWidth; public float viewHeight;
    /**
     * Sampler locations for inputImageTexture2, 3 and 4, looked up in f().
     */
    public int texture2Location; public int texture3Location;
    public int texture4Location;

    public MaskBlendFilter() {
        // The fragment shader samples units 2 and 3 with y flipped and computes mask.r × input +
        // (1 − mask.r) × (u_alpha × stage0 + (1 − u_alpha) × stage1).
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", "\n            precision highp float;\n            varying highp vec2 textureCoordinate;                   \n            uniform sampler2D inputImageTexture;\n            uniform sampler2D inputImageTexture2;\n            uniform sampler2D inputImageTexture3;\n            uniform sampler2D inputImageTexture4;\n            uniform float u_alpha;\n            void main() {\n                 vec2 flipped = vec2(textureCoordinate.x, 1.0-textureCoordinate.y);\n                 vec2 coordinate = textureCoordinate.xy;\n                 vec4 color1 = texture2D(inputImageTexture, coordinate); // filter        \n                 vec4 color2 = texture2D(inputImageTexture2, coordinate);// filter\n                 vec4 color3 = texture2D(inputImageTexture3, flipped);   // origin\n                 vec4 color4 = texture2D(inputImageTexture4, flipped);   // mask\n                 gl_FragColor = color4.r * color3 + (1.0 - color4.r) * (u_alpha * color1 + (1.0 - u_alpha) * color2);               \n                \n            }");
        // Mask 6 leaves bit 1 clear, so the first stage keeps useAlpha true; mask 7 makes the
        // second stage's useAlpha false. Both stages use the default grid shaders.
        stages = new ArrayList<>();
        stages.add(new GridFilter(true, null, null, 6));
        stages.add(new GridFilter(false, null, null, 7));
        // vertexBuffer2 holds the full-screen CUBE quad and flippedBuffer holds vertically flipped
        // texture coordinates. scaledBuffer starts with the same flipped values until cropToFit
        // overwrites it.
        ByteBuffer bb = ByteBuffer.allocateDirect(GPUImageRenderer.CUBE.length * 4);
        vertexBuffer2 = StringUtils.asNativeFloatBuffer(bb);
        if (vertexBuffer2 != null) {
            vertexBuffer2.put(GPUImageRenderer.CUBE).position(0);
        }
        bb  = ByteBuffer.allocateDirect(TextureRotationUtil.TEXTURE_NO_ROTATION.length * 4);
        textureBuffer = StringUtils.asNativeFloatBuffer(bb);
        if (textureBuffer != null) {
            textureBuffer.put(TextureRotationUtil.TEXTURE_NO_ROTATION).position(0);
        }
        float[] flipped = TextureRotationUtil.getRotation(Rotation.NORMAL, false, true);
        bb  = ByteBuffer.allocateDirect(flipped.length * 4);
        flippedBuffer = StringUtils.asNativeFloatBuffer(bb);
        if (flippedBuffer != null) {
            flippedBuffer.put(flipped).position(0);
        }
        bb  = ByteBuffer.allocateDirect(flipped.length * 4);
        scaledBuffer = StringUtils.asNativeFloatBuffer(bb);
        if (scaledBuffer != null) {
            scaledBuffer.put(flipped).position(0);
        }
    }

    @Override
    @SuppressLint("WrongCall")
    public void d(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureCubeBuffer) {
        if (!isInitialized()) {
            return;
        }
        // Without framebuffers from h() the stages have no target, so nothing is rendered.
        if (framebuffers == null || framebufferTextures == null) {
            return;
        }
        // A -1 id keeps the previously stored input texture for e().
        if(textureId != -1) {
            inputTexture = textureId;
        }
        if(vertexBuffer2 == null) return;
        int size = stages.size();
        for (int i = 0; i < size; i++) {
            GridFilter filter = stages.get(i);
            GridFilter f = filter;
            boolean isLast = i == size - 1;
            int[] fbos = framebuffers;
            // Stage i draws into framebuffers[i], and h() makes one per stage.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbos[i]);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            // Only stage 0 gets the caller's buffers; later stages get the full-screen quad and
            // flipped coordinates. Every stage is given textureId, not the previous stage's
            // output.
            if(i != 0) {
                f.d(textureId, vertexBuffer2, flippedBuffer);
            } else {
                f.d(textureId, cubeBuffer, textureCubeBuffer);
            }
            // After the last stage the filter's own target, frameBufferId, is bound again so the
            // final quad lands there.
            if (isLast) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
            }
        }
        // A nonzero frameBufferId means drawing offscreen, which uses the internal quad instead of
        // the caller's cubeBuffer.
        boolean drawsToFramebuffer = frameBufferId != 0;
        FloatBuffer buffer = drawsToFramebuffer ? vertexBuffer2 : cubeBuffer;
        if (cropToFit) {
            int maskCopy = framebufferTextures[0];

            float inputWidth = (float) getOutputWidth();
            float inputHeight = (float) getOutputHeight();
            float outputWidth = 0.0f != viewWidth ? viewWidth : inputWidth;
            float outputHeight = 0.0f != viewHeight ? viewHeight : inputHeight;
            // Example: an output of 1080×1920 in a 1080×1080 view gives scale max(1, 1.778) =
            // 1.778 and a scaled size of 1920×1920. That makes centerX (1 − 1080/1920)/2 = 0.21875
            // and centerY 0, so x samples 0.21875 to 0.78125 and y the full range.
            float scale = Math.max(inputWidth/outputWidth, inputHeight/outputHeight);
            int scaledWidth = Math.round(outputWidth * scale);
            int scaledHeight = Math.round(outputHeight * scale);
            float[] origin =  TextureRotationUtil.getRotation(Rotation.NORMAL, false, true);
            float centerX = (1 - (1 / (scaledWidth / inputWidth))) / 2;
            float centerY = (1 - (1 / (scaledHeight / inputHeight))) / 2;
            // Each flipped corner coordinate becomes centerOffset where it was 0 and 1 −
            // centerOffset otherwise, which shrinks the sampled range evenly on both sides.
            float[] coords = {
                    flipCoord(origin[0], centerX), flipCoord(origin[1], centerY),
                    flipCoord(origin[2], centerX), flipCoord(origin[3], centerY),
                    flipCoord(origin[4], centerX), flipCoord(origin[5], centerY),
                    flipCoord(origin[6], centerX), flipCoord(origin[7], centerY)
            };
            // clear() resets position and limit, so the eight new values overwrite the old ones
            // from index 0.
            scaledBuffer.clear();
            scaledBuffer.put(coords).position(0);
            int copyTexture = framebufferTextures[0];
            FloatBuffer texBuffer = scaledBuffer;
            drawQuad(copyTexture, buffer, texBuffer);
        } else {
            // Without cropping, stage 0's output is drawn with the vertically flipped coordinates.
            int[] bufferBackup = framebufferTextures;
            int copyTexture = bufferBackup[0];
            FloatBuffer textureBufferBackup = flippedBuffer;
            drawQuad(copyTexture, buffer, textureBufferBackup);
        }
    }

    /**
     * Example: with centerOffset 0.25, 0 maps to 0.25 and 1 maps to 0.75. Any nonzero input counts
     * as 1.
     */
    public final float flipCoord(float original, float centerOffset) {
        return (original != 0.0f) ? (1 - centerOffset) : centerOffset;
    }

    /**
     * Draws four vertices from client-side arrays, with the given texture on unit 0. e() binds the
     * other samplers just before the draw, after the program is in use.
     */
    public final void drawQuad(int copyTexture, FloatBuffer position, FloatBuffer sourceTextureBuffer) {
        GLES20.glUseProgram(getProgram());
        j();
        if (!isInitialized()) {
            return;
        }
        // Rewinding matters because glVertexAttribPointer with a Buffer reads from its current
        // position.
        position.position(0);
        GLES20.glVertexAttribPointer(getAttribPosition(), 2, GLES20.GL_FLOAT, false, 0,position);
        GLES20.glEnableVertexAttribArray(getAttribPosition());
        sourceTextureBuffer.position(0);
        GLES20.glVertexAttribPointer(getAttribTextureCoordinate(), 2, GLES20.GL_FLOAT, false, 0, sourceTextureBuffer);
        GLES20.glEnableVertexAttribArray(getAttribTextureCoordinate());
        if (copyTexture != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, copyTexture);
            GLES20.glUniform1i(getUniformTexture(), 0);
        }
        e();
        GLES20.glDrawArrays(5, 0, 4);
        GLES20.glDisableVertexAttribArray(getAttribPosition());
        GLES20.glDisableVertexAttribArray(getAttribTextureCoordinate());
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

    }

    /**
     * Textures are deleted before framebuffers and both arrays are nulled. A second call then does
     * nothing, and d() stops drawing until h() runs again.
     */
    public final void releaseFramebuffers() {
        if (framebufferTextures != null) {
            GLES20.glDeleteTextures(framebufferTextures.length, framebufferTextures, 0);
            framebufferTextures = null;
        }
        if (framebuffers != null) {
            GLES20.glDeleteFramebuffers(framebuffers.length, framebuffers, 0);
            framebuffers = null;
        }
    }

    /**
     * Passes each stage a PolygonMergeTask built on that same stage, through the stage's i.
     */
    public final void requestReset() {
        Iterator<GridFilter> iterator = stages.iterator();
        while (iterator.hasNext()) {
            GridFilter stage = iterator.next();
            stage.i(new PolygonMergeTask(stage));
        }
    }

    /**
     * Every stage gets its own fresh list of converted points. The old list is cleared first, so
     * any holder of it sees it empty.
     */
    public final void setPins(PinSet pinSet) {
        Iterator<GridFilter> iterator = stages.iterator();
        while (iterator.hasNext()) {
            GridFilter stage = iterator.next();
            stage.pins.clear();
            ArrayList<Knot> list = new ArrayList<>();
            for (Knot point : pinSet.points) {
                // map view coordinates of the fitted image to normalized device coordinates
                switch (pinSet.scaleType) {
                    case FIT_CENTER: {
                        int imageWidth = pinSet.imageWidth;
                        int imageHeight = pinSet.imageHeight;
                        int boxWidth = pinSet.viewWidth;
                        int boxHeight = pinSet.viewHeight;
                        // An image wider than the view fills the width, with bars above and below.
                        // Example: a 1000×500 image in a 1000×1000 view is shown 500 high at
                        // offset 250, so (500, 500) maps to (0, 0) and (0, 250) maps to (−1, 1).
                        if ((float) imageWidth / imageHeight >= (float) boxWidth / boxHeight) {
                            // Integer arithmetic truncates the shown size and the offset before
                            // the float division.
                            int shownHeight = imageHeight * boxWidth / imageWidth;
                            int offsetY = (boxHeight - shownHeight) / 2;
                            float nx = point.x / boxWidth;
                            float ny = (point.y - offsetY) / shownHeight;
                            // y is negated because view y grows downward while device y grows
                            // upward.
                            point = new Knot(nx * 2.0F - 1.0F, 1.0F - ny * 2.0F);
                            break;
                        }
                        // Otherwise the height is filled and the bars sit left and right,
                        // mirroring the branch above.
                        int shownWidth = imageWidth * boxHeight / imageHeight;
                        int offsetX = (boxWidth - shownWidth) / 2;
                        float nx = (point.x - offsetX) / shownWidth;
                        float ny = point.y / boxHeight;
                        point = new Knot(nx * 2.0F - 1.0F, 1.0F - ny * 2.0F);
                        break;
                    }
                    default:
                        break;
                }
                list.add(point);
            }
            stage.pins = new CopyOnWriteArrayList<>(list);
        }
    }

    public final void setValue(float alpha) {
        // Negatives become 0, and values above 1 wrap with % 1 (1.25 gives 0.25, 2.0 gives 0).
        // Exactly 1 stays 1.
        alpha = alpha < 0 ? 0.0f : alpha > 1 ? alpha % 1.0f : alpha;
        Iterator<GridFilter> iterator = stages.iterator();
        while (iterator.hasNext()) {
            GridFilter stage = iterator.next();
            // Each stage gets a VertexMorphTask with the clamped value; this filter gets a
            // FloatUniformTask that writes the same value to u_alpha.
            stage.i(new VertexMorphTask(stage, alpha));
        }
        i(new FloatUniformTask(this, alpha));
    }

    @Override
    public void c() {
        releaseFramebuffers();
        Iterator<GridFilter> iterator = stages.iterator();
        while (iterator.hasNext()) {
            iterator.next().a();
        }
    }

    @Override
    public void h(int width,int height) {
        // Stores the size in h_3 and i_2 for this filter and for each stage, then rebuilds the
        // framebuffers after freeing any old ones.
        h_3 = width;
        i_2 = height;
        if (framebuffers != null) {
            releaseFramebuffers();
        }
        Iterator<GridFilter> iterator = stages.iterator();
        while (iterator.hasNext()) {
            a0.a.a.a.a.p.a filter = iterator.next();
            filter.h_3 = width;
            filter.i_2 = height;
        }
        int size = stages.size();
        if (size <= 0) {
            return;
        }
        // With the two stages from the constructor, this makes two framebuffers and two
        // width×height textures.
        framebuffers = new int[size];
        framebufferTextures = new int[size];
        // One RGBA unsigned-byte texture per stage at full size, with linear filtering and
        // clamp-to-edge wrapping, attached as GL_COLOR_ATTACHMENT0.
        for (int i = 0; i < size; i++) {
            GLES20.glGenFramebuffers(1, framebuffers, i);
            GLES20.glGenTextures(1, framebufferTextures, i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, framebufferTextures[i]);

            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[i]);

            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, framebufferTextures[i], 0);
            // Unbinding both leaves the default framebuffer and no texture bound for the next
            // caller.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
    }

    @Override
    public void e() {
        // Stage 1's output goes to unit 1 only when there are at least two stages; drawQuad binds
        // stage 0's output to unit 0.
        if(framebufferTextures != null && framebufferTextures.length >= 2) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, framebufferTextures[1]);
            GLES20.glUniform1i(texture2Location, 1);
        }
        // Each binding is skipped while its id is -1, so that sampler keeps its previous unit
        // value.
        if(inputTexture != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTexture);
            GLES20.glUniform1i(texture3Location, 2);
        }
        if(maskTexture != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTexture);
            GLES20.glUniform1i(texture4Location, 3);
        }
    }

    @Override
    public void f() {
        // After this filter's own setup, b() is called on every stage, and then the uniform
        // locations are read from this program.
        super.f();
        ArrayList<GridFilter> filters = stages;
        Iterator<GridFilter> iterator = filters.iterator();
        while (iterator.hasNext()) {
            iterator.next().b();
        }
        this.texture2Location = GLES20.glGetUniformLocation(this.getProgram(), "inputImageTexture2");
        this.texture3Location = GLES20.glGetUniformLocation(this.getProgram(), "inputImageTexture3");
        this.texture4Location = GLES20.glGetUniformLocation(this.getProgram(), "inputImageTexture4");
        // alphaLocation is the location FloatUniformTask writes to.
        this.alphaLocation = GLES20.glGetUniformLocation(this.getProgram(), "u_alpha");
    }
}
