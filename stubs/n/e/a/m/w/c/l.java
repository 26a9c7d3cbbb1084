package n.e.a.m.w.c;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/** Stands in for Glide's DownsampleStrategy. */
public abstract class l extends DownsampleStrategy {
}
