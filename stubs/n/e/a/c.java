package n.e.a;

import android.content.Context;

import app.imageloader.ImageRequestManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;

/**
 * Stands in for Glide's entry (com.bumptech.glide.Glide, 4.11). f(context) is Glide.with(context):
 * Glide's own RequestManagerRetriever binds a manager to the context's lifecycle, and it is built
 * as the generated request API builds it, as the app's ImageRequestManager.
 */
public final class c {
    private static final RequestManagerRetriever RETRIEVER = new RequestManagerRetriever(
            (glide, lifecycle, treeNode, context) -> new ImageRequestManager(
                    new c(glide), new n.e.a.n.h(lifecycle), new n.e.a.n.m(treeNode), context));

    public final Glide a;

    c(Glide a) {
        this.a = a;
    }

    public static ImageRequestManager f(Context context) {
        return (ImageRequestManager) RETRIEVER.get(context);
    }
}
