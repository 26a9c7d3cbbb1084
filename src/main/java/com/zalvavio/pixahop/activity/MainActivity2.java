/*
 * Wires the editing screen's views to the application's shared FilterController. onCreate builds
 * Binding, attaches the GPU preview and hooks up DrawView4, the sliders and the mode buttons. It
 * also fills the filter, speed and transition rows with one button per string-array entry, each
 * action given its index and the activity. A picture from the Intent or the picker is copied to a
 * file if needed, passed to the controller by path and loaded into both preview and draw view, and
 * refreshState then mirrors the controller's state on the buttons. TestActivity reuses the
 * package-private apply methods, so FILTERS and the speed and transition rules hold for both
 * screens.
 */
package com.zalvavio.pixahop.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.slider.Slider;
import com.zalvavio.pixahop.MainApplication;
import com.zalvavio.pixahop.R;
import com.zalvavio.pixahop.widget.DotView;
import com.zalvavio.pixahop.widget.DrawView4;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.filter.engine.FilterController;
import app.listeners.ChartIntLabelFormatter;
import app.listeners.MainBitmapTarget;
import app.listeners.MainDrawViewCallbacks;
import app.listeners.MainRangeSliderListener;
import app.listeners.MainStrokeVisibilityListener;
import app.listeners.MainStrokeWidthListener;
import app.listeners.SliderIntLabelFormatter;
import jp.co.cyberagent.android.gpuimage.GPUImageViewV2;
import n.h.a.h.motion.MotionSequence;
import unnamed.MainFilterAction;
import unnamed.MainSpeedAction;
import unnamed.MainTransitionAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The editing screen and launcher. The picture comes from the starting Intent's Uri, or the screen
 * asks for one; the user draws curves, pins and frozen areas on DrawView4, and the application's
 * shared FilterController shows the motion on the GPU preview.
 */
public final class MainActivity2 extends AppCompatActivity {
    /**
     * Looks up the screen's views once; it must be built after setContentView, or findViewById
     * returns null.
     */
    public static final class Binding {
        public final DrawView4 drawView;
        public final DotView strokeWidthView;
        public final GPUImageViewV2 gpuPreview;
        public final Slider strokeWidthSlider;
        public final Slider lengthSlider;
        public final Button playButton;
        public final Button produceButton;

        Binding(MainActivity2 activity) {
            drawView = activity.findViewById(R.id.draw_view);
            strokeWidthView = activity.findViewById(R.id.stroke_width_view);
            gpuPreview = activity.findViewById(R.id.gpu_preview);
            strokeWidthSlider = activity.findViewById(R.id.stroke_width_slider);
            lengthSlider = activity.findViewById(R.id.length_slider);
            playButton = activity.findViewById(R.id.play);
            produceButton = activity.findViewById(R.id.produce);
        }
    }

    /**
     * Request code for the picture picker; onActivityResult acts only on results that carry it.
     */
    static final int PICK_PICTURE = 1;
    // Per filter kind: brightness, contrast, hue, saturation, temperature on the controller's
    // setter scales (50, 25, 0, 50 and 33.3 leave the picture as it is; 33.3 is 5000 K).
    static final float[][] FILTERS = {{50, 25, 0, 50, 33.3f}, {50, 25, 0, 55, 80}, {50, 25, 0, 50, 0},
            {52, 35, 0, 90, 33.3f}, {50, 30, 0, 0, 33.3f}};

    public Binding binding;
    public FilterController filterController;
    public MotionSequence motionSequence = new MotionSequence(null, null, null, 0.0F, 15);

    /**
     * Gives static access to binding for code that holds only the activity.
     */
    public static Binding getBinding(MainActivity2 activity) {
        return activity.binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        binding = new Binding(this);
        filterController = ((MainApplication) getApplication()).getHelper();
        // The controller comes from the application, so TestActivity works on the same instance;
        // each screen attaches its own preview in onCreate.
        filterController.attachView(binding.gpuPreview);
        binding.drawView.setOnOpFinished(new MainDrawViewCallbacks(this));
        binding.strokeWidthSlider.addOnChangeListener(new MainStrokeWidthListener(this));
        binding.strokeWidthSlider.addOnSliderTouchListener(new MainStrokeVisibilityListener(this));
        binding.strokeWidthSlider.setLabelFormatter(SliderIntLabelFormatter.INSTANCE);
        binding.lengthSlider.addOnChangeListener(new MainRangeSliderListener(this));
        binding.lengthSlider.setLabelFormatter(ChartIntLabelFormatter.INSTANCE);
        findViewById(R.id.mode_curve).setOnClickListener(v -> binding.drawView.setCurveMode());
        findViewById(R.id.mode_pin).setOnClickListener(v -> binding.drawView.setPinMode());
        findViewById(R.id.mode_freeze).setOnClickListener(v -> binding.drawView.setFrozenMode());
        findViewById(R.id.mode_freeze_erase).setOnClickListener(v -> binding.drawView.setFrozenEraseMode());
        findViewById(R.id.mode_removal).setOnClickListener(v -> binding.drawView.setRemovalMode());
        // DrawView4's redo() takes back the newest stroke and its undo() puts it back.
        findViewById(R.id.undo).setOnClickListener(v -> binding.drawView.redo());
        findViewById(R.id.redo).setOnClickListener(v -> binding.drawView.undo());
        findViewById(R.id.open_picture).setOnClickListener(v -> askForPicture());
        // Toggles playback, then refreshes so the button text follows the new state.
        binding.playButton.setOnClickListener(v -> {
            filterController.togglePlayback();
            refreshState();
        });
        // The button is enabled only while refreshState finds a picture path.
        binding.produceButton.setOnClickListener(v -> startActivity(new Intent(this, TestProduceActivity.class)));
        findViewById(R.id.particles).setOnClickListener(v -> startActivity(new Intent(this, TestActivity.class)));
        String[] labels = getResources().getStringArray(R.array.main_filters);
        // Each action is built with its index k in the string array and this activity, so the
        // order of the array entries decides which index each label carries.
        for (int k = 0; k < labels.length; k++) addChoice(R.id.filter_row, labels[k], new MainFilterAction(k, this));
        labels = getResources().getStringArray(R.array.main_speeds);
        for (int k = 0; k < labels.length; k++) addChoice(R.id.speed_row, labels[k], new MainSpeedAction(k, this));
        labels = getResources().getStringArray(R.array.main_transitions);
        for (int k = 0; k < labels.length; k++) addChoice(R.id.transition_row, labels[k], new MainTransitionAction(k, this));
        // A picture handed in the starting Intent is opened directly; otherwise the picker is
        // shown at once.
        Uri picture = getIntent().getData();
        if (picture != null) {
            openPicture(picture);
        } else {
            askForPicture();
        }
        // Runs after either branch, so with no picture yet the produce button starts disabled.
        refreshState();
    }

    /**
     * Adds one button per label to the row with the given id; a click runs the action with the
     * clicked view.
     */
    private void addChoice(int rowId, String label, Function2<View, Boolean, Unit> action) {
        Button button = new Button(this);
        button.setText(label);
        // The actions never read the Boolean.
        button.setOnClickListener(v -> action.invoke(v, true));
        ((ViewGroup) findViewById(rowId)).addView(button);
    }

    private void askForPicture() {
        // ACTION_GET_CONTENT with an image MIME type lets any installed picker answer, and its
        // result comes back in onActivityResult under PICK_PICTURE.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a Uri, changes nothing, so the previous picture
        // (or none) stays.
        if (requestCode == PICK_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            openPicture(data.getData());
        }
    }

    /**
     * Sets the picture as the controller's image and loads it into the preview and the draw view.
     * A content Uri is first copied to a file, since the controller and the produce screen open the
     * picture by path.
     */
    private void openPicture(Uri uri) {
        // A file Uri's path is used as it is; any other scheme goes through the copy below.
        String path = uri.getPath();
        if (!"file".equals(uri.getScheme())) {
            // The timestamp gives each copy its own name in the cache dir; earlier copies are not
            // deleted here.
            File file = new File(getCacheDir(), "picture" + System.currentTimeMillis());
            // Try-with-resources closes both streams whether the copy finishes or fails.
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read reports the end of the stream with -1.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (IOException e) {
                // On failure the toast shows and nothing else changes: controller, preview and
                // draw view keep their previous picture.
                Toast.makeText(this, R.string.main_open_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            path = file.getPath();
        }
        // The controller gets the path first, so refreshState below sees it and enables the
        // produce button.
        filterController.setImagePath(path);
        binding.gpuPreview.setImage(Uri.fromFile(new File(path)));
        // Glide decodes the same file to a bitmap in the background, and MainBitmapTarget receives
        // the result.
        Glide.with(this).asBitmap().load(path).into(new MainBitmapTarget(this));
        refreshState();
    }

    /**
     * Shows the controller's state on the controls: playing or not, and whether there is a picture
     * to produce (the produce screen opens the controller's picture).
     */
    public void refreshState() {
        binding.playButton.setText(filterController.isPlaying() ? R.string.main_pause : R.string.main_play);
        binding.produceButton.setEnabled(filterController.imagePath != null);
    }

    /** Applies the colour values of filter kind 0 to 4 through the controller's setters. */
    public static void setFilter(MainActivity2 activity, long filter) {
        applyFilter(activity.filterController, filter);
    }

    static void applyFilter(FilterController controller, long filter) {
        // filter is narrowed to int and must be 0 to 4, the rows of FILTERS. Example: kind 1 sets
        // brightness 50, contrast 25, hue 0, saturation 55 and temperature 80.
        float[] values = FILTERS[(int) filter];
        controller.setBrightness(values[0]);
        controller.setContrast(values[1]);
        controller.setHue(values[2]);
        controller.setSaturation(values[3]);
        controller.setTemperature(values[4]);
    }

    /**
     * 999 leaves the motion length to the length slider, which it shows. Any other speed s hides the
     * slider and sets it to s * 10, and the slider's listener sets the length: speed 0 gives 6 s,
     * 2 gives 3 s and 9 about 1.1 s.
     */
    public static void setSpeed(MainActivity2 activity, long speed) {
        applySpeed(activity.binding.lengthSlider, speed);
    }

    static void applySpeed(Slider slider, long speed) {
        // Example: speed 2 hides the slider and sets it to 20.0, while speed 999 shows it and
        // leaves its value, so the length last chosen stays.
        slider.setVisibility(speed == 999L ? View.VISIBLE : View.GONE);
        if (speed != 999L) {
            slider.setValue(speed * 10f);
        }
    }

    /** Transition 0 turns the camera move off; 1 to 5 play the camera-move asset of that number. */
    public static void setTransition(MainActivity2 activity, long transition) {
        applyTransition(activity.filterController, transition);
    }

    static void applyTransition(FilterController controller, long transition) {
        if (transition == 0L) {
            controller.reset();
        } else {
            // Example: transition 3 loads camera/move3.json.
            controller.setCurrentPath("camera/move" + transition + ".json");
        }
    }
}
