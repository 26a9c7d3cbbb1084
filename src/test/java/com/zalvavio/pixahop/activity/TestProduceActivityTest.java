/*
 * Robolectric tests of the produce screen. Every test starts from the same setup, all done before
 * the activity is built: a 40 x 60 PNG as the chosen image, a faked GLES 2.0 device, a passthrough
 * encoder and the smallest export. Tests click the screen's buttons, then finish() waits for the
 * renderer's export job and drains the main looper, so the screen's final status, progress and
 * buttons can be read. encoder() may be called again mid-test; the test then expects the next
 * export to meet the newly registered codec.
 */
package com.zalvavio.pixahop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLES30;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.zalvavio.pixahop.MainApplication;
import com.zalvavio.pixahop.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import app.filter.engine.VideoRenderer;
import app.view.binding.ProducingBinding;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaCodec;

/**
 * Drives the produce screen. Robolectric has no GL and no real encoder: GL calls do nothing (frames
 * read back blank, mapped buffers are plain memory) and the registered "video/avc" codec copies each
 * frame through, so the export runs its whole path and MediaMuxer's shadow writes the samples to
 * the output file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = TestProduceActivityTest.MappedBuffers.class)
public class TestProduceActivityTest {
    /** The motion stages write their vertices into a mapped GL buffer; here that is plain memory. */
    @Implements(GLES30.class)
    public static class MappedBuffers {
        @Implementation
        protected static Buffer glMapBufferRange(int target, int offset, int length, int access) {
            // Each call hands out a fresh, zero-filled direct buffer of the requested length, so
            // nothing written into one mapping is seen by a later one.
            return ByteBuffer.allocateDirect(length);
        }
    }

    private MainApplication app;
    private ActivityController<TestProduceActivity> controller;
    private TestProduceActivity activity;
    private ProducingBinding binding;

    @Before
    public void open() throws Exception {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "produce.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The 40 x 60 size gives the picture its 2:3 ratio.
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Done before setup() so the path is in place when the activity goes through create and
        // resume.
        app.getHelper().setImagePath(file.getPath());
        // Robolectric reports no OpenGL ES version, and GPUImage's preview refuses to start below 2.0.
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits and the minor in the lower,
        // so 0x20000 is 2.0.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        // Registered before the activity is built, so a codec for video/avc exists from the first
        // export on.
        encoder(false);
        controller = Robolectric.buildActivity(TestProduceActivity.class, new Intent(app, TestProduceActivity.class)).setup();
        activity = controller.get();
        binding = TestProduceActivity.getBinding(activity);
        // The smallest export: 240 high (160 wide for the 2:3 picture), one second.
        binding.videoResolutionSlider.setValue(240);
        binding.videoDurationSlider.setValue(1);
    }

    private static void encoder(boolean failing) {
        ShadowMediaCodec.clearCodecs();
        // Input and output buffers are both 1 << 17 = 131072 bytes, so copying a whole input
        // buffer into the output always fits.
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(1 << 17, 1 << 17, (in, out) -> {
            // The flag is captured when the codec is registered; a failing codec throws on every
            // frame, and the failure test expects that to end as "Failed".
            if (failing) {
                throw new IllegalStateException("encoder error");
            }
            out.put(in);
        }));
    }

    private VideoRenderer renderer() {
        // The view model is the VideoRenderer; finish() reads its exportJob at call time, so it
        // joins whatever job the field holds then.
        return activity.getViewModel();
    }

    /** Waits for the export thread, then lets the screen take its last report. */
    private void finish() throws InterruptedException {
        // Join comes before idle: draining the looper while the export still runs could miss the
        // report it posts last.
        renderer().exportJob.join(60000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String message() {
        return binding.messageTextView.getText().toString();
    }

    @Test
    public void slidersUpdateTheirLabelsAndTheStoredValues() {
        // The asserts below read labels and fields right after setValue, so the sliders' listeners
        // must update them synchronously.
        binding.videoResolutionSlider.setValue(360);
        binding.videoDurationSlider.setValue(3);

        assertEquals("Resolution 360", binding.videoResolutionTextView.getText().toString());
        assertEquals(360, activity.videoHeight);
        assertEquals("Duration 3 secs", binding.videoDurationTextView.getText().toString());
        assertEquals(3, activity.videoDuration);
    }

    @Test
    public void produceEndsDoneWithAFileThatShareOffersThroughTheFileProvider() throws Exception {
        binding.buttonProduce.performClick();
        assertEquals(View.VISIBLE, binding.buttonCancel.getVisibility());
        assertEquals(View.GONE, binding.buttonProduce.getVisibility());
        finish();

        assertEquals("Done", message());
        assertEquals(100, binding.progressCircular.getProgress());
        File video = new File(activity.videoPath);
        assertTrue(video.getName().endsWith(".mp4"));
        // A non-empty file shows that MediaMuxer's shadow received the copied samples.
        assertTrue(video.length() > 0);
        assertEquals(View.VISIBLE, binding.buttonShare.getVisibility());

        binding.buttonShare.performClick();
        // The file is shared as a content URI from the FileProvider, not as a file URI.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.zalvavio.pixahop.FileProvider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith(video.getName()));

        // Back after "Done", then the screen again: it offers a new export, not the last one's share.
        activity.onBackPressed();
        // The first activity is destroyed before a new controller builds a fresh one from the same
        // intent.
        controller.pause().stop().destroy();
        activity = Robolectric.buildActivity(TestProduceActivity.class, new Intent(app, TestProduceActivity.class)).setup().get();
        // Drains what the new screen posted during setup before its buttons are checked.
        shadowOf(Looper.getMainLooper()).idle();
        binding = TestProduceActivity.getBinding(activity);
        assertEquals(View.VISIBLE, binding.buttonProduce.getVisibility());
        assertEquals(View.GONE, binding.buttonShare.getVisibility());
    }

    @Test
    public void cancelAndFailureOfferReproduceWhichStartsAgain() throws Exception {
        // Fifteen seconds, against one in setUp, gives cancel, clicked straight after, a long
        // export to stop.
        binding.videoDurationSlider.setValue(15);
        binding.buttonProduce.performClick();
        binding.buttonCancel.performClick();
        finish();
        assertEquals("Cancelled", message());
        assertEquals(View.VISIBLE, binding.buttonReproduce.getVisibility());
        // Cancelled before its first frame, the export leaves no file.
        assertEquals(0, app.getExternalFilesDir(Environment.DIRECTORY_MOVIES).list().length);

        // Swapped before Reproduce, so the next export meets the throwing codec.
        encoder(true);
        binding.buttonReproduce.performClick();
        assertEquals(View.VISIBLE, binding.buttonCancel.getVisibility());
        finish();
        assertEquals("Failed", message());
        assertEquals(View.VISIBLE, binding.buttonReproduce.getVisibility());

        encoder(false);
        binding.videoDurationSlider.setValue(1);
        binding.buttonReproduce.performClick();
        finish();
        assertEquals("Done", message());
        assertTrue(new File(activity.videoPath).exists());

        // Back stops a running export as well.
        binding.videoDurationSlider.setValue(15);
        binding.buttonProduce.performClick();
        VideoRenderer.ExportJob job = renderer().exportJob;
        activity.onBackPressed();
        // Right after onBackPressed returns, the job no longer reports running, while join below
        // still waits for it to end.
        assertFalse(job.isRunning());
        job.join(60000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adViewsBindAndAreReleasedWhenTheScreenCloses() {
        assertNotNull(activity.findViewById(R.id.native_ad_view));
        // Both fields are filled by hand so that destroy has something to clear.
        app.appComponent.adsListener = activity;
        app.appComponent.nativeAd = new n.g.b.c.a.y.b();

        controller.pause().stop().destroy();

        assertNull(app.appComponent.adsListener);
        assertNull(app.appComponent.nativeAd);
    }
}
