package n.e.a.m.u;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Stands in for Glide's DiskCacheStrategy. */
public abstract class k extends DiskCacheStrategy {
}
