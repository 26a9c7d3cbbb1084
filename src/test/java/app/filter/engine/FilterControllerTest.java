/*
 * Drives FilterController on Robolectric with GlCalls shadowing GLES20, so uniform uploads can be
 * read back by name from GlCalls.values. The tests cover the colour setters' mapping from slider
 * values to shader values, and motion parameters given before the filter's b() call. They also
 * cover the chain attachView installs on a GPUImage view, with playback, animation and reset, and
 * the curve parameters handed to every mask stage.
 */
package app.filter.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.draw.PathRecorder;
import app.draw.PinSet;
import app.filter.engine.gl.ColorFilter;
import app.gl.mask.FilterGroup;
import app.gl.mask.GlCalls;
import app.gl.mask.GridFilter;
import app.math.Knot;
import jp.co.cyberagent.android.gpuimage.GPUImageViewV2;
import n.h.a.h.motion.MotionParams;
import n.h.a.h.motion.MotionSequence;

/** Robolectric runs no GL thread: each test does the GL thread's part (init, queued tasks) itself. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GlCalls.class)
public class FilterControllerTest {
    @Before
    public void clearGl() {
        // GlCalls keeps locations and uploaded values in static maps. Without clearing them, one
        // test's uploads could satisfy another test's assertions.
        GlCalls.clear();
    }

    /**
     * JUnit creates a fresh test instance for each test method, so every test starts with its own
     * untouched controller.
     */
    private final FilterController controller = new FilterController();

    @Test
    public void colourSettersStoreValuesAndQueueUniforms() {
        ColorFilter filter = controller.colorFilter;
        filter.b();
        // Slider values map as follows: brightness 75 gives 0.25 (also kept in
        // adjustParams.startTime), contrast 25 gives 1.0, hue 50 gives 180, saturation 100 gives
        // 2.0, and temperature 100 gives 7000.
        controller.setBrightness(75f);
        controller.setContrast(25f);
        controller.setHue(50f);
        controller.setSaturation(100f);
        controller.setTemperature(100f);
        assertEquals(0.25f, controller.adjustParams.startTime, 1e-6f);
        assertEquals(0.25f, filter.brightness, 1e-6f);
        assertEquals(1.0f, filter.contrast, 1e-6f);
        assertEquals(180f, filter.hue, 1e-4f);
        assertEquals(2.0f, filter.saturation, 1e-6f);
        assertEquals(7000f, filter.temperature, 1e-3f);
        // The setters only store the values. No uniform exists until j() runs, so the GL upload is
        // deferred.
        assertFalse(GlCalls.values.containsKey("brightness"));
        filter.j();
        assertEquals(0.25f, (float) GlCalls.values.get("brightness"), 1e-6f);
        assertEquals(1.0f, (float) GlCalls.values.get("contrast"), 1e-6f);
        // Hue is uploaded in radians, so the stored 180 arrives as π. The stored temperature 7000
        // arrives as 0.12.
        assertEquals((float) Math.PI, (float) GlCalls.values.get("hueAdjust"), 1e-5f);
        assertEquals(2.0f, (float) GlCalls.values.get("saturation"), 1e-6f);
        assertEquals(0.12f, (float) GlCalls.values.get("temperature"), 1e-6f);
    }

    @Test
    public void adjustParamsGivenBeforeTheProgramIsBuiltReachIt() {
        ColorFilter filter = new ColorFilter();
        // Parameters set before b() must still reach the uniforms after b() and j(). Here hue 90
        // arrives as π/2 and temperature 4000 as -0.4.
        filter.setAdjustParams(new MotionParams(0.1f, 1.5f, 0.5f, 90f, 4000f, 0));
        filter.b();
        filter.j();
        assertEquals(0.1f, (float) GlCalls.values.get("brightness"), 1e-6f);
        assertEquals(1.5f, (float) GlCalls.values.get("contrast"), 1e-6f);
        assertEquals(0.5f, (float) GlCalls.values.get("saturation"), 1e-6f);
        assertEquals((float) Math.PI / 2, (float) GlCalls.values.get("hueAdjust"), 1e-5f);
        assertEquals(-0.4f, (float) GlCalls.values.get("temperature"), 1e-6f);
    }

    @Test
    public void attachViewBuildsTheChainAndPlaybackDrivesIt() {
        // glView fakes an OpenGL ES 2.0 device; without it the GPUImage view would not start.
        GPUImageViewV2 view = glView();
        controller.attachView(view);
        FilterGroup group = (FilterGroup) view.getFilter();
        // The view's filter is a FilterGroup running the curve, colour and render-state filters in
        // that order.
        assertEquals(Arrays.asList(controller.curveFilter, controller.colorFilter, controller.renderState), group.mergedFilters);
        group.b();

        // Choosing a motion path switches on the render-state filter that the camera move drives.
        controller.setCurrentPath("camera/move1.json");
        assertTrue(controller.renderState.enabled);
        controller.togglePlayback();
        assertTrue(controller.isPlaying());
        assertTrue(controller.player.e_2.g.isRunning());
        // The animator's fraction reaches the curve filter: 0.25 is uploaded as u_alpha 0.25 once
        // j() runs.
        controller.animator.setCurrentFraction(0.25f);
        controller.curveFilter.j();
        assertEquals(0.25f, (float) GlCalls.values.get("u_alpha"), 1e-6f);
        // Half way through the camera move its scale (1 to 1.3) reaches the transform filter.
        controller.player.e_2.g.setFrame(45);
        assertEquals(1.15f, controller.renderState.scale, 1e-4f);

        controller.togglePlayback();
        assertFalse(controller.isPlaying());
        assertFalse(controller.player.e_2.g.isRunning());
        // reset clears the path and puts the render state back to scale 1. Frame 60, set
        // afterwards, still leaves scale at 1, so the player no longer drives the filter after
        // reset.
        controller.reset();
        assertNull(controller.currentPath);
        assertFalse(controller.renderState.enabled);
        assertEquals(1f, controller.renderState.scale, 0f);
        controller.player.e_2.g.setFrame(60);
        assertEquals(1f, controller.renderState.scale, 0f);
    }

    @Test
    public void applyCurveParamsHandsPathsPinsAndMaskToTheMaskFilter() {
        ArrayList<PathRecorder> paths = new ArrayList<>();
        paths.add(new PathRecorder());
        PinSet pins = new PinSet();
        pins.points.add(new Knot(150f, 150f));
        // A 400 x 200 image in a 300 x 300 view is drawn 300 x 150 with 75 px bars above and
        // below. The pin (150, 150) therefore sits at (0, (150-75)/150) = (0, 0.5) of the image,
        // which maps to (0, 0) in the output square.
        pins.viewWidth = 300;
        pins.viewHeight = 300;
        pins.imageWidth = 400;
        pins.imageHeight = 200;
        // only the duration takes its default: the paths, pins and mask given are kept
        MotionSequence motion = new MotionSequence(paths, pins, Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), 2.5f, 8);
        controller.applyCurveParams(motion);
        // Applying the same motion twice must not pile up paths: each stage's listeners still
        // equal the one-path list.
        controller.applyCurveParams(motion);
        for (GridFilter stage : controller.curveFilter.stages) {
            assertEquals(paths, stage.listeners);
            // The centre of the fitted image is the centre of the output.
            assertEquals(0f, stage.pins.get(0).x, 1e-6f);
            assertEquals(0f, stage.pins.get(0).y, 1e-6f);
        }
        controller.curveFilter.j();
        // After j() the mask bitmap has a texture id, so maskTexture is no longer -1.
        assertNotEquals(-1, controller.curveFilter.maskTexture);
        assertEquals(3000L, controller.animator.getDuration());
    }

    /** Robolectric reports no OpenGL ES version, and GPUImage refuses to start below 2.0. */
    private static GPUImageViewV2 glView() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // reqGlEsVersion holds the major version in its upper 16 bits, so 0x20000 reads as 2.0.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        return new GPUImageViewV2(app, null);
    }
}
