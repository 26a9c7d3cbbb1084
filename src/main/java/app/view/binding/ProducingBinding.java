/*
 * Inflates the producing screen layout and gathers its views: inflate builds the view tree, looks
 * up each required child by ID inside a labeled block, and on success passes them all to the
 * constructor, which stores them in final fields. If any lookup returns null, control breaks out
 * of the block to a single throw that names the failing ID. The inflated root is cast to
 * ConstraintLayout, so the layout must keep that root type for inflate to succeed.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.zalvavio.pixahop.R;

import jp.co.cyberagent.android.gpuimage.GPUImageViewV2;

/**
 * View binding for the activity_producing2 layout.
 */
public final class ProducingBinding {

  /**
   * Typed as ConstraintLayout because inflate casts the inflated layout root to that type before
   * passing it in.
   */
  public final ConstraintLayout root;
  public final Button buttonCancel;
  public final Button buttonProduce;
  public final Button buttonReproduce;
  public final Button buttonShare;
  public final View dividerView;
  public final GPUImageViewV2 gpuPreview;
  public final TextView messageTextView;
  public final ImageView playPauseBtn;
  public final ImageView produceCloseButton;
  public final CircularProgressIndicator progressCircular;
  public final ConstraintLayout progressLayout;
  public final Slider videoDurationSlider;
  public final MaterialTextView videoDurationTextView;
  public final Slider videoResolutionSlider;
  public final MaterialTextView videoResolutionTextView;
  public final View view;
  /**
   * Positional parameters with repeated types (four Buttons, three MaterialTextViews, two Sliders,
   * two plain Views) mean a swapped argument still compiles; inflate passes them in this exact
   * order.
   */
  public ProducingBinding(
      ConstraintLayout rootView,
      LinearLayout actionBar,
      Button buttonCancel,
      Button buttonProduce,
      Button buttonReproduce,
      Button buttonShare,
      View dividerView,
      GPUImageViewV2 gpuPreview,
      TextView messageTextView,
      LinearLayout options,
      ImageView playPauseBtn,
      ImageView produceCloseBtn,
      CircularProgressIndicator progressCircular,
      ConstraintLayout progressLayout,
      MaterialTextView title,
      Slider videoDurationSlider,
      MaterialTextView videoDurationTextView,
      Slider videoResolutionSlider,
      MaterialTextView videoResolutionTextView,
      View view) {
    this.root = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonProduce = buttonProduce;
    this.buttonReproduce = buttonReproduce;
    this.buttonShare = buttonShare;
    this.dividerView = dividerView;
    this.gpuPreview = gpuPreview;
    this.messageTextView = messageTextView;
    this.playPauseBtn = playPauseBtn;
    // Parameter and field names differ here (produceCloseBtn to produceCloseButton), as with
    // rootView and root above, so a rename has to touch both sides.
    this.produceCloseButton = produceCloseBtn;
    this.progressCircular = progressCircular;
    this.progressLayout = progressLayout;
    this.videoDurationSlider = videoDurationSlider;
    this.videoDurationTextView = videoDurationTextView;
    this.videoResolutionSlider = videoResolutionSlider;
    this.videoResolutionTextView = videoResolutionTextView;
    this.view = view;
  }

  /**
   * Inflates the view binding from the provided layout inflater
   *
   * @param inflater the layout inflater
   *
   * @return the view binding
   */
  public static ProducingBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's own root detached, and its layout
    // parameters are not resolved against any parent; the caller must place root into a window or
    // container itself.
    View root = inflater.inflate(R.layout.activity_producing2, null, false);
    // Holds the ID currently being looked up; after a break it is read below the block to name the
    // missing view, so it must be assigned before each findViewById.
    int id;
    // Labeled block used as one shared failure exit: any break skips the return and lands on the
    // throw after the block, so each lookup needs no throw of its own. The label shares its name
    // with a later local String, which Java allows because labels live in their own namespace.
    missingId: {
      id = R.id.action_bar;
      // Searches root and its descendants; a null result means the inflated layout has no view
      // with this ID.
      LinearLayout actionBar = root.findViewById(R.id.action_bar);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = root.findViewById(R.id.button_cancel);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_produce;
      Button buttonProduce = root.findViewById(R.id.button_produce);
      if (buttonProduce == null) {
        break missingId;
      }

      id = R.id.button_reproduce;
      Button buttonReproduce = root.findViewById(R.id.button_reproduce);
      if (buttonReproduce == null) {
        break missingId;
      }

      id = R.id.button_share;
      Button buttonShare = root.findViewById(R.id.button_share);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = root.findViewById(R.id.divider_view);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.gpu_preview;
      GPUImageViewV2 gpuPreview = root.findViewById(R.id.gpu_preview);
      if (gpuPreview == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      TextView messageTextView = root.findViewById(R.id.message_text_view);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.options;
      LinearLayout options = root.findViewById(R.id.options);
      if (options == null) {
        break missingId;
      }

      id = R.id.play_pause_btn;
      ImageView playPauseBtn = root.findViewById(R.id.play_pause_btn);
      if (playPauseBtn == null) {
        break missingId;
      }

      id = R.id.produce_close_btn;
      ImageView produceCloseBtn = root.findViewById(R.id.produce_close_btn);
      if (produceCloseBtn == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = root.findViewById(R.id.progress_circular);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ConstraintLayout progressLayout = root.findViewById(R.id.progress_layout);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = root.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.video_duration_slider;
      Slider videoDurationSlider = root.findViewById(R.id.video_duration_slider);
      if (videoDurationSlider == null) {
        break missingId;
      }

      id = R.id.video_duration_text_view;
      MaterialTextView videoDurationTextView = root.findViewById(R.id.video_duration_text_view);
      if (videoDurationTextView == null) {
        break missingId;
      }

      id = R.id.video_resolution_slider;
      Slider videoResolutionSlider = root.findViewById(R.id.video_resolution_slider);
      if (videoResolutionSlider == null) {
        break missingId;
      }

      id = R.id.video_resolution_text_view;
      MaterialTextView videoResolutionTextView = root.findViewById(R.id.video_resolution_text_view);
      if (videoResolutionTextView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = root.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout, a case none of the null checks above covers.
      return new ProducingBinding((ConstraintLayout) root, actionBar, buttonCancel, buttonProduce,
          buttonReproduce, buttonShare, dividerView, gpuPreview, messageTextView, options,
          playPauseBtn, produceCloseBtn, progressCircular, progressLayout, title,
          videoDurationSlider, videoDurationTextView, videoResolutionSlider,
          videoResolutionTextView, view);
    }
    // Converts the last assigned ID into its package:type/entry name, for example the
    // progress_layout entry, so the message says which view the layout lacks.
    String missingId = root.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so callers handling a
    // missing-view failure must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
