package app.listeners;

import android.widget.ProgressBar;
import android.widget.TextView;

import app.filter.engine.RenderState;
import b0.n.b.j;
import com.zalvavio.pixahop.R;
import com.zalvavio.pixahop.activity.ProduceActivityV2;

/**
 * Applies one RenderState to the produce screen; ProduceObserver posts it to the UI thread.
 */
public final class ProgressRunnable implements Runnable {
    public final ProduceObserver observer;
    public final RenderState result;

    public ProgressRunnable(ProduceObserver observer, RenderState result) {
        this.observer = observer;
        this.result = result;
    }

    @Override
    public final void run() {
        ProduceActivityV2.NextAction messageRes;
        // Scales progress by 100 and truncates, so 0.456 shows "45%".
        int i = (int) (this.result.progress * ((float) 100));
        TextView textView = ProduceActivityV2.getBinding(this.observer.activity).messageTextView;
        j.d(textView, "binding.messageTextView");
        textView.setText(i + "%");
        n.g.b.d.s.b progressView = ProduceActivityV2.getBinding(this.observer.activity).progressCircular;
        j.d(progressView, "binding.progressCircular");
        progressView.setProgress(i);
        // Branches on the status ordinal, so reordering that enum changes which branch runs.
        // Ordinal 2 and any other value only update the percentage.
        int ordinal = this.result.status.ordinal();
        if (ordinal == 0) {
            ProgressBar progress = ProduceActivityV2.getBinding(this.observer.activity).progressCircular;
            j.d(progress, "binding.progressCircular");
            // 4 is View.INVISIBLE: the circle is hidden but keeps its space.
            progress.setVisibility(4);
            String outputPath = this.result.message;
            // With no output path the text keeps the percentage and no next action is set.
            if (outputPath != null) {
                ProduceActivityV2 produceActivityV2 = this.observer.activity;
                j.c(outputPath);
                produceActivityV2.outputPath = outputPath;
                textView = ProduceActivityV2.getBinding(this.observer.activity).messageTextView;
                j.d(textView, "binding.messageTextView");
                textView.setText(this.observer.activity.getString(R.string.done));
                this.observer.activity.setNextAction(ProduceActivityV2.NextAction.TO_SHARE);
            }
        } else if (ordinal == 1) {
            // Cancelled (1) and failed (3) both hide the circle and offer reproducing.
            messageRes = ProduceActivityV2.NextAction.TO_REPRODUCE;
            ProgressBar progress2 = ProduceActivityV2.getBinding(this.observer.activity).progressCircular;
            j.d(progress2, "binding.progressCircular");
            progress2.setVisibility(4);
            textView = ProduceActivityV2.getBinding(this.observer.activity).messageTextView;
            j.d(textView, "binding.messageTextView");
            textView.setText(this.observer.activity.getString(R.string.cancelled));
            this.observer.activity.setNextAction(messageRes);
        } else if (ordinal == 3) {
            messageRes = ProduceActivityV2.NextAction.TO_REPRODUCE;
            ProgressBar progress3 = ProduceActivityV2.getBinding(this.observer.activity).progressCircular;
            j.d(progress3, "binding.progressCircular");
            progress3.setVisibility(4);
            textView = ProduceActivityV2.getBinding(this.observer.activity).messageTextView;
            j.d(textView, "binding.messageTextView");
            textView.setText(this.observer.activity.getString(R.string.failed));
            this.observer.activity.setNextAction(messageRes);
        }
    }
}
