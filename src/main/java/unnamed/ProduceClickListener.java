/*
 * Every branch works on the TestProduceActivity held in target, reading its producer
 * FilterController, its view model, its videoPath or its view binding. A null producer is
 * tolerated in each branch that uses it, and a null videoPath makes sharing a no-op.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import app.filter.engine.FilterController;

import com.zalvavio.pixahop.activity.TestProduceActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * One click handler for TestProduceActivity. Kind 0 toggles play/pause, 1 starts processing and
 * closes the screen, and 2 ends the animator and refreshes the preview. Kind 3 only starts
 * processing, 4 shares the video and 5 only refreshes the preview.
 */
public final class ProduceClickListener implements View.OnClickListener {
    // Selects which of the bundled click actions this instance runs.
    public final int kind;
    /**
     * Must be a TestProduceActivity, because every branch casts it.
     */
    public final Object target;

    public ProduceClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                TestProduceActivity activity = (TestProduceActivity) this.target;
                activity.getViewModel().startProcessing();
                activity.finish();
            } else if (i == 2) {
                FilterController filterController = ((TestProduceActivity) this.target).producer;
                if (filterController != null) {
                    // With no producer, the animator is skipped and only the preview refresh runs.
                    filterController.animator.end();
                }
                TestProduceActivity.refreshPreview((TestProduceActivity) this.target);
            } else if (i == 3) {
                TestProduceActivity activity = (TestProduceActivity) this.target;
                activity.getViewModel().startProcessing();
            } else if (i == 4) {
                TestProduceActivity activity = (TestProduceActivity) this.target;
                String videoPath = activity.videoPath;
                // Without a recorded videoPath, the share click does nothing.
                if (videoPath != null) {
                    // For a package named p, the authority becomes p.FileProvider and must match a
                    // provider declared for the app. FileProvider.getUriForFile throws
                    // IllegalArgumentException for a file outside that provider's configured
                    // paths.
                    File file = new File(videoPath);
                    // From API 24 on the file is shared as a content URI through the app's FileProvider.
                    Uri uri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(activity.getBaseContext(), activity.getBaseContext().getPackageName() + ".FileProvider", file) : Uri.fromFile(file);
                    ComponentName componentName = activity.getComponentName();
                    Intent action = new Intent().setAction("android.intent.action.SEND");
                    // The calling package and activity are stored under both the androidx and the
                    // older support key names, so a receiver reading either key finds them.
                    action.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
                    action.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
                    action.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
                    action.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
                    action.addFlags(524288);
                    if (!"android.intent.action.SEND".equals(action.getAction())) {
                        action.setAction("android.intent.action.SEND");
                    }
                    // The video goes out as the STREAM extra, typed video/mp4.
                    action.putExtra("android.intent.extra.STREAM", uri);
                    action.setType("video/mp4");
                    boolean isMultiple = true;
                    if (!"android.intent.action.SEND_MULTIPLE".equals(action.getAction())) {
                        isMultiple = false;
                    }
                    if (isMultiple) {
                        action.setAction("android.intent.action.SEND");
                        action.removeExtra("android.intent.extra.STREAM");
                    }
                    activity.startActivity(Intent.createChooser(action, "Share video..."));
                }
            } else if (i == 5) {
                TestProduceActivity.refreshPreview((TestProduceActivity) this.target);
            } else {
                // Kinds outside 0 to 5 throw a NullPointerException.
                throw null;
            }
        } else {
            FilterController filterController = ((TestProduceActivity) this.target).producer;
            // A null producer counts as not playing, so it takes the hide path below.
            boolean isPlaying = true;
            if (filterController == null || !filterController.isPlaying()) {
                isPlaying = false;
            }
            // Visibility follows the state before the toggle. The button is shown if it was
            // playing and made invisible if not.
            if (isPlaying) {
                ImageView playPauseBtn = TestProduceActivity.getBinding((TestProduceActivity) this.target).playPauseBtn;
                Intrinsics.checkNotNullExpressionValue(playPauseBtn, "binding.playPauseBtn");
                playPauseBtn.setVisibility(View.VISIBLE);
                // The producer is read again rather than reusing filterController. togglePlayback
                // runs only when it is non-null, and this branch returns in both cases so the hide
                // path below is skipped.
                FilterController current = ((TestProduceActivity) this.target).producer;
                if (current != null) {
                    current.togglePlayback();
                    return;
                }
                return;
            }
            ImageView playPauseBtn = TestProduceActivity.getBinding((TestProduceActivity) this.target).playPauseBtn;
            Intrinsics.checkNotNullExpressionValue(playPauseBtn, "binding.playPauseBtn");
            // INVISIBLE hides the button but keeps its space in the layout.
            playPauseBtn.setVisibility(View.INVISIBLE);
            FilterController current = ((TestProduceActivity) this.target).producer;
            if (current != null) {
                current.togglePlayback();
            }
        }
    }
}
