package app.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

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

    static final class PictureTarget extends n.e.a.q.h.g {
        final List<Object> resources = new ArrayList<>();

        @Override
        public void b(Object resource, n.e.a.q.i.b transition) {
            resources.add(resource);
        }
    }

    @Test
    public void pictureLoadedThroughTheManagerEndsInTheTarget() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "picture.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_ARGB), "png", file);
        List<Object> heard = new ArrayList<>();
        n.e.a.q.d listener = new n.e.a.q.d() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
                heard.add(model);
                return false;
            }
        };
        ImageRequestManager manager = n.e.a.c.f(context);
        assertSame(manager, n.e.a.c.f(context));
        // Plain options are copied into ImageRequestOptions and become the manager's defaults.
        manager.p((n.e.a.q.e) new n.e.a.q.e().p(20, 15));
        PictureTarget target = new PictureTarget();

        // A null listener is skipped; the later model replaces the earlier one.
        manager.j().B(null).B(listener).K("no-such-picture").J(file).F(target);
        for (int i = 0; i < 500 && target.resources.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, target.resources.size());
        Bitmap bitmap = (Bitmap) target.resources.get(0);
        assertEquals(20, bitmap.getWidth());
        assertEquals(15, bitmap.getHeight());
        assertEquals(List.of(file), heard);
    }
}
