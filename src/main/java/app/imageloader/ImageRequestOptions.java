/*
 * RequestOptions subclass whose overrides call the superclass and cast the result back, so option
 * chains keep the ImageRequestOptions type. The casts depend on the superclass returning this
 * object or a clone of it, and clone keeps the runtime class. ImageRequestManager relies on
 * applyOptions to turn options of another class into this type.
 */
package app.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestOptions extends RequestOptions implements Cloneable {
    
    @Override
    public ImageRequestOptions clone() {
        // Object.clone keeps the runtime class, which is what lets this cast succeed.
        return (ImageRequestOptions)super.clone();
    }
    
    @Override
    public ImageRequestOptions useAnimationPool(final boolean flag) {
        // True makes animated resources decode their frames on a separate executor pool.
        return (ImageRequestOptions)super.useAnimationPool(flag);
    }
    
    @Override
    public ImageRequestOptions apply(final BaseRequestOptions<?> options) {
        // Copies the options set in the argument over these; options it leaves unset keep their
        // current values.
        return (ImageRequestOptions)super.apply(options);
    }
    
    @Override
    public ImageRequestOptions autoClone() {
        // Locks this instance; each later change is made on a clone, which is returned, so the
        // original stays as it is.
        return (ImageRequestOptions)super.autoClone();
    }
    
    @Override
    public ImageRequestOptions centerCrop() {
        // Scales the image to fill the target and crops what overflows, keeping the aspect ratio.
        return (ImageRequestOptions)super.centerCrop();
    }
    
    /**
     * Typed alias of apply(...). ImageRequestManager uses it to move options of another class into
     * this type.
     */
    public ImageRequestOptions applyOptions(final BaseRequestOptions<?> options) {
        return (ImageRequestOptions)super.apply(options);
    }
    
    @Override
    public ImageRequestOptions decode(final Class<?> clazz) {
        // Sets the resource class to decode into.
        return (ImageRequestOptions)super.decode(clazz);
    }
    
    @Override
    public ImageRequestOptions diskCacheStrategy(final DiskCacheStrategy strategy) {
        // Chooses which versions of the image are read from and written to the disk cache.
        return (ImageRequestOptions)super.diskCacheStrategy(strategy);
    }
    
    @Override
    public ImageRequestOptions downsample(final DownsampleStrategy strategy) {
        // Chooses how the source is scaled down to the target size while decoding.
        return (ImageRequestOptions)super.downsample(strategy);
    }
    
    /**
     * Unlike the other overrides, this one does not cast the superclass result. It locks and returns
     * this same instance.
     */
    @Override
    public ImageRequestOptions lock() {
        super.lock();
        return this;
    }
    
    @Override
    public ImageRequestOptions optionalCenterCrop() {
        // The optional variants apply the transformation only where the resource type supports it,
        // instead of failing on other types.
        return (ImageRequestOptions)super.optionalCenterCrop();
    }
    
    @Override
    public ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions)super.optionalCenterInside();
    }
    
    @Override
    public ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions)super.optionalFitCenter();
    }
    
    @Override
    public ImageRequestOptions override(final int width, final int height) {
        // Sets the decode size in pixels rather than using the target's measured size.
        return (ImageRequestOptions)super.override(width, height);
    }
    
    @Override
    public ImageRequestOptions placeholder(final Drawable drawable) {
        // Drawable shown in the target while the load runs.
        return (ImageRequestOptions)super.placeholder(drawable);
    }
    
    @Override
    public ImageRequestOptions priority(final Priority priority) {
        // Ordering hint relative to other pending loads.
        return (ImageRequestOptions)super.priority(priority);
    }
    
    @Override
    public <Y> ImageRequestOptions set(final Option<Y> option, final Y value) {
        // Stores a typed option; a later call with the same option replaces the value.
        return (ImageRequestOptions)super.set(option, value);
    }
    
    @Override
    public ImageRequestOptions signature(final Key key) {
        // Mixed into the cache key, so a different key keeps cached results for the same model
        // apart.
        return (ImageRequestOptions)super.signature(key);
    }
    
    @Override
    public ImageRequestOptions skipMemoryCache(final boolean skip) {
        // True makes loads with these options bypass the memory cache.
        return (ImageRequestOptions)super.skipMemoryCache(skip);
    }
    
    @Override
    public ImageRequestOptions transform(final Transformation<Bitmap> transformation) {
        // Applies the given bitmap transformation to the decoded image.
        return (ImageRequestOptions)super.transform(transformation);
    }
}
