/*
 * Chains several filters so that each one draws on the output of the one before it. Every filter
 * except the last draws into its own offscreen texture, and that texture becomes the next filter's
 * input. The last filter draws with the caller's geometry. addFilter() flattens nested groups into
 * mergedFilters, which is the list d() walks; filters keeps only the direct children, and setup,
 * resize and teardown calls go to those. h() must run after the filters are added, because it
 * sizes the offscreen arrays from mergedFilters, and d() draws nothing while those arrays are
 * null.
 */
package app.gl.mask;

import android.annotation.SuppressLint;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

public final class FilterGroup extends ImageFilter {
    /**
     * Entry k is the render target of mergedFilters[k], and textures[k] is its colour attachment,
     * which filter k+1 reads. The array is one shorter than mergedFilters because the last filter
     * draws to framebuffer 0.
     */
    public int[] frameBuffers;
    public int[] textures;
    public final ArrayList<ImageFilter> filters = new ArrayList<>();
    /**
     * Rebuilt by mergeFilters(). A group holding one plain filter and a nested group of three
     * yields four entries here.
     */
    public ArrayList<ImageFilter> mergedFilters = new ArrayList<>();
    public FloatBuffer glCubeBuffer;
    public FloatBuffer glTextureBuffer;
    /**
     * Coordinates flipped vertically, used only for the last pass when the merged filter count is
     * even.
     */
    public FloatBuffer glTextureFlipBuffer;

    public FilterGroup(List list, int i) {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
        float[] cube = GPUImageRenderer.CUBE;
        // Each buffer is direct, sized at 4 bytes per float, filled, then rewound to position 0 so
        // GL reads it from the first coordinate.
        this.glCubeBuffer = StringUtils.asNativeFloatBuffer(ByteBuffer.allocateDirect(cube.length * 4));
        FloatBuffer floatBuffer = this.glCubeBuffer;
        if (floatBuffer != null) {
            FloatBuffer put = floatBuffer.put(cube);
            if (put != null) {
                put.position(0);
            }
        }
        float[] texture = TextureRotationUtil.TEXTURE_NO_ROTATION;
        this.glTextureBuffer = StringUtils.asNativeFloatBuffer(ByteBuffer.allocateDirect(texture.length * 4));
        FloatBuffer floatBuffer2 = this.glTextureBuffer;
        if (floatBuffer2 != null) {
            FloatBuffer put2 = floatBuffer2.put(texture);
            if (put2 != null) {
                put2.position(0);
            }
        }
        float[] flipped = TextureRotationUtil.getRotation(Rotation.NORMAL, false, true);
        this.glTextureFlipBuffer = StringUtils.asNativeFloatBuffer(ByteBuffer.allocateDirect(flipped.length * 4));
        FloatBuffer floatBuffer3 = this.glTextureFlipBuffer;
        if (floatBuffer3 != null) {
            FloatBuffer put3 = floatBuffer3.put(flipped);
            if (put3 != null) {
                put3.position(0);
            }
        }
    }

    @Override
    public void c() {
        // GL objects are freed first, then a() is called on each direct child rather than on the
        // flattened list.
        releaseFramebuffers();
        for (ImageFilter imageFilter : this.filters) {
            imageFilter.a();
        }
    }

    @Override
    public void f() {
        super.f();
        for (ImageFilter imageFilter : this.filters) {
            imageFilter.b();
        }
    }

    @Override
    @SuppressLint("WrongCall")
    public void d(int inputTexture, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        j();
        // Renders nothing until h() has allocated the framebuffers and isInitialized() is true.
        if (this.isInitialized() && this.frameBuffers != null && this.textures != null) {
            ArrayList<ImageFilter> merged = this.mergedFilters;
            if (merged != null) {
                int size = merged.size();
                int frameBuffer = 0;
                // With three filters, filter 0 reads inputTexture with the caller's coordinates
                // into textures[0], filter 1 reads textures[0] into textures[1], and filter 2
                // reads textures[1] with the caller's cubeBuffer into framebuffer 0, using
                // glTextureBuffer because 3 is odd.
                for (int index = 0; index < size; index++) {
                    ImageFilter imageFilter = this.mergedFilters.get(index);
                    int lastIndex = size - 1;
                    // Every filter but the last renders into its own offscreen framebuffer
                    boolean notLast = index < lastIndex;
                    if (notLast) {
                        frameBuffer = this.frameBuffers[index];
                        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.frameBuffers[index]);
                        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                    }
                    FloatBuffer cube;
                    if (notLast) {
                        cube = this.glCubeBuffer;
                    } else {
                        cube = cubeBuffer;
                    }
                    FloatBuffer texture;
                    // This check comes first, so a lone filter, which is both first and last, gets
                    // the caller's textureBuffer, cubeBuffer and framebuffer 0.
                    if (index == 0) {
                        texture = textureBuffer;
                    } else if (index == lastIndex) {
                        // Two filters end with the flipped coordinates; three end with the
                        // unrotated ones.
                        if (size % 2 == 0) {
                            texture = this.glTextureFlipBuffer;
                        } else {
                            texture = this.glTextureBuffer;
                        }
                    } else {
                        texture = this.glTextureBuffer;
                    }
                    imageFilter.render(inputTexture, cube, texture, frameBuffer, this.textureId, this.groupCubeBuffer, this.groupTextureBuffer);
                    // Unbinding and swapping inputTexture makes this pass's attachment the next
                    // pass's source, and resetting frameBuffer sends the last pass to framebuffer
                    // 0.
                    if (notLast) {
                        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                        inputTexture = this.textures[index];
                        frameBuffer = 0;
                    }
                }
            }
        }
    }

    @Override
    public void h(int width, int height) {
        this.h_3 = width;
        this.i_2 = height;
        if (this.frameBuffers != null) {
            releaseFramebuffers();
        }
        int size = this.filters.size();
        // Resize reaches direct children, so a nested group also allocates its own framebuffers
        // even though this group draws its members itself.
        for (int index = 0; index < size; index++) {
            this.filters.get(index).h(width, height);
        }
        ArrayList<ImageFilter> merged = this.mergedFilters;
        if (merged != null) {
            if (merged.size() > 0) {
                // Four merged filters need three targets. One filter needs none and leaves empty
                // but non-null arrays, so d() still draws it.
                int count = this.mergedFilters.size() - 1;
                this.frameBuffers = new int[count];
                this.textures = new int[count];
                for (int index = 0; index < count; index++) {
                    GLES20.glGenFramebuffers(1, this.frameBuffers, index);
                    GLES20.glGenTextures(1, this.textures, index);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textures[index]);
                    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_MIRRORED_REPEAT);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_MIRRORED_REPEAT);
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.frameBuffers[index]);
                    // The attachment is what lets textures[index] hold this pass's output for
                    // sampling.
                    GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.textures[index], 0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                }
            }
        }
    }

    /**
     * Null is ignored. Each add rebuilds mergedFilters. If h() has already run, call it again,
     * since the arrays were sized for the old count and d() indexes them by merged position.
     */
    public final void addFilter(ImageFilter imageFilter) {
        if (imageFilter == null) {
            return;
        }
        this.filters.add(imageFilter);
        mergeFilters();
    }

    /**
     * Both fields end up null, so a second call does nothing and d() skips drawing until h()
     * reallocates.
     */
    public void releaseFramebuffers() {
        int[] textureIds = this.textures;
        if (textureIds != null) {
            GLES20.glDeleteTextures(textureIds.length, this.textures, 0);
            this.textures = null;
        }
        int[] frameBufferIds = this.frameBuffers;
        if (frameBufferIds != null) {
            GLES20.glDeleteFramebuffers(frameBufferIds.length, this.frameBuffers, 0);
            this.frameBuffers = null;
        }
    }

    /**
     * Nested groups are re-merged first so their lists are current. The result is a snapshot, so
     * later changes inside a nested group appear here only after this method runs again.
     */
    public final void mergeFilters() {
        if (this.filters == null) {
            return;
        }
        if (this.mergedFilters == null) {
            this.mergedFilters = new ArrayList<>();
        } else {
            this.mergedFilters.clear();
        }
        for (ImageFilter imageFilter : this.filters) {
            if (imageFilter instanceof FilterGroup) {
                ((FilterGroup) imageFilter).mergeFilters();
                List nested = ((FilterGroup) imageFilter).mergedFilters;
                if (nested != null && !nested.isEmpty()) {
                    this.mergedFilters.addAll(nested);
                }
                continue;
            }
            this.mergedFilters.add(imageFilter);
        }
    }

    public FilterGroup() {
        this(null, 1);
    }
}
