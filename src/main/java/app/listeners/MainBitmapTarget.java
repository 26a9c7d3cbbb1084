/*
 * Glide target that receives the decoded bitmap for MainActivity2 and hands only its pixel width
 * and height to the draw view, along with fit-center scaling, then calls applyImageSize. The
 * bitmap itself is not kept here.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalvavio.pixahop.activity.MainActivity2;
import com.zalvavio.pixahop.widget.DrawView4;

import java.util.Objects;

public final class MainBitmapTarget extends CustomTarget<Bitmap> {
    public final MainActivity2 activity;

    public MainBitmapTarget(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        Intrinsics.checkNotNullParameter(bitmap, "resource");
        DrawView4 drawView = MainActivity2.getBinding(this.activity).drawView;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        ImageView.ScaleType type = ImageView.ScaleType.FIT_CENTER;
        Objects.requireNonNull(drawView);
        // The size and scale type are assigned first, so these fields already hold the new values
        // when applyImageSize runs.
        drawView.imageWidth = width;
        drawView.imageHeight = height;
        drawView.scaleType = type;
        drawView.applyImageSize(width, height);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
