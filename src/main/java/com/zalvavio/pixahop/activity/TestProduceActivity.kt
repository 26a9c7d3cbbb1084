/*
 * A screen that previews a filtered image and lets the user render it to a video with a chosen
 * resolution and duration. In onCreate it binds the layout, requests storage write permission,
 * wires the two sliders, and builds a FilterController from the application's shared helper state,
 * attached to the GPU preview. Rendering goes through an application-wide VideoRenderer: the
 * buttons call produce, cancel, share and reproduce on it, and ProduceObserver receives its
 * progress LiveData. Which controls show is set by ProduceState through updateButtons. The
 * companion gives code that holds only the activity access to the private binding and to the
 * preview reload.
 */
package com.zalvavio.pixahop.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import jp.co.cyberagent.android.gpuimage.GPUImage
import com.zalvavio.pixahop.MainApplication
import com.zalvavio.pixahop.R
import app.filter.engine.FilterController
import app.filter.engine.RecordingOptions
import app.filter.engine.VideoRenderer
import app.filter.engine.RenderState
import app.view.binding.ProducingBinding
import app.view.binding.NativeAdBinding
import app.ads.NativeAdLoader
import app.listeners.ProduceObserver
import app.listeners.TestBitmapTarget2
import unnamed.SliderListener
import androidx.appcompat.app.AppCompatActivity

class TestProduceActivity : AppCompatActivity() {

    /**
     * Both bindings share one inflated root and are only set in onCreate, so reading either
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ProducingBinding
    private lateinit var adBinding: NativeAdBinding

    private val renderSettings = RecordingOptions("", 0, 0, 0, 0, 0, null, 0x7f)

    @JvmField var videoPath = ""
    /**
     * Created in onCreate. Every use goes through ?., so a call that arrives before creation does
     * nothing.
     */
    @JvmField var producer: FilterController? = null

    /**
     * Not cached: each read casts the application to MainApplication and returns its appComponent,
     * so the ad manager outlives this activity.
     */
    val adMobManager: NativeAdLoader
        get() {
            return (this.getApplication() as MainApplication).appComponent
        }

    /**
     * Each read fetches the application's videoRenderer value, so the renderer and any export job
     * outlive a recreated activity. A null value fails the non-null cast.
     */
    val viewModel: VideoRenderer
        get() {
            return (this.application as MainApplication).videoRenderer.value as VideoRenderer
        }

    private var adView: n.g.b.c.a.y.b? = null

    enum class ProduceState {
        TO_PRODUCE,
        TO_CANCEL,
        TO_REPRODUCE,
        TO_SHARE,
    }

    private val requestCode = 101
    /**
     * These defaults match the initial labels set in onCreate (720 and 6).
     */
    var videoWidth = 720
    @JvmField var videoHeight = 720
    @JvmField var videoDuration = 6
    var scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_INSIDE

    /**
     * The renderer belongs to the application, so it is told to cancel before this screen
     * finishes.
     */
    override fun onBackPressed() {
        viewModel.cancel()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ---- setup layout ------
        binding = ProducingBinding.inflate(layoutInflater)
        // The ad views are bound from the same root before it becomes the content view.
        adBinding = NativeAdBinding.bind(binding.root)
        setContentView(binding.root)

        // ----- request permission ----
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // Requested only when not already granted. Request code 101 identifies the result.
            requestPermissions(Array<String>(1) { Manifest.permission.WRITE_EXTERNAL_STORAGE }, requestCode)
        }

        // ---- controller listeners -----
        binding.videoResolutionSlider.addOnChangeListener(SliderListener(0, this))
        // The first SliderListener argument tells the two sliders apart: 0 for resolution, 1 for
        // duration.
        binding.videoDurationSlider.addOnChangeListener(SliderListener(1, this))

        // For example, setDurationText(6) shows the video_duration string followed by "6 secs".
        setResolutionText(720)
        setDurationText(6)

        // ---- preview display ----
        val helper = (this.application as MainApplication).helper
        binding.gpuPreview.setScaleType(GPUImage.ScaleType.CENTER_INSIDE)
        // renderer background
        val renderer = binding.gpuPreview.gpuImage.renderer
        renderer.setBackgroundColor(255f, 255f, 255f)

        producer = FilterController()
        // The image path is required (!! throws if the helper has none), while a video path is
        // applied only when present.
        producer?.setImagePath(helper.imagePath!!)
        helper.videoPath?.let { producer?.setVideoPath(it) }
        producer?.attachView(binding.gpuPreview)
        producer?.applyCurveParams(helper.copyCurveParams())
        producer?.setCurrentPath(helper.currentPath)
        helper.adjustParams?.let { producer?.colorFilter?.setAdjustParams(it) }
        // Tapping the preview reloads the helper's image through Glide into a TestBitmapTarget2
        // that holds this activity.
        binding.gpuPreview.setOnClickListener {
            loadPreviewImage()
        }

        // ---- button listeners ----
        binding.produceCloseButton.setOnClickListener {
            onBackPressed()
        }

        // ---- react to job state changes ----
        binding.buttonProduce.setOnClickListener {
            // The callback ignores both arguments and returns null. The UI moves to the cancel
            // state at once, without waiting for progress.
            viewModel.produceVideo { _, _ -> null }
            updateButtons(ProduceState.TO_CANCEL)
        }

        binding.buttonCancel.setOnClickListener {
            viewModel.cancel()
            updateButtons(ProduceState.TO_PRODUCE)
        }

        binding.buttonShare.setOnClickListener {
            viewModel.onShare()
        }

        binding.buttonReproduce.setOnClickListener {
            viewModel.onReproduce()
            updateButtons(ProduceState.TO_CANCEL)
        }

        // ---- attach observers ----
        viewModel.progressEmitter.removeObservers(this)
        viewModel.progressEmitter.observe(this, ProduceObserver<RenderState>(this))
        viewModel.screen = this
        // For example, after a rotation with a job still running this yields TO_CANCEL, and with
        // no job it yields TO_PRODUCE.
        updateButtons(
            if (viewModel.exportJob?.isRunning() == true) ProduceState.TO_CANCEL
            else ProduceState.TO_PRODUCE
        )
    }

    override fun onDestroy() {
        // The ad manager is application-scoped, so its listener and native ad are cleared so that
        // they no longer reach this destroyed activity.
        adMobManager.adsListener = null
        val manager = adMobManager
        adView?.a()
        manager.nativeAd = null
        manager.adsListener = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Ends the producer's animator whenever the screen leaves the foreground.
        producer?.animator?.end()
    }

    fun setDurationText(duration: Int) {
        binding.videoDurationTextView.text = "${getText(R.string.video_duration)} $duration secs"
    }

    fun setResolutionText(resolution: Int) {
        binding.videoResolutionTextView.text = "${getText(R.string.video_resolution)} $resolution"
    }

    /**
     * TO_PRODUCE hides the progress layout and shows only the produce button. Any other state
     * shows the progress layout plus the one button for that state; for example, TO_SHARE shows
     * only share.
     */
    fun updateButtons(state: ProduceState) {
        binding.progressLayout.visibility = if (state == ProduceState.TO_PRODUCE) View.GONE else View.VISIBLE
        binding.buttonProduce.visibility = if (state == ProduceState.TO_PRODUCE) View.VISIBLE else View.GONE
        binding.buttonCancel.visibility = if (state == ProduceState.TO_CANCEL) View.VISIBLE else View.GONE
        binding.buttonReproduce.visibility = if (state == ProduceState.TO_REPRODUCE) View.VISIBLE else View.GONE
        binding.buttonShare.visibility = if (state == ProduceState.TO_SHARE) View.VISIBLE else View.GONE
    }

    private fun loadPreviewImage() {
        val helper = (application as MainApplication).helper
        Glide
            .with(this)
            .asBitmap()
            .load(helper.imagePath)
            .into<TestBitmapTarget2>(TestBitmapTarget2(this))
    }

    companion object {
        @JvmStatic fun getBinding(activity: TestProduceActivity) = activity.binding

        @JvmStatic fun refreshPreview(activity: TestProduceActivity) = activity.loadPreviewImage()
    }

}
