/*
 * Bundles an edit's bitmap, scale type and scale with its curve, text, name tag, mask and
 * color-adjust parameter objects. The constructor stores every argument as given, nulls included.
 * The fields are final, so the references cannot change after construction, but the objects they
 * point to can still be changed elsewhere.
 */
package app.filter.engine;

import android.graphics.Bitmap;
import android.widget.ImageView;

import n.h.a.h.motion.MaskPreset;
import n.h.a.h.motion.MotionParams;
import n.h.a.h.motion.MotionSequence;
import n.h.a.h.motion.NameTag;
import n.h.a.h.motion.TextLabel;

public final class ImageState {
    public final Bitmap bitmap;
    public final ImageView.ScaleType scaleType;
    public final float scale;
    public final MotionSequence curveParams;
    public final TextLabel textParams;
    public final NameTag extraParams;
    public final MaskPreset videoParams;
    public final MotionParams adjustParams;

    public ImageState(Bitmap bitmap, ImageView.ScaleType scaleType, float scale,
                      MotionSequence motionSequence, TextLabel textLabel,
                      NameTag nameTag, MaskPreset maskPreset,
                      MotionParams motionParams) {
        this.bitmap = bitmap;
        this.scaleType = scaleType;
        this.scale = scale;
        this.curveParams = motionSequence;
        this.textParams = textLabel;
        this.extraParams = nameTag;
        this.videoParams = maskPreset;
        this.adjustParams = motionParams;
    }

}
