package n.e.a.q;

import com.bumptech.glide.request.RequestListener;

/** Stands in for Glide's RequestListener; the served request calls it. */
public interface d extends RequestListener<Object> {
}
