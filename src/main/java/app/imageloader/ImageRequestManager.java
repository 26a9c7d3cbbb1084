package app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import n.e.a.h;
import n.e.a.i;
import n.e.a.n.m;
import n.e.a.q.e;

public class ImageRequestManager extends i {
    
    public ImageRequestManager(final n.e.a.c c, final n.e.a.n.h h, final m m, final Context context) {
        super(c, h, m, context);
    }
    
    /**
     * Every builder made here is an ImageRequestBuilder; the casts in k() and m() rely on that.
     */
    @Override
    public h i(final Class clazz) {
        return new ImageRequestBuilder<>(this.e, this, clazz, this.f_2);
    }
    
    @Override
    public ImageRequestBuilder<Bitmap> j() {
        return (ImageRequestBuilder<Bitmap>)super.j();
    }
    
    @Override
    public h k() {
        return (ImageRequestBuilder<Drawable>)this.i((Class<Drawable>)Drawable.class);
    }
    
    @Override
    public h m(final Uri uri) {
        final h<Drawable> k = this.k();
        k.I(uri);
        return (ImageRequestBuilder)k;
    }
    
    @Override
    public void p(final e e) {
        // Options of another class are copied into a new ImageRequestOptions, so super.p only ever
        // receives that type.
        e options;
        if (e instanceof ImageRequestOptions) {
            options = e;
        }
        else {
            options = new ImageRequestOptions().applyOptions((n.e.a.q.a<?>)e);
        }
        super.p(options);
    }
}
