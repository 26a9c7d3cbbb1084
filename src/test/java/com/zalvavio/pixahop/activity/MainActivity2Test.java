/*
 * Runs MainActivity2 under Robolectric with native graphics on a 200 x 100 red PNG. It exercises
 * touch drawing, the mode buttons, undo and redo, the sliders and the option rows, and checks
 * their effect on the activity's FilterController and its curveParams. Every test starts through
 * launch, which builds the activity from the manifest's launch Intent, and most go through opened,
 * which waits until the draw view reports the picture's width. The helpers idle the main looper
 * after each input so posted work runs before anything is asserted. frozen counts the mask pixels
 * whose red channel is above 128.
 */
package com.zalvavio.pixahop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.slider.Slider;
import com.zalvavio.pixahop.R;
import com.zalvavio.pixahop.widget.DrawView4;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.filter.engine.FilterController;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** Drives the launcher screen as a user does: open a picture, draw, move the sliders, choose. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivity2Test {
    /**
     * Robolectric's application for this test, used for the cache directory, the package manager
     * and the content resolver.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Robolectric reports no OpenGL ES version, and GPUImage's preview refuses to start below 2.0. */
    @Before
    public void reportGles2() {
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
    }

    /** A 200 x 100 PNG; FIT_CENTER gives it the draw view's full width and half that height. */
    private byte[] png() {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private File pictureFile() throws Exception {
        // The file name is always the same and is overwritten, so the imagePath check can rebuild
        // the expected path on its own.
        File file = new File(app.getCacheDir(), "test.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png());
        }
        return file;
    }

    /** Starts the manifest's launcher, with the picture in the Intent when there is one. */
    private MainActivity2 launch(Uri picture) {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity2.class.getName(), intent.getComponent().getClassName());
        // A null picture leaves the Intent without data, which is the case
        // launcherWithoutPictureAsksForOne relies on.
        intent.setData(picture);
        // setup() runs the activity through create, start, resume and visible, so its views are
        // laid out and have sizes when this returns.
        return Robolectric.buildActivity(MainActivity2.class, intent).setup().get();
    }

    private MainActivity2 opened() throws Exception {
        MainActivity2 activity = launch(Uri.fromFile(pictureFile()));
        // imageWidth reaching 200 shows that the picture was decoded and handed to the draw view;
        // the callers check the height themselves.
        waitUntil(() -> activity.binding.drawView.imageWidth == 200);
        return activity;
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 1200 rounds of 25 ms, about 30 seconds. The final assert fails the test on timeout
        // instead of letting it loop forever.
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        // Sends one DOWN, five evenly spaced MOVEs ending at (x1, y1), and an UP 60 ms after the
        // DOWN. From x 0 to 100 the moves land at 20, 40, 60, 80 and 100. When start and end are
        // the same point, the full sequence still runs, which the pin and removal steps use as a
        // tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void choose(Activity activity, int rowId, int kind) {
        ((ViewGroup) activity.findViewById(rowId)).getChildAt(kind).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pixels of the exported freeze mask that are frozen (white on black). */
    private static int frozen(Bitmap mask) {
        int count = 0;
        for (int y = 0; y < mask.getHeight(); y++) {
            for (int x = 0; x < mask.getWidth(); x++) {
                // The threshold of 128 on red counts white as frozen and black as free, with some
                // room for blended edge pixels.
                if (Color.red(mask.getPixel(x, y)) > 128) count++;
            }
        }
        return count;
    }

    @Test
    public void openPictureSizesDrawViewAndPreview() throws Exception {
        MainActivity2 activity = opened();
        DrawView4 drawView = activity.binding.drawView;
        // The 200 x 100 picture keeps its 2:1 ratio inside the view.
        assertEquals(100, drawView.imageHeight);
        // The controller holds the cache file's path, not a Uri string.
        assertEquals(new File(app.getCacheDir(), "test.png").getPath(), activity.filterController.imagePath);
        // The picture's area inside the view is what the freeze mask is cut to.
        Bitmap mask = drawView.getFrozenBitmap();
        assertEquals(drawView.getWidth(), mask.getWidth());
        assertEquals(drawView.getWidth() / 2, mask.getHeight());
        // The preview decodes the picture for its renderer (GPUImage keeps it as currentBitmap).
        waitUntil(() -> ReflectionHelpers.getField(activity.binding.gpuPreview.getGPUImage(), "currentBitmap") != null);

        // getNextStartedActivity removes the Intent it returns, so the next call after the
        // particles click sees only that screen's Intent.
        click(activity, R.id.produce);
        assertEquals(TestProduceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The particles screen opens on the same picture.
        click(activity, R.id.particles);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), started.getComponent().getClassName());
        // The Intent the screen started is used to build a real TestActivity, which must then load
        // the same picture itself.
        TestActivity particles = Robolectric.buildActivity(TestActivity.class, started).setup().get();
        waitUntil(() -> particles.binding.drawView.imageWidth == 200);
    }

    @Test
    public void drawingEndsInTheMotionHandedToThePreview() throws Exception {
        MainActivity2 activity = opened();
        DrawView4 drawView = activity.binding.drawView;
        FilterController controller = activity.filterController;
        float cx = drawView.getWidth() / 2f, cy = drawView.getHeight() / 2f;

        // A horizontal drag in the starting mode adds one motion. motionSequence is the very
        // object the controller holds, so the controller sees drawing without any copy.
        drag(drawView, cx - 60, cy - 40, cx - 10, cy - 40);
        assertSame(activity.motionSequence, controller.curveParams);
        assertEquals(1, controller.curveParams.motions.size());

        click(activity, R.id.mode_pin);
        // A tap in pin mode adds one pin, 80 pixels below the motion line.
        drag(drawView, cx + 50, cy + 40, cx + 50, cy + 40);
        assertEquals(1, controller.curveParams.pins.points.size());

        click(activity, R.id.mode_freeze);
        // The erase stroke follows the same line as the freeze stroke, yet the test expects only
        // fewer frozen pixels, not none.
        drag(drawView, cx - 50, cy, cx + 50, cy);
        int frozen = frozen(controller.curveParams.frozenBitmap);
        assertTrue(frozen > 0);
        click(activity, R.id.mode_freeze_erase);
        drag(drawView, cx - 50, cy, cx + 50, cy);
        assertTrue(frozen(controller.curveParams.frozenBitmap) < frozen);

        // Undo brings the mask back to the exact count before the erase, and redo applies the
        // erase again.
        click(activity, R.id.undo);
        assertEquals(frozen, frozen(controller.curveParams.frozenBitmap));
        click(activity, R.id.redo);
        assertTrue(frozen(controller.curveParams.frozenBitmap) < frozen);

        click(activity, R.id.mode_removal);
        // A tap in removal mode on the pin removes it. The motion, drawn 80 pixels higher, stays.
        drag(drawView, cx + 50, cy + 40, cx + 50, cy + 40);
        assertEquals(0, controller.curveParams.pins.points.size());
        assertEquals(1, controller.curveParams.motions.size());
    }

    @Test
    public void strokeWidthSliderSetsFreezeStrokeAndShowsDotWhileDragged() throws Exception {
        MainActivity2 activity = opened();
        View slider = activity.binding.strokeWidthSlider;
        View dot = activity.binding.strokeWidthView;
        DrawView4 drawView = activity.binding.drawView;
        float y = slider.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The thumb is pressed at the middle and moved to 30 %. While the finger is down, the dot
        // is shown at the slider's value, and it hides on UP.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, slider.getWidth() * 0.5f, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, slider.getWidth() * 0.3f, y, 0));
        assertEquals(View.VISIBLE, dot.getVisibility());
        float value = activity.binding.strokeWidthSlider.getValue();
        assertEquals(value, activity.binding.strokeWidthView.getDotWidth(), 0);
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, slider.getWidth() * 0.3f, y, 0));
        assertEquals(View.GONE, dot.getVisibility());

        // A freeze stroke drawn now is as thick as the slider says: a column across it holds about
        // that many frozen pixels.
        click(activity, R.id.mode_freeze);
        float cx = drawView.getWidth() / 2f, cy = drawView.getHeight() / 2f;
        drag(drawView, cx - 50, cy, cx + 50, cy);
        Bitmap mask = activity.filterController.curveParams.frozenBitmap;
        // The stroke is horizontal through the centre, so the frozen pixels in the middle column
        // measure its thickness. The tolerance of 4 allows for blended edges.
        int column = 0;
        for (int row = 0; row < mask.getHeight(); row++) {
            if (Color.red(mask.getPixel(mask.getWidth() / 2, row)) > 128) column++;
        }
        assertEquals(value, column, 4);
    }

    @Test
    public void lengthSliderSetsMotionLengthAroundPlayback() throws Exception {
        MainActivity2 activity = opened();
        FilterController controller = activity.filterController;
        // Speed option 0 shows the length slider; option 5, in a later test, hides it.
        choose(activity, R.id.speed_row, 0);
        assertEquals(View.VISIBLE, activity.binding.lengthSlider.getVisibility());
        // Robolectric runs an endless animator only twice, so the clock is checked before frames run.
        activity.binding.playButton.performClick();
        assertTrue(controller.isPlaying());

        Slider slider = activity.binding.lengthSlider;
        long t = SystemClock.uptimeMillis();
        float x = slider.getWidth() * 0.6f, y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        // The motion length follows zoom = 6 / (1 + value / 20): a value of 40 gives 6 / 3 = 2,
        // and the animator lasts zoom × 1000 = 2000 ms. A value above 20 means zoom is below 3.
        float zoom = 6 / (1 + slider.getValue() / 20);
        assertTrue(slider.getValue() > 20);
        assertEquals(zoom, controller.curveParams.zoom, 1e-4);
        assertEquals((long) (zoom * 1000), controller.animator.getDuration());
        // The duration changed while playing, and playback went on.
        assertTrue(controller.isPlaying());
        // The next drawing keeps the length.
        DrawView4 drawView = activity.binding.drawView;
        // A drag after the slider change adds a motion without resetting zoom.
        drag(drawView, 20, drawView.getHeight() / 2f, 80, drawView.getHeight() / 2f);
        assertEquals(1, controller.curveParams.motions.size());
        assertEquals(zoom, controller.curveParams.zoom, 1e-4);
    }

    @Test
    public void filterSpeedAndTransitionChoicesReachThePreview() throws Exception {
        MainActivity2 activity = opened();
        FilterController controller = activity.filterController;
        // Filter option 2 sets temperature 4000 and saturation 1, and option 0 returns the
        // temperature to within 1 of 5000.
        choose(activity, R.id.filter_row, 2);
        assertEquals(4000f, controller.colorFilter.temperature, 0);
        assertEquals(1f, controller.colorFilter.saturation, 0);
        choose(activity, R.id.filter_row, 0);
        assertEquals(5000f, controller.colorFilter.temperature, 1);

        // Speed option 5 sets zoom to 1.2 directly and hides the length slider.
        choose(activity, R.id.speed_row, 5);
        assertEquals(1.2f, controller.curveParams.zoom, 1e-4);
        assertEquals(View.GONE, activity.binding.lengthSlider.getVisibility());

        choose(activity, R.id.transition_row, 1);
        // Transition option 1 loads "camera/move1.json", and option 0 clears the path to null.
        assertEquals("camera/move1.json", controller.currentPath);
        choose(activity, R.id.transition_row, 0);
        assertNull(controller.currentPath);
    }

    @Test
    public void launcherWithoutPictureAsksForOne() throws Exception {
        MainActivity2 activity = launch(null);
        // With no picture, the produce button stays disabled and the screen at once asks for any
        // image through ACTION_GET_CONTENT.
        assertFalse(activity.binding.produceButton.isEnabled());
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, ask.intent.getAction());
        assertEquals("image/*", ask.intent.getType());

        // Pickers answer with a content Uri; the screen copies it to a file it can open by path.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registering the stream lets the resolver open the content Uri. The check on imagePath
        // then shows that the screen copied it into a real file.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png()));
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().setData(picked));
        waitUntil(() -> activity.binding.drawView.imageWidth == 200);
        assertTrue(new File(activity.filterController.imagePath).isFile());
        assertTrue(activity.binding.produceButton.isEnabled());
    }
}
