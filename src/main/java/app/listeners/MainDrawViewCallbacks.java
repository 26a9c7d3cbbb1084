/*
 * Reacts to DrawView4 events in MainActivity2 by refreshing the filter preview, and when a drawing
 * finishes copies the view's normalized paths, pins and frozen frame into the activity's motion
 * sequence before applying it to the filter controller. onOpPerformed and onDrawComplete go
 * through runOnUiThread; the other callbacks act on the thread that calls them. Every controller
 * call is guarded by a null check, so events before a controller exists change only activity
 * state.
 */
package app.listeners;

import android.graphics.Bitmap;

import app.draw.PathRecorder;
import app.draw.PinSet;
import app.draw.VertexCoord;
import app.filter.engine.FilterController;
import kotlin.jvm.internal.Intrinsics;
import com.zalvavio.pixahop.activity.MainActivity2;
import com.zalvavio.pixahop.widget.DrawView4;

import java.util.ArrayList;

public final class MainDrawViewCallbacks implements DrawView4.OpListener {
    public final MainActivity2 activity;

    public MainDrawViewCallbacks(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onOpPerformed() {
        // runOnUiThread runs the task at once when already on the UI thread and otherwise queues
        // it there.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                MainDrawViewCallbacks.this.activity.refreshState();
                FilterController c = MainDrawViewCallbacks.this.activity.filterController;
                if (c != null) {
                    c.refreshView();
                }
            }
        });
    }

    @Override
    public void onPinsChanged() {
        FilterController c = this.activity.filterController;
        if (c != null) {
            c.refreshView();
        }
    }

    @Override
    public void onPathsChanged() {
        FilterController c = this.activity.filterController;
        if (c != null) {
            c.refreshView();
        }
    }

    @Override
    public void onDrawComplete() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // Copy the drawn paths, pins and frozen frame into the motion parameters.
                MainActivity2 owner = MainDrawViewCallbacks.this.activity;
                ArrayList<PathRecorder> normalizedPaths = owner.binding.drawView.getNormalizedPaths();
                owner.motionSequence.motions = normalizedPaths;
                PinSet normalizedPins = owner.binding.drawView.getNormalizedPins();
                owner.motionSequence.pins = normalizedPins;
                Bitmap frozenBitmap = owner.binding.drawView.getFrozenBitmap();
                owner.motionSequence.frozenBitmap = frozenBitmap;
                // Without a controller the motion sequence is still updated on the activity; only
                // the apply and refresh are skipped.
                FilterController controller = owner.filterController;
                if (controller != null) {
                    controller.applyCurveParams(owner.motionSequence);
                }
                FilterController controller1 = MainDrawViewCallbacks.this.activity.filterController;
                if (controller1 != null) {
                    controller1.refreshView();
                }
            }
        });
    }

    @Override
    public void onVertexChanged(VertexCoord coord) {
        // The coordinate is only checked for null; the refresh does not use it.
        Intrinsics.checkNotNullParameter(coord, "vc");
        FilterController c = this.activity.filterController;
        if (c != null) {
            Intrinsics.checkNotNullParameter(coord, "vc");
            Intrinsics.checkNotNullParameter(coord, "<set-?>");
            c.refreshView();
        }
    }
}
