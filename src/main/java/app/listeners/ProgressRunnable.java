/*
 * Applies one RenderState to TestProduceActivity's screen: it shows the progress as a percentage
 * in the text and the circular indicator, then acts on the status. Ordinal 0 with an output path
 * stores the path and switches to sharing; ordinals 1 and 3 show cancelled or failed and move the
 * buttons to TO_REPRODUCE; any other ordinal leaves only the progress update.
 */
package app.listeners;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.filter.engine.RenderState;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zalvavio.pixahop.R;
import com.zalvavio.pixahop.activity.TestProduceActivity;

public final class ProgressRunnable implements Runnable {
    public final ProduceObserver observer;
    public final RenderState result;

    public ProgressRunnable(ProduceObserver observer, RenderState result) {
        this.observer = observer;
        this.result = result;
    }

    @Override
    public final void run() {
        TestProduceActivity.ProduceState messageRes;
        // Progress is treated as a fraction: 0.456 gives 45, shown as "45%"; the int cast
        // truncates.
        int i = (int) (this.result.progress * 100f);
        TextView textView = TestProduceActivity.getBinding(this.observer.activity).messageTextView;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.messageTextView");
        textView.setText(i + "%");
        CircularProgressIndicator progressView = TestProduceActivity.getBinding(this.observer.activity).progressCircular;
        Intrinsics.checkNotNullExpressionValue(progressView, "binding.progressCircular");
        progressView.setProgress(i);
        // Branches on the status constant's declaration position, so reordering that enum's
        // constants changes which branch runs.
        int ordinal = this.result.status.ordinal();
        if (ordinal == 0) {
            ProgressBar progress = TestProduceActivity.getBinding(this.observer.activity).progressCircular;
            Intrinsics.checkNotNullExpressionValue(progress, "binding.progressCircular");
            // INVISIBLE: the circle is hidden but keeps its space.
            progress.setVisibility(View.INVISIBLE);
            String outputPath = this.result.message;
            // With no output path, ordinal 0 only hides the circle; the text keeps the percentage
            // and the buttons stay as they were.
            if (outputPath != null) {
                TestProduceActivity activity = this.observer.activity;
                Intrinsics.checkNotNull(outputPath);
                activity.videoPath = outputPath;
                textView = TestProduceActivity.getBinding(this.observer.activity).messageTextView;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.messageTextView");
                // The done text replaces the percentage set above.
                textView.setText(this.observer.activity.getString(R.string.done));
                this.observer.activity.updateButtons(TestProduceActivity.ProduceState.TO_SHARE);
            }
        } else if (ordinal == 1) {
            // Cancelled and failed both leave the buttons in the TO_REPRODUCE state.
            messageRes = TestProduceActivity.ProduceState.TO_REPRODUCE;
            ProgressBar progress2 = TestProduceActivity.getBinding(this.observer.activity).progressCircular;
            Intrinsics.checkNotNullExpressionValue(progress2, "binding.progressCircular");
            progress2.setVisibility(View.INVISIBLE);
            textView = TestProduceActivity.getBinding(this.observer.activity).messageTextView;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.messageTextView");
            textView.setText(this.observer.activity.getString(R.string.cancelled));
            this.observer.activity.updateButtons(messageRes);
        } else if (ordinal == 3) {
            messageRes = TestProduceActivity.ProduceState.TO_REPRODUCE;
            ProgressBar progress3 = TestProduceActivity.getBinding(this.observer.activity).progressCircular;
            Intrinsics.checkNotNullExpressionValue(progress3, "binding.progressCircular");
            progress3.setVisibility(View.INVISIBLE);
            textView = TestProduceActivity.getBinding(this.observer.activity).messageTextView;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.messageTextView");
            // Same steps as the cancelled branch except for the message.
            textView.setText(this.observer.activity.getString(R.string.failed));
            this.observer.activity.updateButtons(messageRes);
        }
    }
}
