/*
 * Holds one point in -1..1 space along with randomized motion settings. randomize draws period,
 * amplitude, strength, an integer intensity below mode and a size scale, derives ratio from
 * amplitude and period, and aims a direction of length strength away from (originX, originY). It
 * then packs the point mapped to 0..1, the intensity and the ratio into out. Every constructor
 * ends by calling randomize(true).
 */
package app.gl.spring;

import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class Wobbler {

    public float x;
    public float y;
    public float prevX;
    public float prevY;
    public int mode;
    public float originX;
    public float originY;
    public float dirX;
    public float dirY;
    public float amplitude;
    public float period;
    public float ratio;
    public float intensity;
    public float scale;
    public float spread;
    public float damping;
    public float strength;
    public float out[];

    public Wobbler(int mode, float x, float y) {
        this.mode = mode;
        this.x = x;
        this.y = y;

        // originX keeps its default of 0, so direction is measured from (0, -0.5); the period and
        // scale set here are overwritten by randomize.
        this.originY = -0.5f;
        this.dirX = 0.021f;
        this.dirY = 0.012f;

        this.scale = 1f;
        this.spread = 1;
        this.period = 3;
        this.ratio = 1;
        this.damping = 1;
        this.strength = 1;
        this.out = new float[]{0, 0, 0, 0};
        this.randomize(true);
    }

    public Wobbler() {
        this(0, 0, 0, 7);
    }

    /**
     * A sprite of the given frame count at a random place.
     */
    public Wobbler(int mode) {
        this(mode, 0, 0, 6);
    }

    public Wobbler(int mode, float x, float y, int mask) {
        // Bit 0 replaces mode with 5, and bits 1 and 2 replace x and y with -2, which
        // randomize(true) treats as a request for a random value. Mask 7 from the no-argument
        // constructor gives mode 5 at a random point, while mask 6 keeps the given mode.
        this((mask & 0b001) != 0 ? 5 : mode, (mask & 0b010) != 0 ? -2 : x, (mask & 0b100) != 0 ? -2 : y);
    }


    public final void randomize(boolean init) {

        if (init) {
            // IntRange is inclusive, so x becomes a multiple of 0.01 from -0.2 to 0.2; likewise
            // period ranges from 0.5 to 5, amplitude from 0 to 0.5 and strength from 0.5 to 1.8.
            if (this.x == -2) this.x = RangesKt.random((new IntRange(-20, 20)), Random.Default) / 100f;
            if (this.y == -2) this.y = RangesKt.random((new IntRange(-20, 20)), Random.Default) / 100f;
            this.period = RangesKt.random((new IntRange(50, 500)), Random.Default) / 100f;
            this.amplitude = RangesKt.random((new IntRange(0, 50)), Random.Default) / 100f;
            this.strength = RangesKt.random((new IntRange(5, 18)), Random.Default) / 10f;
        }

        this.prevX = this.x;
        this.prevY = this.y;

        // With those ranges, amplitude/period lies in 0..1; values over 0.5 fold back and the
        // result is doubled, so ratio stays in 0..1. For example, amplitude 0.4 and period 0.5
        // give 0.8, which folds to 0.2 and is stored as 0.4.
        float ratio = this.amplitude / this.period;
        if (ratio > 0.5f) ratio = 1 - ratio;
        this.ratio = ratio * 2;

        // until excludes mode, so intensity is an integer from 0 to mode - 1; mode must be at
        // least 1, because Kotlin's random throws on an empty range.
        this.intensity = RangesKt.random(RangesKt.until(0, this.mode), Random.Default);
        this.scale = RangesKt.random((new IntRange(80, 120)), Random.Default) / 100f;

        computeDirection();

        // Maps x and y from -1..1 to 0..1; for example, x = 0.2 gives 0.6.
        this.out[0] = (this.x + 1) / 2;
        this.out[1] = (this.y + 1) / 2;
        this.out[2] = this.intensity;
        this.out[3] = this.ratio;
    }

    public final void computeDirection() {
        double distx = this.x - this.originX;
        double disty = this.y - this.originY;
        // A point exactly at the origin gives distance 0 and therefore a NaN direction. Example:
        // point (0, 0) with origin (0, -0.5) gives direction (0, 1) times strength.
        double distance = Math.sqrt(Math.pow(distx, 2) + Math.pow(disty, 2));
        this.dirX = (float) (distx / distance) * 1;
        this.dirY = (float) (disty / distance) * 1;

        this.dirX *= this.strength;
        this.dirY *= this.strength;
    }

    public static float[] spriteMatrix = {1.0f, 0.0f, 0.0f, 0.0f,
            0.0f, 1.0f, 0.0f, 0.0f,
            0.0f, 0.0f, 1.0f, 0.0f,
            0.0f, 0.0f, 0.0f, 1.0f};
}
