/*
 * Builds the particles screen on the application's shared FilterController. onCreate attaches the
 * GPU preview, appends its own SpriteFilter to the view's filter group and puts DrawView4 in
 * disperation mode with a listener that redraws the preview. It also loads the controller's
 * picture when one is set. The speed, size and density views and the shared slider feed
 * setParameter, which writes static MaskPreset fields and redraws. Row buttons pass their index to
 * actions, and setFilter, setSpeed and setTransition follow MainActivity2's rules; a picked video
 * goes to VideoSelectionHandler.
 */
package com.zalvavio.pixahop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.slider.Slider;
import com.zalvavio.pixahop.MainApplication;
import com.zalvavio.pixahop.R;
import com.zalvavio.pixahop.widget.DrawView4;

import java.util.Collections;

import app.draw.VertexCoord;
import app.filter.engine.FilterController;
import app.gl.mask.FilterGroup;
import app.gl.spring.SpriteFilter;
import app.listeners.TestBitmapTarget;
import app.listeners.TestIntLabelFormatter;
import app.listeners.TestRangeSliderListener;
import app.listeners.VideoSelectionHandler;
import jp.co.cyberagent.android.gpuimage.GPUImageViewV2;
import n.h.a.h.motion.MaskPreset;
import unnamed.ParamClickListener;
import unnamed.TestFilterAction;
import unnamed.TestQualityAction;
import unnamed.TestSpeedAction;
import unnamed.TestTransitionAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The particles screen: the application's shared FilterController shows its picture with the
 * particles (SpriteFilter) over it, DrawView4 in its disperation mode takes the pointer, and the
 * shared slider edits the MaskPreset value chosen with the speed, size and density views.
 */
public final class TestActivity extends AppCompatActivity {
    /**
     * Looks up the four views this screen drives; it is built after setContentView, so
     * findViewById finds them.
     */
    public static final class Binding {
        public final DrawView4 drawView;
        public final GPUImageViewV2 gpuPreview;
        public final Slider disperationParameterSlider;
        public final Slider lengthSlider;

        Binding(TestActivity activity) {
            drawView = activity.findViewById(R.id.draw_view);
            gpuPreview = activity.findViewById(R.id.gpu_preview);
            disperationParameterSlider = activity.findViewById(R.id.disperation_parameter_slider);
            lengthSlider = activity.findViewById(R.id.length_slider);
        }
    }

    /** Which MaskPreset value the shared slider edits (0 speed, 1 size, 2 density) and the view showing it. */
    public static final class ParamState {
        /**
         * Starts at 0, so until a parameter view is chosen the slider writes MaskPreset.scaleY.
         */
        public int mode;
        /**
         * Null until set elsewhere; updateDisplay skips the text while it is null.
         */
        public TextView label;
    }

    /**
     * Request code for the video picker, matched in onActivityResult.
     */
    static final int PICK_VIDEO = 1;

    public Binding binding;
    public ParamState paramState = new ParamState();
    public FilterController filterController;
    /**
     * Created with the activity and added to the preview's chain once, in onCreate.
     */
    public final SpriteFilter spriteFilter = new SpriteFilter();

    public static Binding getBinding(TestActivity activity) {
        return activity.binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        binding = new Binding(this);
        filterController = ((MainApplication) getApplication()).getHelper();
        filterController.attachView(binding.gpuPreview);
        // The particles draw over the controller's chain.
        FilterGroup chain = (FilterGroup) binding.gpuPreview.getFilter();
        chain.addFilter(spriteFilter);
        // Set back on the view so it takes up the group with the sprite filter added.
        binding.gpuPreview.setFilter(chain);
        binding.drawView.setDisperationMode();
        binding.drawView.setOnOpFinished(new DrawView4.OpListener() {
            // In disperation mode a touch down, up and each move redraw the preview.
            @Override public void onOpPerformed() { }
            @Override public void onDrawComplete() { }
            @Override public void onPinsChanged() { filterController.refreshView(); }
            @Override public void onPathsChanged() { filterController.refreshView(); }
            @Override public void onVertexChanged(VertexCoord point) { filterController.refreshView(); }
        });
        // With no picture yet there is nothing to load; the main screen sets imagePath when it
        // opens a picture.
        if (filterController.imagePath != null) {
            Glide.with(this).asBitmap().load(filterController.imagePath).into(new TestBitmapTarget(this));
        }
        // The numbers given here, 0, 1 and 2, are the values setParameter compares paramState.mode
        // with.
        findViewById(R.id.param_speed).setOnClickListener(new ParamClickListener(0, this));
        findViewById(R.id.param_size).setOnClickListener(new ParamClickListener(1, this));
        findViewById(R.id.param_density).setOnClickListener(new ParamClickListener(2, this));
        binding.disperationParameterSlider.setLabelFormatter(TestIntLabelFormatter.INSTANCE);
        // fromUser is ignored, so a value set from code also reaches setParameter and MaskPreset.
        binding.disperationParameterSlider.addOnChangeListener((slider, value, fromUser) -> setParameter(value));
        binding.lengthSlider.addOnChangeListener(new TestRangeSliderListener(this));
        String[] labels = getResources().getStringArray(R.array.main_filters);
        for (int k = 0; k < labels.length; k++) addChoice(R.id.filter_row, labels[k], new TestFilterAction(k, this));
        labels = getResources().getStringArray(R.array.main_speeds);
        for (int k = 0; k < labels.length; k++) addChoice(R.id.speed_row, labels[k], new TestSpeedAction(k, this));
        labels = getResources().getStringArray(R.array.main_transitions);
        for (int k = 0; k < labels.length; k++) addChoice(R.id.transition_row, labels[k], new TestTransitionAction(k, this));
        // Each action is given its row index k and this activity.
        labels = getResources().getStringArray(R.array.test_qualities);
        for (int k = 0; k < labels.length; k++) addChoice(R.id.quality_row, labels[k], new TestQualityAction(k, this));
        findViewById(R.id.pick_video).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), PICK_VIDEO));
    }

    private void addChoice(int rowId, String label, Function2<View, Boolean, Unit> action) {
        Button button = new Button(this);
        button.setText(label);
        // The actions never read the Boolean.
        button.setOnClickListener(v -> action.invoke(v, true));
        ((ViewGroup) findViewById(rowId)).addView(button);
    }

    /** A pick hands its video as a picker item; a pick that returns no video hands null. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick does nothing; only an OK result reaches onVideoSelected.
        if (requestCode == PICK_VIDEO && resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                n.d.a.f.g item = new n.d.a.f.g();
                // Only the Uri's path is passed on, not the Uri itself.
                item.e = data.getData().getPath();
                onVideoSelected(Collections.singletonList(item));
            } else {
                onVideoSelected(null);
            }
        }
    }

    public void onVideoSelected(java.util.List<? extends n.d.a.f.g> list) {
        // A new VideoSelectionHandler is made for each call and given the list as it is, null
        // included.
        new VideoSelectionHandler(this).invoke(list);
    }

    /** Sets the value paramState.mode chose, undoing ParamClickListener's scaling of it. */
    void setParameter(float value) {
        // Example: in mode 0 a slider value of 150 sets scaleY to 1.5, and in mode 2 a value of
        // 30.07 gives 300.7, truncated to 300. A mode outside 0 to 2 changes nothing but still
        // refreshes.
        if (paramState.mode == 0) {
            MaskPreset.scaleY = value / 100;
        } else if (paramState.mode == 1) {
            MaskPreset.scaleX = value / 100;
        } else if (paramState.mode == 2) {
            MaskPreset.durationMs = (int) (value * 10);
        }
        // Both unread flags are false and redraw is true, so the new value is shown and drawn.
        updateDisplay(false, false, true);
    }

    /**
     * Shows the slider's value in the chosen parameter's view and, with redraw, redraws the preview.
     * Every caller passes false for the first two flags and no line gives them a meaning, so they
     * are not read.
     */
    public void updateDisplay(boolean first, boolean second, boolean redraw) {
        if (paramState.label != null) {
            paramState.label.setText(TestIntLabelFormatter.INSTANCE.getFormattedValue(binding.disperationParameterSlider.getValue()));
        }
        if (redraw) {
            filterController.refreshView();
        }
    }

    /** Kotlin's default-argument form of updateDisplay: mask bit 4 gives redraw its default, true. */
    public static void updateDisplay$default(TestActivity activity, boolean first, boolean second, boolean redraw, int mask) {
        // Example: mask 4 forces redraw to true whatever is passed, and mask 0 keeps the passed
        // redraw; first and second are handed on unchanged.
        activity.updateDisplay(first, second, (mask & 4) != 0 || redraw);
    }

    /** As on the main screen: the colour values of filter kind 0 to 4 through the controller's setters. */
    public static void setFilter(TestActivity activity, long filter) {
        // FILTERS and the apply methods live in MainActivity2, so a change there affects both
        // screens.
        MainActivity2.applyFilter(activity.filterController, filter);
    }

    /** As on the main screen: 999 shows the length slider; any other speed s hides it and sets it to s * 10. */
    public static void setSpeed(TestActivity activity, long speed) {
        MainActivity2.applySpeed(activity.binding.lengthSlider, speed);
    }

    /** As on the main screen: transition 0 turns the camera move off; 1 to 5 play that camera move. */
    public static void setTransition(TestActivity activity, long transition) {
        MainActivity2.applyTransition(activity.filterController, transition);
    }

    /**
     * Quality 0, 2 or 4 sets the particles' shared mask size to 100, 300 or 500, so the middle
     * choice keeps MaskPreset's default of 300, and redraws the preview.
     */
    public static void setQuality(TestActivity activity, long quality) {
        // Quality k gives 100 * (k + 1), so 1 gives 200 and 3 gives 400; the long result is
        // narrowed to int.
        MaskPreset.maskSize = (int) (100 * (quality + 1));
        // Redraws at once after the size changes.
        activity.filterController.refreshView();
    }
}
