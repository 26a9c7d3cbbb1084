package app.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.ArrayList;

import n.e.a.f;
import n.e.a.h;
import n.e.a.i;
import n.e.a.m.m;
import n.e.a.m.n_2;
import n.e.a.m.s;
import n.e.a.m.u.k;
import n.e.a.m.w.c.l;
import n.e.a.q.d;

/**
 * The overrides cast back to ImageRequestBuilder so chained calls keep this type; a result of
 * another class throws ClassCastException.
 */
public class ImageRequestBuilder<TranscodeType> extends h<TranscodeType> implements Cloneable {
    public ImageRequestBuilder(final n.e.a.c c, final i i, final Class<TranscodeType> clazz, final Context context) {
        super(c, i, clazz, context);
    }
    
    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder)super.clone();
    }
    
    /**
     * Returns clone(), so the copy is also an ImageRequestBuilder.
     */
    @Override
    public n.e.a.q.a d_5() {
        return clone();
    }
    
    @Override
    public n.e.a.q.a A(final boolean b) {
        return (ImageRequestBuilder)super.A(b);
    }
    
    @Override
    public h C_2(final n.e.a.q.a n) {
        return (ImageRequestBuilder)super.C_2(n);
    }
    
    @Override
    public h B(final d d) {
        // A null listener is ignored. The list is created on the first non-null add, so K stays
        // null until then.
        if (d != null) {
            if (this.K == null) {
                this.K = new ArrayList<>();
            }
            this.K.add(d);
        }
        return this;
    }
    
    @Override
    public n.e.a.q.a a(final n.e.a.q.a n) {
        // a and C_2 behave the same here, because both go through super.C_2.
        return (ImageRequestBuilder)super.C_2(n);
    }
    
    @Override
    public n.e.a.q.a e(final Class clazz) {
        return (ImageRequestBuilder)super.e(clazz);
    }
    
    @Override
    public n.e.a.q.a f(final k k) {
        return (ImageRequestBuilder)super.f(k);
    }
    
    @Override
    public n.e.a.q.a g(final l l) {
        return (ImageRequestBuilder)super.g(l);
    }
    
    @Override
    public n.e.a.q.a l() {
        return (ImageRequestBuilder)super.l();
    }
    
    @Override
    public n.e.a.q.a m() {
        return (ImageRequestBuilder)super.m();
    }
    
    @Override
    public n.e.a.q.a n() {
        return (ImageRequestBuilder)super.n();
    }
    
    @Override
    public n.e.a.q.a p(final int n, final int n2) {
        return (ImageRequestBuilder)super.p(n, n2);
    }
    
    @Override
    public n.e.a.q.a q(final Drawable drawable) {
        return (ImageRequestBuilder)super.q(drawable);
    }
    
    @Override
    public n.e.a.q.a r(final f f) {
        return (ImageRequestBuilder)super.r(f);
    }
    
    @Override
    public n.e.a.q.a t(final n_2 n_2, final Object o) {
        return (ImageRequestBuilder)super.t(n_2, o);
    }
    
    @Override
    public n.e.a.q.a u(final m m) {
        return (ImageRequestBuilder)super.u(m);
    }
    
    @Override
    public n.e.a.q.a v(final boolean b) {
        return (ImageRequestBuilder)super.v(b);
    }
    
    @Override
    public n.e.a.q.a w(final s s) {
        return (ImageRequestBuilder)x(s, true);
    }
    
    /**
     * I, J and K all store the model in J and set M to true without calling the superclass. A
     * later call replaces the earlier model.
     */
    @Override
    public h I(final Uri uri) {
        this.J = uri;
        this.M = true;
        return this;
    }
    
    @Override
    public h J(final Object j) {
        this.J = j;
        this.M = true;
        return this;
    }
    
    @Override
    public h K(final String j) {
        this.J = j;
        this.M = true;
        return this;
    }
}
