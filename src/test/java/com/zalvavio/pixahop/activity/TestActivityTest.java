/*
 * Runs TestActivity under Robolectric. Its picture path is set on the application's helper before
 * the activity is built, not passed in the Intent. The tests cover the parameter slider reading
 * and writing MaskPreset's static fields, a touch pointer clamped to the picture with one render
 * request per event, video picking, and the option rows. Unlike click, choose does not idle the
 * looper, so the checks after it expect the change at once.
 */
package com.zalvavio.pixahop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.slider.Slider;
import com.zalvavio.pixahop.MainApplication;
import com.zalvavio.pixahop.R;
import com.zalvavio.pixahop.widget.DrawView4;

import java.io.File;
import java.io.FileOutputStream;

import app.filter.engine.FilterController;
import jp.co.cyberagent.android.gpuimage.GPUImageViewV2;
import n.h.a.h.motion.MaskPreset;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Drives the particles screen as a user does: choose a parameter, touch, pick a video, choose. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TestActivityTest {
    /**
     * Colour of the pointer ring, compared by exact ARGB value against drawn pixels.
     */
    private static final int POINTER = Color.parseColor("#FF03DAC5");

    /** Robolectric reports no OpenGL ES version, and GPUImage's preview refuses to start below 2.0. */
    @Before
    public void reportGles2() {
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
    }

    /** Starts the screen from the manifest with a 200 x 50 picture as the shared controller's image. */
    private TestActivity opened() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "particles.png");
        // A blank 200 x 50 bitmap with a 4:1 ratio, which gives the quarter-height picture area
        // used in the touch test.
        Bitmap bitmap = Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The path is set before buildActivity, so it is in place when setup runs.
        app.getHelper().setImagePath(file.getPath());
        TestActivity activity = Robolectric.buildActivity(TestActivity.class, new Intent(app, TestActivity.class)).setup().get();
        // Up to 400 rounds of 25 ms, about 10 seconds. The loop does not fail by itself on
        // timeout; the height assertion below does.
        for (int i = 0; i < 400 && activity.binding.drawView.imageWidth != 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(50, activity.binding.drawView.imageHeight);
        return activity;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void choose(Activity activity, int rowId, int kind) {
        ((ViewGroup) activity.findViewById(rowId)).getChildAt(kind).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** The colour the draw view shows at (x, y). */
    private static int pixel(View view, int x, int y) {
        // Renders the whole view into a new bitmap on every call, so the pixel shows the state
        // after the last touch.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void choosingSpeedSizeOrDensityPointsTheSliderAtThatValue() throws Exception {
        TestActivity activity = opened();
        Slider slider = activity.binding.disperationParameterSlider;
        assertEquals(View.GONE, slider.getVisibility());
        // Each parameter shows the slider at its field times a factor. scaleY 0.5 gives 50 and
        // scaleX 1.2 gives 120; durationMs 250 gives 25, so that factor is one tenth. Setting the
        // slider writes back the other way: 80 gives 0.8, 150 gives 1.5 and 40 gives 400. Each
        // move changes only its own field and its own number label.
        MaskPreset.scaleY = 0.5f;
        MaskPreset.scaleX = 1.2f;
        MaskPreset.durationMs = 250;

        click(activity, R.id.param_speed);
        assertEquals(View.VISIBLE, slider.getVisibility());
        assertEquals(50f, slider.getValue(), 1e-3);
        slider.setValue(80);
        assertEquals(0.8f, MaskPreset.scaleY, 1e-6);
        assertEquals("80", text(activity, R.id.speed_number));

        click(activity, R.id.param_size);
        assertEquals(120f, slider.getValue(), 1e-3);
        slider.setValue(150);
        assertEquals(1.5f, MaskPreset.scaleX, 1e-6);
        assertEquals(0.8f, MaskPreset.scaleY, 1e-6);
        assertEquals("150", text(activity, R.id.size_number));
        assertEquals("80", text(activity, R.id.speed_number));

        click(activity, R.id.param_density);
        assertEquals(25f, slider.getValue(), 1e-3);
        slider.setValue(40);
        assertEquals(400, MaskPreset.durationMs);
        assertEquals("40", text(activity, R.id.density_number));
        assertEquals(1.5f, MaskPreset.scaleX, 1e-6);
    }

    @Test
    public void touchMovesThePointerClampedToThePictureAndRedrawsWithParticles() throws Exception {
        TestActivity activity = opened();
        DrawView4 drawView = activity.binding.drawView;
        int w = drawView.getWidth(), h = drawView.getHeight();
        // FIT_CENTER: the picture spans the full width and a quarter of it in height, centred.
        int top = (h - w / 4) / 2, bottom = (h + w / 4) / 2;
        // The preview draws the particles after the controller's chain; redraws are counted on a
        // stand-in view handed to the controller.
        assertTrue(((app.gl.mask.FilterGroup) activity.binding.gpuPreview.getFilter()).mergedFilters.contains(activity.spriteFilter));
        int[] redraws = {0};
        // Overriding requestRender on the controller's view counts render requests instead of
        // rendering.
        activity.filterController.gpuImageView = new GPUImageViewV2(activity, null) {
            @Override
            public void requestRender() {
                redraws[0]++;
            }
        };

        // Above the picture: the pointer (a ring of radius 10) stops at its top edge.
        touch(drawView, MotionEvent.ACTION_DOWN, w / 2f, 2);
        // A pixel 10 to the right of the centre at the picture's top row lies on the ring, which
        // was clamped down from y = 2.
        assertEquals(POINTER, pixel(drawView, w / 2 + 10, top));
        assertNotEquals(POINTER, pixel(drawView, w / 2 + 10, 2));
        // Dragged below it, the pointer comes to rest on the bottom edge where the finger lifts.
        touch(drawView, MotionEvent.ACTION_MOVE, w / 4f, h - 2);
        touch(drawView, MotionEvent.ACTION_UP, w / 4f, h - 2);
        assertEquals(POINTER, pixel(drawView, w / 4 + 10, bottom));
        // One render request per touch event: DOWN, MOVE and UP make 3.
        assertEquals(3, redraws[0]);
    }

    @Test
    public void pickedVideoReachesTheControllerAndNoVideoShowsTheError() throws Exception {
        TestActivity activity = opened();
        click(activity, R.id.pick_video);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("video/*", pick.intent.getType());

        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("/sdcard/clip.mp4"))));
        // The file Uri's path is stored as the controller's video path.
        assertEquals("/sdcard/clip.mp4", activity.filterController.videoPath);

        // A result without data shows the error toast and keeps the earlier video path.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, null);
        assertEquals("Unexpected Error", ShadowToast.getTextOfLatestToast());
        assertEquals("/sdcard/clip.mp4", activity.filterController.videoPath);
    }

    @Test
    public void filterSpeedTransitionQualityAndRangeReachThePreview() throws Exception {
        TestActivity activity = opened();
        FilterController controller = activity.filterController;
        // Filter option 4 sets saturation 0, and option 0 sets it back to 1.
        choose(activity, R.id.filter_row, 4);
        assertEquals(0f, controller.colorFilter.saturation, 0);
        choose(activity, R.id.filter_row, 0);
        assertEquals(1f, controller.colorFilter.saturation, 0);

        // Speed 2 sets the length slider to 20: the motion lasts 6 / (1 + 20 / 20) = 3 s.
        choose(activity, R.id.speed_row, 2);
        assertEquals(3f, controller.curveParams.zoom, 1e-4);
        assertEquals(3000, controller.animator.getDuration());
        // With speed option 0 the slider is shown, and setting it to 100 gives 6 / (1 + 100 / 20)
        // = 6 / 6 = 1.
        choose(activity, R.id.speed_row, 0);
        Slider range = activity.binding.lengthSlider;
        assertEquals(View.VISIBLE, range.getVisibility());
        range.setValue(100);
        assertEquals(1f, controller.curveParams.zoom, 1e-4);

        choose(activity, R.id.transition_row, 3);
        assertEquals("camera/move3.json", controller.currentPath);
        choose(activity, R.id.transition_row, 0);
        assertNull(controller.currentPath);

        // Quality option 2 sets the mask size to 500, and option 1 sets it to 300.
        choose(activity, R.id.quality_row, 2);
        assertEquals(500, MaskPreset.maskSize);
        choose(activity, R.id.quality_row, 1);
        assertEquals(300, MaskPreset.maskSize);
    }
}
