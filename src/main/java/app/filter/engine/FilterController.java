/*
 * Drives a filtered image preview on a GPUImageViewV2. attachView loads the image, builds a chain
 * of mask blend, color and transform filters, creates the player and wires two clocks. The
 * 3-second repeating ObjectAnimator feeds PinAnimator and PlaybackAnimatorListener. The player's
 * own animator feeds keyframes through PreviewUpdateListener into the transform filter. The color
 * setters turn a slider value into both an adjustParams field and a ColorFilter uniform, then
 * request a render. Call attachView before the setters and applyCurveParams, because it replaces
 * the filters they act on.
 */
package app.filter.engine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.utils.LottieValueAnimator;

import java.io.File;
import java.util.List;

import app.draw.PathRecorder;
import app.gl.mask.BitmapTextureTask;
import app.filter.engine.gl.ColorFilter;
import app.gl.mask.FilterGroup;
import app.gl.mask.GridFilter;
import app.gl.mask.MaskBlendFilter;
import app.gl.mask.TransformFilter;
import n.h.a.h.motion.MaskPreset;
import n.h.a.h.motion.MotionParams;
import n.h.a.h.motion.MotionSequence;
import n.h.a.h.motion.TextLabel;
import jp.co.cyberagent.android.gpuimage.GPUImageViewV2;

import kotlin.text.StringsKt;

public final class FilterController {
    /**
     * Only attachView reads this path, so a path set later shows only after attachView runs again.
     */
    public String imagePath;
    public String videoPath;
    public String currentPath;
    /**
     * Shared clock for pins and playback; attachView replaces its listeners, and applyCurveParams
     * sets its duration from zoom.
     */
    public final ObjectAnimator animator;
    public GPUImageViewV2 gpuImageView;
    public n.b.a.l player;
    /**
     * Written by togglePlayback and by PlaybackAnimatorListener; isPlaying ignores this field and
     * asks the clock instead.
     */
    public boolean playing;
    public TextLabel basicParams = new TextLabel(null, 1);
    public MaskPreset videoParams = new MaskPreset(null, null, null, 0, null, null, 63);
    /**
     * Keeps the latest color results: setBrightness writes startTime, setContrast scale, setHue
     * rotation, setSaturation speed and setTemperature duration.
     */
    public MotionParams adjustParams = new MotionParams(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 31);
    public MotionSequence curveParams = new MotionSequence(null, null, null, 0.0F, 15);
    public MaskBlendFilter curveFilter;
    public TransformFilter renderState;
    public ColorFilter colorFilter;

    public FilterController() {
        // With a null target no view's alpha changes. The 0 to 1 values only drive the listeners
        // attached in attachView, and it repeats without end.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(null, "alpha", new float[]{0.0F, 1.0F});
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setDuration(3000L);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.animator = objectAnimator;
        this.curveFilter = new MaskBlendFilter();
        this.renderState = new TransformFilter();
        this.colorFilter = new ColorFilter();
    }

    public final void pausePlayback() {
        // Does nothing unless the clock is running. When the player's g exists and isRunning(),
        // playAnimation() is skipped.
        if (this.animator.isRunning()) {
            n.b.a.l lottie = this.player;
            if (lottie != null) {
                LottieValueAnimator lottieAnimator = lottie.e_2.g;
                // A null animator counts as not running, so playAnimation is still called in that
                // case.
                if (lottieAnimator == null ? false : lottieAnimator.isRunning()) {
                    return;
                }
            }
            if (lottie != null) {
                lottie.e_2.playAnimation();
            }
        }
    }

    /**
     * Each call rebuilds the filter chain and the player from scratch, so color and curve settings
     * made earlier are not carried over.
     */
    public final void attachView(GPUImageViewV2 gpuImageView) {
        this.gpuImageView = gpuImageView;
        String path = this.imagePath;
        if (path != null) {
            Uri uri;
            if (StringsKt.startsWith(path, "file", false)) {
                uri = Uri.parse(path);
            } else {
                uri = Uri.fromFile(new File(path));
            }
            gpuImageView.setImage(uri);
        }
        FilterGroup filterGroup = new FilterGroup(null, 1);
        this.curveFilter = new MaskBlendFilter();
        this.renderState = new TransformFilter();
        this.colorFilter = new ColorFilter();
        filterGroup.addFilter(this.curveFilter);
        filterGroup.addFilter(this.colorFilter);
        filterGroup.addFilter(this.renderState);
        gpuImageView.setFilter(filterGroup);
        Context context = gpuImageView.getContext();
        this.player = new n.b.a.l(context);
        n.b.a.l lottie = this.player;
        if (lottie != null) {
            lottie.e_2.g.setRepeatCount(ValueAnimator.INFINITE);
        }
        n.b.a.l lottieForListener = this.player;
        if (lottieForListener != null) {
            PreviewUpdateListener previewUpdateListener = new PreviewUpdateListener(this);
            lottieForListener.e_2.g.addUpdateListener(previewUpdateListener);
        }
        // Clearing first stops repeated attachView calls from stacking duplicate PinAnimator and
        // playback listeners on the one shared clock.
        this.animator.removeAllListeners();
        this.animator.removeAllUpdateListeners();
        ObjectAnimator objectAnimator = this.animator;
        objectAnimator.addListener(new PlaybackAnimatorListener());
        objectAnimator.addUpdateListener(new PinAnimator(this));
        gpuImageView.requestRender();
    }

    /**
     * A clock that is started but paused counts as not playing, which togglePlayback relies on to
     * decide its next state.
     */
    public final boolean isPlaying() {
        return this.animator.isRunning() && !this.animator.isPaused();
    }

    public final void refreshView() {
        GPUImageViewV2 view = this.gpuImageView;
        if (view != null) {
            view.requestRender();
        }
    }

    /**
     * Calls clear() on the drawable's j, cancels its animator and disables the transform filter;
     * setCurrentPath re-enables that filter.
     */
    public final void reset() {
        this.currentPath = null;
        this.basicParams.text = null;
        n.b.a.l lottie = this.player;
        if (lottie != null) {
            n.b.a.h drawable = lottie.e_2;
            drawable.j.clear();
            drawable.g.cancel();
        }
        this.renderState.setEnabled(false);
    }

    public final MotionSequence copyCurveParams() {
        MotionSequence motionSequence = this.curveParams;
        return new MotionSequence(motionSequence.motions, motionSequence.pins, motionSequence.frozenBitmap, motionSequence.zoom);
    }

    public final void setCurrentPath(String path) {
        // A null path is ignored, leaving the previous path, label text and filter state as they
        // were.
        if (path != null) {
            this.currentPath = path;
            this.basicParams.text = path;
            n.b.a.l lottie = this.player;
            if (lottie != null) {
                lottie.b(path);
            }
            this.renderState.setEnabled(true);
        }
    }

    public final void setImagePath(String imageFile) {
        this.imagePath = imageFile;
    }

    public final void setVideoPath(String videoFile) {
        this.videoPath = videoFile;
    }

    public final void applyCurveParams(MotionSequence motionSequence) {
        this.curveParams = motionSequence;
        MaskBlendFilter maskBlendFilter = this.curveFilter;
        // Listeners are cleared from every stage first, then every PathRecorder is added to every
        // stage. With 2 motions and 3 stages, each stage ends up holding the same 2 listeners.
        for (GridFilter gridFilter : maskBlendFilter.stages) {
            gridFilter.listeners.clear();
        }
        List<PathRecorder> motions = motionSequence.motions;
        for (PathRecorder pathRecorder : motions) {
            for (GridFilter stage : maskBlendFilter.stages) {
                stage.listeners.add(pathRecorder);
            }
        }
        maskBlendFilter.setPins(motionSequence.pins);
        Bitmap bitmap = motionSequence.frozenBitmap;
        maskBlendFilter.i(new BitmapTextureTask(maskBlendFilter, bitmap));
        maskBlendFilter.requestReset();
        // zoom is taken as seconds: 2.5 gives 2500 ms. The cast truncates, so 0.0005 gives 0.
        this.animator.setDuration((long) (motionSequence.zoom * 1000));
    }

    /**
     * Centered on 50: f=50 gives 0, f=100 gives 0.5 and f=0 gives -0.5.
     */
    public final void setBrightness(final float f) {
        this.adjustParams.startTime = (f - 50.0F) / 100.0F;
        ColorFilter colorFilter = this.colorFilter;
        colorFilter.brightness = (f - 50.0F) / 100.0F;
        colorFilter.k(colorFilter.uniformLocation("brightness"), colorFilter.brightness);
        this.refreshView();
    }

    /**
     * f=0 gives 0.5, f=25 gives 1.0 and f=100 gives 2.5.
     */
    public final void setContrast(final float f) {
        this.adjustParams.scale = f / 50.0F + 0.5F;
        ColorFilter colorFilter = this.colorFilter;
        colorFilter.contrast = f / 50.0F + 0.5F;
        colorFilter.k(colorFilter.uniformLocation("contrast"), colorFilter.contrast);
        this.refreshView();
    }

    /**
     * f*3.6 maps 0..100 to 0..360 degrees. The uniform gets that angle modulo 360, in radians, so
     * f=50 gives 180 degrees, about pi.
     */
    public final void setHue(final float f) {
        this.adjustParams.rotation = f * 3.6F;
        ColorFilter colorFilter = this.colorFilter;
        colorFilter.hue = f * 3.6F;
        colorFilter.k(colorFilter.uniformLocation("hueAdjust"), 3.6F * f % 360.0F * 3.14159265358979323846F / 180.0F);
        this.refreshView();
    }

    /**
     * f=50 gives 1.0, f=0 gives 0 and f=100 gives 2.0.
     */
    public final void setSaturation(final float f) {
        this.adjustParams.speed = f / 50.0F;
        ColorFilter colorFilter = this.colorFilter;
        colorFilter.saturation = f / 50.0F;
        colorFilter.k(colorFilter.uniformLocation("saturation"), colorFilter.saturation);
        this.refreshView();
    }

    /**
     * f=0 gives 4000, f=50 gives 5500 and f=100 gives 7000. temperatureToUniform converts that
     * value before upload.
     */
    public final void setTemperature(final float f) {
        this.adjustParams.duration = 4000.0F + 30.0F * f;
        ColorFilter colorFilter = this.colorFilter;
        colorFilter.temperature = 4000.0F + 30.0F * f;
        colorFilter.k(colorFilter.uniformLocation("temperature"), colorFilter.temperatureToUniform(4000.0F + 30.0F * f));
        this.refreshView();
    }

    /**
     * The toggle follows the clock's real state rather than the playing field, so a paused clock
     * counts as stopped and the toggle calls start().
     */
    public final void togglePlayback() {
        this.playing = !isPlaying();
        if (this.playing) {
            this.animator.start();
        } else {
            // end() also fires onAnimationEnd, whose listener clears playing too.
            this.animator.end();
        }
        n.b.a.l lottie = this.player;
        if (lottie != null) {
            boolean nowPlaying = this.playing;
            if (nowPlaying) {
                lottie.e_2.resumeAnimation();
            } else {
                n.b.a.h drawable = lottie.e_2;
                drawable.j.clear();
                drawable.g.pauseAnimation();
            }
        }
    }

    /** Keeps playing in step with the clock when it starts or ends by itself. */
    private final class PlaybackAnimatorListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationStart(Animator animation) {
            playing = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            playing = false;
        }
    }
}
