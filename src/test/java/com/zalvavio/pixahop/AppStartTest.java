/*
 * Boots the app under Robolectric and checks that the application's start-up wiring ran. It then
 * builds the launcher activity and lets the main looper run for about three seconds, so the window
 * gets a size. The OpenGL configuration must be set before the activity is built. The picture and
 * screenshot options are read from system properties, and each is skipped when its property is
 * absent or empty.
 */
package com.zalvavio.pixahop;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does: Robolectric creates MainApplication from the manifest, then the
 * manifest's launcher activity is built from the launch Intent. This is also the README's start
 * command: with -Dpicture=FILE the picture is handed in the Intent, with -Dscreenshot=FILE.png the
 * screen is saved as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherStartsThroughMainApplication() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // the device supports OpenGL ES 2.0, as GPUImage's preview asks
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        // This is done before buildActivity, so the launcher sees the configuration while it
        // creates its views.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        // appContext is the very instance Robolectric created, which shows that the application's
        // start-up code ran.
        assertSame(app, MainApplication.appContext);
        // Scans the planted trees in e0.a.a.c for a CrashlyticsLogTree instance.
        assertTrue(Arrays.asList(e0.a.a.c).stream().anyMatch(t -> t instanceof app.log.CrashlyticsLogTree));

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(intent);
        String picture = System.getProperty("picture");
        // An empty property counts as absent, and the launcher then starts with no data in its
        // Intent.
        if (picture != null && !picture.isEmpty()) {
            intent.setData(Uri.fromFile(new File(picture)));
        }
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Thirty rounds of idling plus 100 ms sleeps give work outside the main looper time to
        // post its results; idling alone would not wait for it.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View screen = activity.getWindow().getDecorView();
        assertTrue(screen.getWidth() > 0 && screen.getHeight() > 0);

        String screenshot = System.getProperty("screenshot");
        if (screenshot != null && !screenshot.isEmpty()) {
            // Draws the decor view into a bitmap of the same size and writes it as PNG. PNG is
            // lossless, so the quality value of 100 has no effect.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(screenshot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
