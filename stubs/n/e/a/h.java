package n.e.a;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

import n.e.a.q.d;
import n.e.a.q.h.g;

/**
 * Stands in for Glide's RequestBuilder. It holds the model (J, set flag M) and the listeners (K),
 * which the generated builder's load and addListener (I, J, K, B) fill; F(target) is into(target):
 * the served RequestBuilder of the manager loads the model and ends in the target's
 * b(resource, transition).
 */
public abstract class h<TranscodeType> extends n.e.a.q.a<h<TranscodeType>> {
    private final i manager;
    private final Class<TranscodeType> type;
    public Object J;
    public List<d> K;
    public boolean M;

    public h(c glide, i manager, Class<TranscodeType> type, Context context) {
        this.manager = manager;
        this.type = type;
    }

    @Override
    public h<TranscodeType> clone() {
        h<TranscodeType> result = (h<TranscodeType>) super.d_5();
        if (result.K != null) {
            result.K = new ArrayList<>(result.K);
        }
        return result;
    }

    public h C_2(n.e.a.q.a n) {
        return (h) super.a(n);
    }

    public abstract h B(d listener);

    public abstract h I(Uri uri);

    public abstract h J(Object model);

    public abstract h K(String model);

    public <Y extends g> Y F(Y target) {
        if (!M) {
            throw new IllegalArgumentException("You must call #load() before calling #into()");
        }
        RequestBuilder served = manager.as(type).apply(options).load(J);
        if (K != null) {
            for (d listener : K) {
                served.addListener(listener);
            }
        }
        served.into(target);
        return target;
    }
}
