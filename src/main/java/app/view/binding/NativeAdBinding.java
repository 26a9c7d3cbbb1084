/*
 * Turns an inflated native ad layout into a binding: bind looks up a fixed sequence of child views
 * by ID, requires every one, then passes them positionally to the constructor, which keeps the
 * root view and the NativeAdView. The lookups run top to bottom and stop at the first missing
 * view, throwing a NullPointerException that names that view's resource. Because bind only
 * searches, the layout must already be inflated and contain every ID before bind is called.
 */
package app.view.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.zalvavio.pixahop.R;

public final class NativeAdBinding {
    // Root view
    public final View root;
    // NativeAdView
    public final NativeAdView nativeAdView;
    
    /**
     * Parameters are positional and several share a type (five TextViews, two LinearLayouts), so
     * the compiler cannot catch an argument passed in the wrong slot; bind supplies them in
     * exactly this order.
     */
    public NativeAdBinding(View root,
                           TextView text1,
                           ImageView adAppIcon,
                           TextView body,
                           Button cta,
                           TextView titleView,
                           MediaView adMedia,
                           TextView price,
                           RatingBar ratingBar,
                           TextView store,
                           LinearLayout buttonLayout,
                           NativeAdView nativeAdView,
                           LinearLayout titleContainer) {
        this.root = root;
        this.nativeAdView = nativeAdView;
    }
    
    /**
     * findViewById searches the given view and all its descendants, so view must be the ad
     * layout's root or an ancestor of every listed ID.
     */
    public static NativeAdBinding bind(View view) {
        
        // Reassigned before each lookup so that, when a check fails, the error message names the
        // ID just searched for rather than an earlier one.
        int id;
        
        id = R.id.ad_advertiser;
        TextView advertiser = view.findViewById(id);
        // findViewById returns null when no view in the subtree has the ID; each such case fails
        // here instead of passing a null into the binding.
        if (advertiser == null) {
            // getResourceName turns the integer ID into its package:type/entry form, so the
            // message shows a readable name such as the ad_body entry instead of a raw number.
            throw new NullPointerException("Missing required view with ID: ".
                    concat(view.getResources().getResourceName(id)));
        }
        
        id = R.id.ad_app_icon;
        ImageView appIcon = view.findViewById(id);
        if (appIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".
                    concat(view.getResources().getResourceName(id)));
        }
        
        id = R.id.ad_body;
        TextView body = view.findViewById(id);
        if (body == null) {
            throw new NullPointerException("Missing required view with ID: ".
                    concat(view.getResources().getResourceName(id)));
        }
        
        id = R.id.ad_call_to_action;
        Button callToAction = view.findViewById(id);
        if (callToAction == null) {
            throw new NullPointerException("Missing required view with ID: ".
                    concat(view.getResources().getResourceName(id)));
        }
        
        id = R.id.ad_headline;
        TextView headline = view.findViewById(id);
        if (headline == null) {
            throw new NullPointerException("Missing required view with ID: ".
                    concat(view.getResources().getResourceName(id)));
        }
        
        
        id = R.id.ad_media;
        MediaView media = view.findViewById(id);
        if (media == null) {
            throw new NullPointerException("Missing required view with ID: ".
                    concat(view.getResources().getResourceName(id)));
        }
        
        id = R.id.ad_price;
        TextView price = view.findViewById(id);
        if (price == null) {
            throw new NullPointerException("Missing required view with ID: ".
                    concat(view.getResources().getResourceName(id)));
        }
        
        id = R.id.ad_stars;
        RatingBar stars = view.findViewById(id);
        if (stars == null) {
            throw new NullPointerException("Missing required view with ID: ".
                    concat(view.getResources().getResourceName(id)));
        }
        
        id = R.id.ad_store;
        TextView store = view.findViewById(id);
        if (store == null) {
            throw new NullPointerException("Missing required view with ID: ".
                    concat(view.getResources().getResourceName(id)));
        }
        
        id = R.id.buttonLayout;
        LinearLayout buttonLayout = view.findViewById(id);
        if (buttonLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".
                    concat(view.getResources().getResourceName(id)));
        }
        
        // findViewById also matches the view it is called on, so view itself may be the
        // NativeAdView carrying this ID.
        id = R.id.native_ad_view;
        NativeAdView nativeAdView = view.findViewById(id);
        if (nativeAdView == null) {
            throw new NullPointerException("Missing required view with ID: ".
                    concat(view.getResources().getResourceName(id)));
        }
        
        id = R.id.titleContainer;
        LinearLayout titleContainer = view.findViewById(id);
        if (titleContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".
                    concat(view.getResources().getResourceName(id)));
        }
        
        
        // The advertiser view fills the text1 slot and the headline fills the titleView slot,
        // following the constructor's positional order.
        return new NativeAdBinding(
                view, advertiser, appIcon, body, callToAction, headline, media, price, stars, store, buttonLayout, nativeAdView, titleContainer
        );
    }
}
