/*
 * startProcessing, reached from produceVideo or onReproduce, cancels any earlier job and starts a
 * new ExportJob thread. It reads the size and duration from screen, so screen must be set first.
 * The thread sets up EGL and the encoder and renders every frame. After each frame it drains
 * output into the muxer, then calls post. post sends a RenderState to progressEmitter and the
 * callback, RUNNING per frame and DONE, CANCELLED or FAILED at the end. Cancelling only sets a
 * volatile flag, which the frame loop checks.
 */
package app.filter.engine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Environment;

import com.airbnb.lottie.utils.LottieValueAnimator;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import app.gl.mask.FilterGroup;
import app.gl.mask.TransformFilter;
import app.log.SingleLiveEvent;
import app.util.StringUtils;
import com.zalvavio.pixahop.MainApplication;
import com.zalvavio.pixahop.activity.TestProduceActivity;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;
import unnamed.ProduceClickListener;

import kotlin.jvm.functions.Function2;

/**
 * The produce screen's view model, held by MainApplication: exports the helper's picture with its
 * motion, colour and camera settings as an MP4 at the screen's chosen resolution (the frame height;
 * the width keeps the picture's shape) and duration. On one worker thread each frame is drawn
 * offscreen (EGL pbuffer) through the preview's filters, read back, encoded by MediaCodec (H.264)
 * and written by MediaMuxer, and a RenderState goes to progressEmitter.
 */
public final class VideoRenderer {
    /**
     * FPS drives the frame count, the timestamps and the encoder's frame rate. Five seconds gives
     * 150 frames plus one end-of-stream marker.
     */
    public static final int FPS = 30;

    public final MainApplication app;
    public final SingleLiveEvent<RenderState> progressEmitter = new SingleLiveEvent<>();
    /**
     * This is the latest job only. cancel sets a flag and does not wait, so an older thread winds
     * down after its current frame while the new one starts.
     */
    public ExportJob exportJob;
    /** The camera move being exported and the filter it moves, joined by ColorUpdateListener. */
    public n.b.a.l lottieView;
    public TransformFilter titleFilter;
    /** The open produce screen: its chosen resolution and duration, and its share. */
    public TestProduceActivity screen;
    /**
     * The callback is invoked on the export thread, not the main thread.
     */
    public Function2<Float, RenderState.Status, Object> onProgress;

    public VideoRenderer(MainApplication app) {
        this.app = app;
    }

    public final void produceVideo(Function2<Float, RenderState.Status, Object> onProgress) {
        this.onProgress = onProgress;
        startProcessing();
    }

    /** Starts a new export; one still running is cancelled first. */
    public final void startProcessing() {
        // Cancelling must come before the reference is replaced. Otherwise the old job can no
        // longer be reached and runs to the end.
        cancel();
        exportJob = new ExportJob(screen.videoHeight, screen.videoDuration);
        exportJob.start();
    }

    public final void onReproduce() {
        startProcessing();
    }

    public final void cancel() {
        if (exportJob != null) {
            exportJob.cancelled = true;
        }
    }

    public final void onShare() {
        new ProduceClickListener(4, screen).onClick(null);
    }

    final void post(RenderState.Status status, float progress, String message) {
        // The event is posted before the callback runs, with the same progress and status.
        progressEmitter.postValue(new RenderState(progress, status, message));
        if (onProgress != null) {
            onProgress.invoke(progress, status);
        }
    }

    /** One export on its own thread; a() says it still runs (neither finished nor cancelled). */
    public final class ExportJob extends Thread {
        /**
         * This flag is written by cancel on the caller's thread and read by the export loop and by
         * run.
         */
        public volatile boolean cancelled;
        public final int height;
        public final int seconds;
        /**
         * This stays -1 until the encoder reports its output format in drain.
         */
        private int track = -1;

        ExportJob(int height, int seconds) {
            this.height = height;
            this.seconds = seconds;
        }

        public final boolean isRunning() {
            return isAlive() && !cancelled;
        }

        @Override
        public void run() {
            try {
                String path = export();
                // A job cancelled mid-loop still returns normally. It is reported as CANCELLED
                // with progress 1 and a null message, and its file was already deleted in export's
                // finally block.
                post(cancelled ? RenderState.Status.CANCELLED : RenderState.Status.DONE, 1f, cancelled ? null : path);
            } catch (Exception e) {
                // A failure that happens after cancel is reported as CANCELLED, not FAILED.
                post(cancelled ? RenderState.Status.CANCELLED : RenderState.Status.FAILED, 0f, e.toString());
            }
        }

        private String export() throws Exception {
            FilterController helper = app.getHelper();
            // decodeFile returns null for an unreadable file. getWidth then throws, and run
            // reports FAILED.
            Bitmap picture = BitmapFactory.decodeFile(helper.imagePath);
            // Encoders want sides in multiples of 16.
            int height = Math.max(16, this.height / 16 * 16);
            // A 4000×3000 picture at height 1072 gives 1429.33. That rounds to 1429, which becomes
            // 89 × 16 = 1424.
            int width = Math.max(16, Math.round(height * picture.getWidth() / (float) picture.getHeight()) / 16 * 16);
            // Ten seconds gives 300 frames.
            int frames = seconds * FPS;
            File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "video_" + System.currentTimeMillis() + ".mp4");
            // 0x8: the default bitrate.
            RecordingOptions options = new RecordingOptions(file.getPath(), width, height, 0, FPS, 0, null, 0x8);

            EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] values = new int[2];
            // values receives the EGL major and minor versions. It is reused afterwards for
            // eglChooseConfig's config count.
            EGL14.eglInitialize(display, values, 0, values, 1);
            EGLConfig[] config = new EGLConfig[1];
            EGL14.eglChooseConfig(display, new int[]{EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                    EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE}, 0, config, 0, 1, values, 0);
            EGLContext context = EGL14.eglCreateContext(display, config[0], EGL14.EGL_NO_CONTEXT,
                    new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
            // A pbuffer surface lets GL draw without any window.
            EGLSurface surface = EGL14.eglCreatePbufferSurface(display, config[0],
                    new int[]{EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE}, 0);
            // The context must be current on this thread before any GLES call, including the
            // texture load and the filter setup.
            EGL14.eglMakeCurrent(display, surface, surface, context);
            MediaCodec codec = MediaCodec.createEncoderByType("video/avc");
            // Starts as null so that the finally block can tell whether the muxer was ever
            // created.
            MediaMuxer muxer = null;
            try {
                // The preview's chain (FilterController.attachView) with the helper's settings.
                FilterController chain = new FilterController();
                chain.applyCurveParams(helper.copyCurveParams());
                chain.colorFilter.setAdjustParams(helper.adjustParams);
                chain.setCurrentPath(helper.currentPath);
                FilterGroup group = new FilterGroup(null, 1);
                group.addFilter(chain.curveFilter);
                group.addFilter(chain.colorFilter);
                group.addFilter(chain.renderState);
                // These are set before cameraMove is built. The listener is given
                // VideoRenderer.this, and per the field's note it joins these two.
                titleFilter = chain.renderState;
                lottieView = new n.b.a.l(app);
                if (helper.currentPath != null) {
                    lottieView.b(helper.currentPath);
                }
                LottieValueAnimator camera = lottieView.e_2.g;
                ColorUpdateListener cameraMove = new ColorUpdateListener(VideoRenderer.this);
                group.b();
                group.h(width, height);
                // The picture is uploaded once and reused for every frame, then deleted after the
                // loop.
                int texture = OpenGlUtils.loadTexture(picture, OpenGlUtils.NO_TEXTURE, true);
                FloatBuffer cube = floats(GPUImageRenderer.CUBE);
                FloatBuffer coords = floats(TextureRotationUtil.TEXTURE_NO_ROTATION);

                MediaFormat format = MediaFormat.createVideoFormat("video/avc", width, height);
                // The semi-planar format matches the layout toNv12 writes: a Y plane followed by
                // interleaved U and V.
                format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
                format.setInteger(MediaFormat.KEY_BIT_RATE, options.bitrate);
                format.setInteger(MediaFormat.KEY_FRAME_RATE, FPS);
                // One key frame per second.
                format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
                codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                codec.start();
                // The muxer is only started in drain, once the encoder reports its format.
                muxer = new MediaMuxer(options.filename, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                // RGBA needs 4 bytes per pixel and NV12 needs 1.5. At 1424×1072 the yuv array is
                // 2,289,792 bytes.
                ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
                byte[] rgba = new byte[width * height * 4];
                byte[] yuv = new byte[width * height * 3 / 2];
                // Both loop as in the preview: the motion over its animator's duration, the camera
                // over its animation's.
                long loop = Math.max(1, chain.animator.getDuration());
                // i runs up to frames inclusive. The last pass only sends end-of-stream, and a
                // cancel stops the loop at the next frame.
                for (int i = 0; i <= frames && !cancelled; i++) {
                    // Frame 45 is at 1500 ms. Timestamps are passed in microseconds, hence the
                    // multiplication by 1000.
                    long ms = i * 1000L / FPS;
                    // A timeout of -1 waits as long as needed for a free input buffer.
                    int input = codec.dequeueInputBuffer(-1);
                    if (i == frames) {
                        codec.queueInputBuffer(input, 0, 0, ms * 1000, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    } else {
                        // At 1500 ms with a 1000 ms loop, the motion value is 0.5.
                        chain.curveFilter.setValue(ms % loop / (float) loop);
                        long cameraLoop = camera.getDuration();
                        if (cameraLoop > 0) {
                            // With frames 0 to 60, a 2000 ms loop and ms 1500, the camera goes to
                            // frame 45.
                            camera.setFrame(camera.getMinFrame() + ms % cameraLoop / (float) cameraLoop * (camera.getMaxFrame() - camera.getMinFrame()));
                        }
                        // The listener is called by hand, so it sees every exported frame even
                        // though no animator is running here.
                        cameraMove.onAnimationUpdate(camera);
                        GLES20.glViewport(0, 0, width, height);
                        GLES20.glClearColor(1f, 1f, 1f, 1f);
                        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                        group.d(texture, cube, coords);
                        // The buffer is rewound so that each frame's readPixels writes from the
                        // start.
                        pixels.rewind();
                        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
                        pixels.get(rgba);
                        toNv12(rgba, yuv, width, height);
                        codec.getInputBuffer(input).put(yuv);
                        codec.queueInputBuffer(input, 0, yuv.length, ms * 1000, 0);
                    }
                    // Draining after every input keeps the encoder's buffers from filling up. The
                    // final call keeps polling until end-of-stream.
                    drain(codec, muxer, i == frames);
                    // Progress reaches 1 on the final pass, because i equals frames there.
                    post(RenderState.Status.RUNNING, i / (float) frames, null);
                }
                // Stopping happens only on the normal path. After an exception, the finally block
                // just releases everything.
                codec.stop();
                muxer.stop();
                group.a();
                GLES20.glDeleteTextures(1, new int[]{texture}, 0);
            } finally {
                codec.release();
                if (muxer != null) {
                    muxer.release();
                }
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                EGL14.eglDestroySurface(display, surface);
                EGL14.eglDestroyContext(display, context);
                EGL14.eglTerminate(display);
                // A cancelled export leaves no partial file behind.
                if (cancelled) {
                    file.delete();
                }
            }
            return file.getPath();
        }

        /** Moves encoded frames into the muxer; at the end, up to the end-of-stream buffer. */
        private void drain(MediaCodec codec, MediaMuxer muxer, boolean end) {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                // The timeout is 10000 microseconds, which is 10 ms.
                int index = codec.dequeueOutputBuffer(info, 10000);
                // Mid-stream, an empty poll returns so that the next frame can be fed. At the end,
                // the loop keeps polling instead.
                if (index == MediaCodec.INFO_TRY_AGAIN_LATER && !end) {
                    return;
                } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // This happens once, before the first encoded frame. The muxer must be started
                    // before writeSampleData is called.
                    track = muxer.addTrack(codec.getOutputFormat());
                    muxer.start();
                } else if (index >= 0) {
                    // Codec config buffers are skipped, because that data is already part of the
                    // track format added to the muxer.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                        muxer.writeSampleData(track, codec.getOutputBuffer(index), info);
                    }
                    // The buffer is released after writing so that the encoder can reuse it.
                    codec.releaseOutputBuffer(index, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        return;
                    }
                }
            }
        }
    }

    /** GL reads rows bottom-up; this writes them top-down as NV12 (BT.601): Y, then U and V interleaved at half size. */
    static void toNv12(byte[] rgba, byte[] yuv, int width, int height) {
        // The chroma plane starts right after the width × height luma bytes.
        int chroma = width * height;
        for (int y = 0; y < height; y++) {
            // Output row 0 reads the last GL row, which flips the image upright.
            int row = (height - 1 - y) * width * 4;
            for (int x = 0; x < width; x++) {
                int r = rgba[row + x * 4] & 0xff, g = rgba[row + x * 4 + 1] & 0xff, b = rgba[row + x * 4 + 2] & 0xff;
                // White (255,255,255) gives 56228 >> 8 = 219, plus 16, which is 235.
                yuv[y * width + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                // One U/V pair is taken per 2×2 block, from its top-left pixel.
                if ((y & 1) == 0 && (x & 1) == 0) {
                    // Each chroma row holds width bytes of U/V pairs. With width 4, the pixel at y
                    // 2, x 2 writes at chroma + 4 + 2.
                    int uv = chroma + y / 2 * width + x;
                    // For white, -38 - 74 + 112 is 0, so U comes out as 128.
                    yuv[uv] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    // For white, 112 - 94 - 18 is 0, so V comes out as 128.
                    yuv[uv + 1] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
    }

    static FloatBuffer floats(float[] values) {
        // Each float takes 4 bytes. The buffer's position is reset to 0 after filling, so readers
        // start at the beginning.
        FloatBuffer buffer = StringUtils.asNativeFloatBuffer(ByteBuffer.allocateDirect(values.length * 4));
        buffer.put(values).position(0);
        return buffer;
    }
}
