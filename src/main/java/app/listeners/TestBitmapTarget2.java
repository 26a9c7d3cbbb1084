package app.listeners;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;
import com.zalvavio.pixahop.activity.TestProduceActivity;
import n.e.a.q.h.g;
import n.e.a.q.i.b;

/**
 * Load target of the produce screen's preview tap: puts the reloaded picture into its GPU preview.
 */
public final class TestBitmapTarget2 extends g {
    public final TestProduceActivity activity;

    public TestBitmapTarget2(TestProduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object resource, b transition) {
        Bitmap bitmap = (Bitmap) resource;
        Intrinsics.checkNotNullParameter(bitmap, "resource");
        TestProduceActivity.getBinding(this.activity).gpuPreview.setImage(bitmap);
    }
}
