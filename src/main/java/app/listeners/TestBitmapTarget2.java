/*
 * Receives a bitmap loaded by Glide and shows it in the produce screen's GPU preview, reaching the
 * view through TestProduceActivity's static getBinding.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalvavio.pixahop.activity.TestProduceActivity;

/**
 * Load target of the produce screen's preview tap: puts the reloaded picture into its GPU preview.
 */
public final class TestBitmapTarget2 extends CustomTarget<Bitmap> {
    public final TestProduceActivity activity;

    public TestBitmapTarget2(TestProduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // Kotlin's parameter check throws at once if a null bitmap arrives.
        Intrinsics.checkNotNullParameter(bitmap, "resource");
        TestProduceActivity.getBinding(this.activity).gpuPreview.setImage(bitmap);
    }

    /**
     * Nothing to release: the bitmap goes straight to the preview and is not kept here.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
