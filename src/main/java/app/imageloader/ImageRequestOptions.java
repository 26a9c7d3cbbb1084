package app.imageloader;

import android.graphics.drawable.Drawable;

import n.e.a.f;
import n.e.a.m.m;
import n.e.a.m.n_2;
import n.e.a.m.s;
import n.e.a.m.u.k;
import n.e.a.m.w.c.l;
import n.e.a.q.e;

/**
 * Each override casts the superclass result back to ImageRequestOptions so chained calls keep this
 * type. A result of any other class throws ClassCastException.
 */
public final class ImageRequestOptions extends e implements Cloneable {
    
    @Override
    public Object clone() {
        // clone() and d_5() return the same kind of copy.
        return (ImageRequestOptions)super.d_5();
    }
    
    @Override
    public n.e.a.q.a d_5() {
        return (ImageRequestOptions)super.d_5();
    }
    
    @Override
    public n.e.a.q.a A(final boolean b) {
        return (ImageRequestOptions)super.A(b);
    }
    
    @Override
    public n.e.a.q.a a(final n.e.a.q.a n) {
        return (ImageRequestOptions)super.a(n);
    }
    
    @Override
    public n.e.a.q.a b() {
        return (ImageRequestOptions)super.b();
    }
    
    @Override
    public n.e.a.q.a c() {
        return (ImageRequestOptions)super.c();
    }
    
    /**
     * Typed alias of a(...). ImageRequestManager uses it to move options of another class into
     * this type.
     */
    public ImageRequestOptions applyOptions(final n.e.a.q.a<?> n) {
        return (ImageRequestOptions)super.a(n);
    }
    
    @Override
    public n.e.a.q.a e(final Class clazz) {
        return (ImageRequestOptions)super.e(clazz);
    }
    
    @Override
    public n.e.a.q.a f(final k k) {
        return (ImageRequestOptions)super.f(k);
    }
    
    @Override
    public n.e.a.q.a g(final l l) {
        return (ImageRequestOptions)super.g(l);
    }
    
    /**
     * Unlike the other overrides, this one does not delegate. It only sets x to true and returns
     * this same instance.
     */
    @Override
    public n.e.a.q.a k() {
        x = true;
        return this;
    }
    
    @Override
    public n.e.a.q.a l() {
        return (ImageRequestOptions)super.l();
    }
    
    @Override
    public n.e.a.q.a m() {
        return (ImageRequestOptions)super.m();
    }
    
    @Override
    public n.e.a.q.a n() {
        return (ImageRequestOptions)super.n();
    }
    
    @Override
    public n.e.a.q.a p(final int n, final int n2) {
        return (ImageRequestOptions)super.p(n, n2);
    }
    
    @Override
    public n.e.a.q.a q(final Drawable drawable) {
        return (ImageRequestOptions)super.q(drawable);
    }
    
    @Override
    public n.e.a.q.a r(final f f) {
        return (ImageRequestOptions)super.r(f);
    }
    
    @Override
    public n.e.a.q.a t(final n_2 n_2, final Object o) {
        return (ImageRequestOptions)super.t(n_2, o);
    }
    
    @Override
    public n.e.a.q.a u(final m m) {
        return (ImageRequestOptions)super.u(m);
    }
    
    @Override
    public n.e.a.q.a v(final boolean b) {
        return (ImageRequestOptions)super.v(b);
    }
    
    @Override
    public n.e.a.q.a w(final s s) {
        return (ImageRequestOptions)x(s, true);
    }
}
