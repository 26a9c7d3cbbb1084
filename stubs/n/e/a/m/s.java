package n.e.a.m;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

/** Stands in for Glide's Transformation of a Bitmap. */
public interface s extends Transformation<Bitmap> {
}
