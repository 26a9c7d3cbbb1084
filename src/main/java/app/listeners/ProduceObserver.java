/*
 * LiveData observer for TestProduceActivity that posts each RenderState to the message text view's
 * queue, where ProgressRunnable updates the screen. Values must be RenderState, or the cast fails.
 */
package app.listeners;

import app.filter.engine.RenderState;
import com.zalvavio.pixahop.activity.TestProduceActivity;

import androidx.lifecycle.Observer;

public final class ProduceObserver<T> implements Observer<T> {
    public final TestProduceActivity activity;

    public ProduceObserver(TestProduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(T t) {
        TestProduceActivity.getBinding(this.activity).messageTextView.post(new ProgressRunnable(this, (RenderState) t));
    }
}
