package n.e.a.m;

import com.bumptech.glide.load.Key;

/** Stands in for Glide's Key. */
public interface m extends Key {
}
