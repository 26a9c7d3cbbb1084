/*
 * Holds the player screen's views in final fields so screen code can reach them without repeated
 * lookups; every field is set once by the single constructor. It covers playback controls (sliders
 * and buttons), thumbnail and filter lists, a drawing view, a zoomable GPU image view, corner,
 * close, share and lock icons, an overlay layout, and a nested TripleRowBinding for a three-part
 * row. No view lookup happens here, so whatever builds the binding must pass views already found
 * in the same layout.
 */
package app.view.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.otaliastudios.zoom.ZoomLayout;
import com.zalvavio.pixahop.widget.DotView;
import com.zalvavio.pixahop.widget.DrawView4;
import com.zalvavio.pixahop.widget.ZoomGPUImageViewV2;

/**
 * View binding holding the player screen's views.
 */
public final class PlayerScreenBinding {

  public final ConstraintLayout rootView;
  public final Slider volumeSlider;
  public final Slider seekSlider;
  public final LinearLayout controlsLayout;
  public final Button previousButton;
  public final Button nextButton;
  public final Button playButton;
  public final ImageView rewindButton;
  public final ImageView forwardButton;
  public final Slider speedSlider;
  public final RecyclerView thumbnailList;
  public final DrawView4 drawView;
  public final Slider brushSlider;
  public final RecyclerView filterList;
  public final ZoomGPUImageViewV2 zoomImage;
  public final ImageView topLeftIcon;
  public final ImageView topRightIcon;
  public final ImageView bottomLeftIcon;
  public final ImageView bottomRightIcon;
  public final ImageView closeIcon;
  public final ImageView shareIcon;
  public final ConstraintLayout overlayLayout;
  public final ImageView lockIcon;
  /**
   * Nested binding for a three-part row; the row's title, subtitle and footer parts are reached
   * through this field rather than directly from the screen binding.
   */
  public final TripleRowBinding rowsBinding;
  public final DotView dotView;
  /**
   * All 34 parameters are positional and many share a type (four Sliders, six Buttons, nine
   * ImageViews, three LinearLayouts), so an argument in the wrong slot still compiles; callers
   * must follow this order exactly.
   */
  public PlayerScreenBinding(
      ConstraintLayout rootView,
      LinearLayout barLayout,
      Slider volumeSlider,
      Slider seekSlider,
      LinearLayout controlsLayout,
      Button previousButton,
      Button nextButton,
      Button playButton,
      Button repeatConditionButton,
      Button selectVoiceButton,
      Button showSubtitlesButton,
      ImageView rewindButton,
      ImageView forwardButton,
      Slider speedSlider,
      RecyclerView thumbnailList,
      DrawView4 drawView,
      Slider brushSlider,
      RecyclerView filterList,
      ZoomGPUImageViewV2 zoomImage,
      ImageView topLeftIcon,
      ImageView topRightIcon,
      ImageView bottomLeftIcon,
      ImageView bottomRightIcon,
      ImageView closeIcon,
      ImageView shareIcon,
      ConstraintLayout overlayLayout,
      ImageView lockIcon,
      PlayerView playerView,
      LinearLayout subtitleBar,
      TripleRowBinding rowsBinding,
      DotView dotView,
      MaterialTextView subtitleText,
      ConstraintLayout subtitlesLayout,
      ZoomLayout zoomLayout) {
    // Fields are final and assigned only here, so the binding always points at the views given at
    // construction; swapping in a different view means building a new binding.
    this.rootView = rootView;
    this.volumeSlider = volumeSlider;
    this.seekSlider = seekSlider;
    this.controlsLayout = controlsLayout;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.playButton = playButton;
    this.rewindButton = rewindButton;
    this.forwardButton = forwardButton;
    this.speedSlider = speedSlider;
    this.thumbnailList = thumbnailList;
    this.drawView = drawView;
    this.brushSlider = brushSlider;
    this.filterList = filterList;
    this.zoomImage = zoomImage;
    this.topLeftIcon = topLeftIcon;
    this.topRightIcon = topRightIcon;
    this.bottomLeftIcon = bottomLeftIcon;
    this.bottomRightIcon = bottomRightIcon;
    this.closeIcon = closeIcon;
    this.shareIcon = shareIcon;
    this.overlayLayout = overlayLayout;
    this.lockIcon = lockIcon;
    this.rowsBinding = rowsBinding;
    this.dotView = dotView;
  }
}
