/*
 * Writes a small PNG into the cache directory and loads it as a Bitmap through the
 * ImageRequestManager that Glide.with returns. It then checks that the manager's default options,
 * its listener chaining and its model replacement all reach the target. The listener records each
 * model it hears about, and the target records each bitmap. The main looper is idled in a loop
 * because the results come back through it, and Robolectric runs it only when asked.
 */
package app.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageRequestManagerTest {

    /**
     * Collects every bitmap delivered, so the test can tell "none yet" from "exactly one".
     * onLoadCleared does nothing because the list is read only after loading.
     */
    static final class PictureTarget extends CustomTarget<Bitmap> {
        final List<Object> resources = new ArrayList<>();

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            resources.add(resource);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
        }
    }

    @Test
    public void pictureLoadedThroughTheManagerEndsInTheTarget() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "picture.png");
        // A blank 40 x 30 image. The 20 x 15 override halves both sides, so the size assertions
        // below show the manager's defaults were applied instead of the file's own size.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_ARGB), "png", file);
        List<Object> heard = new ArrayList<>();
        RequestListener<Bitmap> listener = new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                heard.add(model);
                // Returning false lets Glide go on to hand the bitmap to the target as well;
                // returning true would leave target.resources empty.
                return false;
            }
        };
        ImageRequestManager manager = (ImageRequestManager) Glide.with(context);
        // The same manager comes back for the same context, so options set on it here apply to the
        // request built from it below.
        assertSame(manager, Glide.with(context));
        // Plain options are copied into ImageRequestOptions and become the manager's defaults.
        manager.setRequestOptions(new RequestOptions().override(20, 15));
        PictureTarget target = new PictureTarget();

        // A null listener is skipped; the later model replaces the earlier one.
        manager.asBitmap().addListener(null).addListener(listener).load("no-such-picture").load((Object) file).into(target);
        // Up to 500 rounds of 10 ms, about five seconds; the loop stops as soon as one bitmap has
        // arrived.
        for (int i = 0; i < 500 && target.resources.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, target.resources.size());
        Bitmap bitmap = (Bitmap) target.resources.get(0);
        assertEquals(20, bitmap.getWidth());
        assertEquals(15, bitmap.getHeight());
        // Only the file is heard, never "no-such-picture", so the string model was dropped before
        // the request ran.
        assertEquals(List.of(file), heard);
    }
}
