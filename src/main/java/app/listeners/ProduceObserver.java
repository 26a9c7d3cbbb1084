package app.listeners;

import app.filter.engine.RenderState;
import com.zalvavio.pixahop.activity.ProduceActivityV2;
import y.q.o;

public final class ProduceObserver<T> implements o {
    public final ProduceActivityV2 activity;

    public ProduceObserver(ProduceActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object t) {
        // Posting to the view runs the update on its UI thread, whichever thread delivered the
        // state.
        ProduceActivityV2.getBinding(this.activity).messageTextView.post(new ProgressRunnable(this, (RenderState) t));
    }
}
