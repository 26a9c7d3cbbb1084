package n.b.a;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;

import n.b.a.v.d;

/**
 * Stands in for Lottie's {@code LottieDrawable}, which it extends: {@code g} is the animator that
 * plays the loaded animation (and moves this drawable's frame), {@code j} the tasks waiting for an
 * animation to be loaded; {@code e()} plays from the start, {@code f()} resumes.
 */
public final class h extends LottieDrawable {
    public final d g = new d();
    public final ArrayList<Runnable> j = new ArrayList<>();

    public h() {
        g.addUpdateListener(animation -> setProgress(g.getAnimatedValueAbsolute()));
    }

    @Override
    public boolean setComposition(LottieComposition composition) {
        g.setComposition(composition);
        boolean changed = super.setComposition(composition);
        for (Runnable task : new ArrayList<>(j)) {
            task.run();
        }
        j.clear();
        return changed;
    }

    public void e() {
        if (getComposition() == null) {
            j.add(this::e);
        } else {
            g.playAnimation();
        }
    }

    public void f() {
        if (getComposition() == null) {
            j.add(this::f);
        } else {
            g.resumeAnimation();
        }
    }
}
