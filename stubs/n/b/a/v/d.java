package n.b.a.v;

import android.animation.ValueAnimator;

import com.airbnb.lottie.utils.LottieValueAnimator;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stands in for Lottie's frame animator ({@code LottieValueAnimator}), which it extends:
 * {@code e} is its update-listener set (each listener is called on every frame), {@code o} its
 * running flag, {@code k()} pauses.
 */
public final class d extends LottieValueAnimator {
    public final Set<ValueAnimator.AnimatorUpdateListener> e = new CopyOnWriteArraySet<>();
    public boolean o;

    public d() {
        addUpdateListener(animation -> {
            for (ValueAnimator.AnimatorUpdateListener listener : e) {
                listener.onAnimationUpdate(animation);
            }
        });
    }

    public void k() {
        pauseAnimation();
    }

    @Override
    protected void postFrameCallback() {
        super.postFrameCallback();
        o = running;
    }

    @Override
    protected void removeFrameCallback(boolean stopRunning) {
        super.removeFrameCallback(stopRunning);
        o = running;
    }
}
