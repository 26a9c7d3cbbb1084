/*
 * Unlike LottieAnimationView, this extends plain ImageView. b reads and parses the asset
 * synchronously on the calling thread, so e_2 holds the composition as soon as b returns, whereas
 * LottieAnimationView's setAnimation loads assets in the background by default.
 */
package n.b.a;

import android.content.Context;
import android.graphics.PointF;
import android.widget.ImageView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.parser.AnimatableTransformParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.ScaleXY;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.timeline.keyframe.data.model.KeyframeValue;
import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;

/**
 * Stands in for Lottie's {@code LottieAnimationView} as the camera-move player: {@code b(path)}
 * loads the animation asset through Lottie into {@code e_2}, which plays it; {@code a()} is the
 * camera, the transform of the animation's first layer, at the current frame, read with Lottie's
 * own parser and keyframe interpolation. With nothing loaded the camera stands still.
 */
public class l extends ImageView {
    public final h e_2 = new h();
    private int size = 1;
    private BaseKeyframeAnimation<?, PointF> pivot;
    private BaseKeyframeAnimation<?, PointF> position;
    private BaseKeyframeAnimation<?, ScaleXY> scale;
    private BaseKeyframeAnimation<?, Float> rotation;

    public l(Context context) {
        super(context);
        setImageDrawable(e_2);
    }

    public void b(String path) {
        try (BufferedSource source = Okio.buffer(Okio.source(getContext().getAssets().open(path)))) {
            String json = source.readUtf8();
            LottieComposition composition = LottieCompositionFactory.fromJsonStringSync(json, path).getValue();
            String camera = new JSONObject(json).getJSONArray("layers").getJSONObject(0).getJSONObject("ks").toString();
            AnimatableTransform transform = AnimatableTransformParser.parse(JsonReader.of(new Buffer().writeUtf8(camera)), composition);
            pivot = animate(transform.getAnchorPoint());
            position = animate(transform.getPosition());
            scale = animate(transform.getScale());
            rotation = animate(transform.getRotation());
            size = composition.getBounds().width();
            e_2.setComposition(composition);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Unable to load animation " + path, e);
        }
    }

    public KeyframeValue a() {
        float progress = e_2.g.getAnimatedValueAbsolute();
        return new KeyframeValue(rotation == null ? 0f : value(rotation, progress),
                scale == null ? 1f : value(scale, progress).getScaleX(), size, point(position, progress), point(pivot, progress));
    }

    /** Lottie leaves out a part that does nothing (no offset, scale 1, no turn); it reads as that. */
    private static <A> BaseKeyframeAnimation<?, A> animate(AnimatableValue<?, A> value) {
        return value == null ? null : value.createAnimation();
    }

    private static <A> A value(BaseKeyframeAnimation<?, A> animation, float progress) {
        animation.setProgress(progress);
        return animation.getValue();
    }

    private static PointF point(BaseKeyframeAnimation<?, PointF> animation, float progress) {
        PointF point = animation == null ? new PointF() : value(animation, progress);
        return new PointF(point.x, point.y);
    }

    public void pause() {
        e_2.j.clear();
        e_2.g.pauseAnimation();
    }

    public void start() {
        e_2.resumeAnimation();
    }
}
