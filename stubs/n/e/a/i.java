package n.e.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.RequestManager;

import n.e.a.q.e;

/**
 * Stands in for Glide's RequestManager and is one: the served manager tracks the requests and
 * follows the lifecycle. j() is asBitmap(), p(options) is setRequestOptions(options); as(type),
 * asDrawable() and load(uri) (i, k, m) are the generated manager's own.
 */
public abstract class i extends RequestManager {
    private static final e DECODE_TYPE_BITMAP = (e) new e().e(Bitmap.class).k();

    public final c e;
    public final Context f_2;

    public i(c glide, n.e.a.n.h lifecycle, n.e.a.n.m treeNode, Context context) {
        super(glide.a, lifecycle, treeNode, context);
        this.e = glide;
        this.f_2 = context;
    }

    public abstract h i(Class clazz);

    public h j() {
        return i(Bitmap.class).C_2(DECODE_TYPE_BITMAP);
    }

    public abstract h k();

    public abstract h m(Uri uri);

    public void p(e options) {
        setRequestOptions(options.options);
    }
}
