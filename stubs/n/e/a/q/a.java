package n.e.a.q;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

import n.e.a.f;
import n.e.a.m.m;
import n.e.a.m.n_2;
import n.e.a.m.s;
import n.e.a.m.u.k;
import n.e.a.m.w.c.l;

/**
 * Stands in for Glide's BaseRequestOptions. Each option is set on the served RequestOptions it
 * holds; x is the lock flag, and a locked object refuses changes as Glide's does. A useAnimationPool,
 * a apply, b autoClone, c centerCrop, d_5 clone, e decode, f diskCacheStrategy, g downsample,
 * k lock, l/m/n optionalCenterCrop/optionalCenterInside/optionalFitCenter, p override,
 * q placeholder, r priority, t set, u signature, v skipMemoryCache, w/x transform.
 */
public abstract class a<T> implements Cloneable {
    public RequestOptions options = new RequestOptions();
    public boolean x;

    private a keep(RequestOptions changed) {
        if (x) {
            throw new IllegalStateException("You cannot modify locked T, consider clone()");
        }
        options = changed;
        return this;
    }

    public a A(boolean b) {
        return keep(options.useAnimationPool(b));
    }

    public a a(a other) {
        return keep(options.apply(other.options));
    }

    public a b() {
        return keep(options.autoClone());
    }

    public a c() {
        return keep(options.centerCrop());
    }

    public a d_5() {
        try {
            a result = (a) super.clone();
            result.options = options.clone();
            result.x = false;
            return result;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public a e(Class clazz) {
        return keep(options.decode(clazz));
    }

    public a f(k k) {
        return keep(options.diskCacheStrategy(k));
    }

    public a g(l l) {
        return keep(options.downsample(l));
    }

    public a k() {
        x = true;
        return this;
    }

    public a l() {
        return keep(options.optionalCenterCrop());
    }

    public a m() {
        return keep(options.optionalCenterInside());
    }

    public a n() {
        return keep(options.optionalFitCenter());
    }

    public a p(int width, int height) {
        return keep(options.override(width, height));
    }

    public a q(Drawable drawable) {
        return keep(options.placeholder(drawable));
    }

    public a r(f priority) {
        return keep(options.priority(priority.a));
    }

    public a t(n_2 option, Object value) {
        return keep(options.set(option.a, value));
    }

    public a u(m key) {
        return keep(options.signature(key));
    }

    public a v(boolean skip) {
        return keep(options.skipMemoryCache(skip));
    }

    public a w(s transformation) {
        return x(transformation, true);
    }

    public a x(s transformation, boolean isRequired) {
        Transformation<Bitmap> t = transformation;
        return keep(isRequired ? options.transform(t) : options.optionalTransform(t));
    }
}
