/*
 * playAnimation and resumeAnimation drive only the separate animator g, never LottieDrawable's own
 * animator; g reaches the drawable only through setProgress.
 */
package n.b.a;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.utils.LottieValueAnimator;

import java.util.ArrayList;

/**
 * Stands in for Lottie's {@code LottieDrawable}, which it extends: {@code g} is the animator that
 * plays the loaded animation (and moves this drawable's frame), {@code j} the tasks waiting for an
 * animation to be loaded; {@code playAnimation()} and {@code resumeAnimation()} drive {@code g}.
 */
public final class h extends LottieDrawable {
    public final LottieValueAnimator g = new LottieValueAnimator();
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

    @Override
    public void playAnimation() {
        if (getComposition() == null) {
            j.add(this::playAnimation);
        } else {
            g.playAnimation();
        }
    }

    @Override
    public void resumeAnimation() {
        if (getComposition() == null) {
            j.add(this::resumeAnimation);
        } else {
            g.resumeAnimation();
        }
    }
}
