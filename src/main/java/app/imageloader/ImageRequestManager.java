/*
 * RequestManager subclass that makes every builder an ImageRequestBuilder and every options object
 * it stores an ImageRequestOptions, so callers get the typed wrappers without casting. asDrawable
 * goes through as, and load(Uri) goes through asDrawable, so both end in the same builder type.
 */
package app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class ImageRequestManager extends RequestManager {
    
    public ImageRequestManager(final Glide glide, final Lifecycle lifecycle, final RequestManagerTreeNode treeNode, final Context context) {
        super(glide, lifecycle, treeNode, context);
    }
    
    /**
     * Every builder made here is an ImageRequestBuilder; the cast in asBitmap() relies on that.
     */
    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(final Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }
    
    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>)super.asBitmap();
    }
    
    @Override
    public ImageRequestBuilder<Drawable> asDrawable() {
        // Drawable is the resource type used when a caller loads without choosing one.
        return this.as(Drawable.class);
    }
    
    @Override
    public ImageRequestBuilder<Drawable> load(final Uri uri) {
        // Loads the Uri with Drawable as the resource type.
        return this.asDrawable().load(uri);
    }
    
    @Override
    public void setRequestOptions(final RequestOptions toSet) {
        // Options of another class are copied into a new ImageRequestOptions, so
        // super.setRequestOptions only ever receives that type.
        RequestOptions options;
        if (toSet instanceof ImageRequestOptions) {
            options = toSet;
        }
        else {
            // Example: a plain RequestOptions with centerCrop becomes an ImageRequestOptions
            // carrying the same centerCrop setting.
            options = new ImageRequestOptions().applyOptions(toSet);
        }
        super.setRequestOptions(options);
    }
}
