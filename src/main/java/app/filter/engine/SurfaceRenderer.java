/*
 * Holds the GL drawing state for a surface-texture source: a clip-space quad and texture
 * coordinates in direct float buffers, plus output and source sizes, scale type, rotation, flips
 * and two runnable queues. calculateVertices turns sizes, rotation and scale type into either
 * cropped texture coordinates or a shrunk quad, writing both buffers in place. runAll drains a
 * queue under the queue's lock. As a frame listener it only logs.
 */
package app.filter.engine;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.gl.mask.ImageFilter;
import app.util.StringUtils;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.LinkedList;
import java.util.Queue;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

@SuppressWarnings("WeakerAccess")
public final class SurfaceRenderer implements SurfaceTexture.OnFrameAvailableListener {

    public Surface surface;
    public SurfaceTexture surfaceTexture;
    public final ImageFilter filter;
    /**
     * -1 marks textureHandle as not yet holding a texture.
     */
    public final int invalidHandle = -1;

    // The vertex coordinates (x, y) of the rendering quad
    public final float[] cubeVertices = new float[]{
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f
    };

    // The texture handle
    public int textureHandle = invalidHandle;
    // A 4x4 transformation matrix
    public final float[] transformMatrix;
    // The vertex coordinates as a FloatBuffer
    public FloatBuffer cubeBuffer;
    // The texture coordinates as a FloatBuffer
    public FloatBuffer textureBuffer;
    // Queues of runnables that runAll executes and empties
    public LinkedList<Runnable> runOnDraw;
    public LinkedList<Runnable> runOnDrawEnd;

    // How the source is scaled into the output
    public GPUImage.ScaleType scaleType = GPUImage.ScaleType.CENTER_CROP;
    // The output size
    public int outputWidth;
    public int outputHeight;
    // The source size
    public int sourceWidth;
    public int sourceHeight;

    // A second set of vertex coordinates
    public final float[] textureCoords = new float[]{
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f
    };

    // Holds textureCoords
    public FloatBuffer textureCoordBuffer;
    // A second texture coordinate buffer
    public FloatBuffer flippedTextureBuffer;

    // GLES11Ext.GL_TEXTURE_EXTERNAL_OES
    public final int textureTarget = 36197;

    public int pendingTexture;
    public int pendingFramebuffer;
    public int pendingSize = 9999;
    public final int defaultSize = 9999;

    // The rotation applied to the texture coordinates
    public Rotation rotation;

    // Whether the texture coordinates are flipped
    public boolean flipHorizontal;
    public boolean flipVertical;

    /**
     * All sizes are still zero when calculateVertices runs here, and 0f / 0 is NaN in float math.
     * The stored texture coordinates therefore stay NaN until the sizes are set and
     * calculateVertices runs again.
     */
    public SurfaceRenderer(ImageFilter filter) {
        this.filter = filter;

        runOnDraw = new LinkedList<>();
        runOnDrawEnd = new LinkedList<>();

        cubeBuffer = StringUtils.asNativeFloatBuffer(
                ByteBuffer.allocateDirect(cubeVertices.length * 4));
        if (cubeBuffer != null) {
            cubeBuffer.put(cubeVertices).position(0);
        }
        textureBuffer = StringUtils.asNativeFloatBuffer(
                ByteBuffer.allocateDirect(TextureRotationUtil.TEXTURE_NO_ROTATION.length * 4));

        flipHorizontal = false;
        flipVertical = false;
        rotation = Rotation.NORMAL;
        calculateVertices();

        textureCoordBuffer = StringUtils.asNativeFloatBuffer(
                ByteBuffer.allocateDirect(textureCoords.length * 4));
        if (textureCoordBuffer != null) {
            textureCoordBuffer.put(textureCoords).position(0);
        }

        flippedTextureBuffer = StringUtils.asNativeFloatBuffer(
                ByteBuffer.allocateDirect(TextureRotationUtil.TEXTURE_NO_ROTATION.length * 4));

        rotation = Rotation.NORMAL;
        flipHorizontal = false;
        flipVertical = false;
        calculateVertices();

        transformMatrix = new float[16];
    }

    /**
     * Treats any nonzero coordinate as the far edge and moves it in to 1 - perc, while zero moves
     * out to perc. Example: perc 0.125 turns 1 into 0.875 and 0 into 0.125. Values strictly
     * between 0 and 1 are not kept.
     */
    public float flipCoordinate(float textCoord, float perc) {
        float out;
        if (textCoord != 0) {
            out = 1 - perc;
        } else {
            out = perc;
        }
        return out;
    }

    /**
     * Uses the larger of the two view/source ratios, so the scaled image covers the view on both
     * axes. Example: output 1080x1920, source 1920x1080 and NORMAL rotation give ratios 0.5625 and
     * 1.7778. The new size is 3413x1920, so ratioWidth is 3.1602 and ratioHeight is 1.0.
     */
    public void calculateVertices() {
        float viewWidth = outputWidth;
        float viewHeight = outputHeight;

        // For a quarter turn the source is drawn rotated, so view width and height swap before the
        // comparison.
        if (rotation == Rotation.ROTATION_270 || rotation == Rotation.ROTATION_90) {
            viewWidth = outputHeight;
            viewHeight = outputWidth;
        }

        float ratio1 = viewWidth / sourceWidth;
        float ratio2 = viewHeight / sourceHeight;
        float ratioMax = Math.max(ratio1, ratio2);

        int imageWidthNew = Math.round(sourceWidth * ratioMax);
        int imageHeightNew = Math.round(sourceHeight * ratioMax);

        float ratioWidth = imageWidthNew / viewWidth;
        float ratioHeight = imageHeightNew / viewHeight;

        float[] cube = this.cubeVertices;
        float[] textureCords = TextureRotationUtil.getRotation(rotation, flipHorizontal, flipVertical);

        // CENTER_CROP keeps the full quad and crops the texture instead. In the example,
        // distHorizontal = (1 - 1/3.1602) / 2 = 0.3418 and distVertical = 0, so x samples
        // 0.3418..0.6582, the middle 31.6% of the source.
        if (scaleType == GPUImage.ScaleType.CENTER_CROP) {
            float distHorizontal = (1 - 1 / ratioWidth) / 2;
            float distVertical = (1 - 1 / ratioHeight) / 2;

            textureCords = new float[]{
                    flipCoordinate(textureCords[0], distHorizontal), flipCoordinate(textureCords[1], distVertical),
                    flipCoordinate(textureCords[2], distHorizontal), flipCoordinate(textureCords[3], distVertical),
                    flipCoordinate(textureCords[4], distHorizontal), flipCoordinate(textureCords[5], distVertical),
                    flipCoordinate(textureCords[6], distHorizontal), flipCoordinate(textureCords[7], distVertical),
            };
        } else {
            // Any other scale type keeps the full texture and shrinks the quad: x is divided by
            // ratioHeight and y by ratioWidth. In the example x stays at ±1 and y becomes ±0.3164.
            cube = new float[]{
                    cubeVertices[0] / ratioHeight, cubeVertices[1] / ratioWidth,
                    cubeVertices[2] / ratioHeight, cubeVertices[3] / ratioWidth,
                    cubeVertices[4] / ratioHeight, cubeVertices[5] / ratioWidth,
                    cubeVertices[6] / ratioHeight, cubeVertices[7] / ratioWidth,
            };
        }

        // clear resets position and limit before the eight floats go in, and position(0) then
        // rewinds for the reader.
        cubeBuffer.clear();
        cubeBuffer.put(cube).position(0);
        textureBuffer.clear();
        textureBuffer.put(textureCords).position(0);
    }

    /**
     * Holds the queue's lock for the whole drain, so runnables run one at a time in poll order and
     * other code synchronizing on the queue waits until it is empty. If a runnable throws, the
     * loop stops and later entries stay queued.
     */
    public void runAll(Queue<Runnable> queue) {
        synchronized (queue) {
            while (!queue.isEmpty()) {
                queue.poll().run();
            }
        }
    }

    /**
     * Synchronized on the renderer; it passes the current thread's name into a %s format string
     * and does nothing else with the frame.
     */
    @Override
    synchronized public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        e0.a.a.d.a("[produce] onFrameAvailable - %s", Thread.currentThread().getName());
    }
}
