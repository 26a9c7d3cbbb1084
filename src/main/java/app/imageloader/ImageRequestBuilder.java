/*
 * Glide RequestBuilder subclass whose overrides each call the superclass method and cast the
 * result back, so chained calls keep the ImageRequestBuilder type and its transcode parameter. The
 * casts hold because the superclass returns this builder or a clone of it, and clone keeps the
 * runtime class. ImageRequestManager.as creates these builders, so every chain it starts stays in
 * this type from the choice of resource class through options to load.
 */
package app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    public ImageRequestBuilder(final Glide glide, final RequestManager requestManager, final Class<TranscodeType> transcodeClass, final Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
    
    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        // Object.clone keeps the runtime class, so the copy is an ImageRequestBuilder as well.
        return (ImageRequestBuilder)super.clone();
    }
    
    @Override
    public ImageRequestBuilder<TranscodeType> useAnimationPool(final boolean flag) {
        // True makes animated resources decode their frames on a separate executor pool.
        return (ImageRequestBuilder)super.useAnimationPool(flag);
    }
    
    @Override
    public ImageRequestBuilder<TranscodeType> apply(final BaseRequestOptions<?> options) {
        // Copies the options set in the argument over this builder's current ones; options the
        // argument leaves unset keep their values.
        return (ImageRequestBuilder)super.apply(options);
    }
    
    @Override
    public ImageRequestBuilder<TranscodeType> addListener(final RequestListener<TranscodeType> listener) {
        // A null listener is ignored.
        return (ImageRequestBuilder)super.addListener(listener);
    }
    
    @Override
    public ImageRequestBuilder<TranscodeType> decode(final Class<?> clazz) {
        // Sets the resource class to decode into for this request.
        return (ImageRequestBuilder)super.decode(clazz);
    }
    
    @Override
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(final DiskCacheStrategy strategy) {
        // Chooses which versions of the image are read from and written to the disk cache.
        return (ImageRequestBuilder)super.diskCacheStrategy(strategy);
    }
    
    @Override
    public ImageRequestBuilder<TranscodeType> downsample(final DownsampleStrategy strategy) {
        // Chooses how the source is scaled down to the target size while decoding.
        return (ImageRequestBuilder)super.downsample(strategy);
    }
    
    @Override
    public ImageRequestBuilder<TranscodeType> optionalCenterCrop() {
        // The optional variants apply the transformation only where the resource type supports it,
        // instead of failing on other types.
        return (ImageRequestBuilder)super.optionalCenterCrop();
    }
    
    @Override
    public ImageRequestBuilder<TranscodeType> optionalCenterInside() {
        return (ImageRequestBuilder)super.optionalCenterInside();
    }
    
    @Override
    public ImageRequestBuilder<TranscodeType> optionalFitCenter() {
        return (ImageRequestBuilder)super.optionalFitCenter();
    }
    
    @Override
    public ImageRequestBuilder<TranscodeType> override(final int width, final int height) {
        // Fixes the target size in pixels instead of using the size measured from the view.
        return (ImageRequestBuilder)super.override(width, height);
    }
    
    @Override
    public ImageRequestBuilder<TranscodeType> placeholder(final Drawable drawable) {
        // Drawable shown in the target while the load is running.
        return (ImageRequestBuilder)super.placeholder(drawable);
    }
    
    @Override
    public ImageRequestBuilder<TranscodeType> priority(final Priority priority) {
        // Ordering hint relative to other pending loads.
        return (ImageRequestBuilder)super.priority(priority);
    }
    
    @Override
    public <Y> ImageRequestBuilder<TranscodeType> set(final Option<Y> option, final Y value) {
        // Stores a typed option for this request; a later call with the same option replaces the
        // value.
        return (ImageRequestBuilder)super.set(option, value);
    }
    
    @Override
    public ImageRequestBuilder<TranscodeType> signature(final Key key) {
        // Mixed into the cache key, so a different key keeps cached results for the same model
        // apart.
        return (ImageRequestBuilder)super.signature(key);
    }
    
    @Override
    public ImageRequestBuilder<TranscodeType> skipMemoryCache(final boolean skip) {
        // True makes this request bypass the memory cache.
        return (ImageRequestBuilder)super.skipMemoryCache(skip);
    }
    
    @Override
    public ImageRequestBuilder<TranscodeType> transform(final Transformation<Bitmap> transformation) {
        // Applies the given bitmap transformation to the decoded image.
        return (ImageRequestBuilder)super.transform(transformation);
    }
    
    /**
     * Each load stores the model and marks it set. A later call replaces the earlier model.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> load(final Uri uri) {
        return (ImageRequestBuilder)super.load(uri);
    }
    
    @Override
    public ImageRequestBuilder<TranscodeType> load(final Object model) {
        // Accepts any model type; Glide picks the loader by the model's runtime class.
        return (ImageRequestBuilder)super.load(model);
    }
    
    @Override
    public ImageRequestBuilder<TranscodeType> load(final String model) {
        // A string model, such as a file path or URL.
        return (ImageRequestBuilder)super.load(model);
    }
}
