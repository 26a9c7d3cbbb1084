/*
 * Checks that both zoom views pass their given size to their first child, the drawing surface.
 * Each view is measured at exactly 300 wide and at most 200 high. It must report 300 wide, and its
 * child must be 300 x 200, taking the AT_MOST limit as its full height.
 */
package com.zalvavio.pixahop.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZoomGPUImageViewTest {
    @Test
    public void givenSizesReachTheDrawingSurface() {
        // Robolectric reports no OpenGL ES version, and GPUImage refuses to start below 2.0.
        Application app = RuntimeEnvironment.getApplication();
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // Upper 16 bits hold the major version and the lower 16 the minor, so 0x20000 is 2.0.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        for (FrameLayout view : new FrameLayout[]{new ZoomGPUImageView(app, null), new ZoomGPUImageViewV2(app, null)}) {
            view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.AT_MOST));
            assertEquals(300, view.getMeasuredWidth());
            assertEquals(300, view.getChildAt(0).getMeasuredWidth());
            assertEquals(200, view.getChildAt(0).getMeasuredHeight());
        }
    }
}
