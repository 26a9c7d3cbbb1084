package n.h.a.h.motion;

public final class MotionParams {

    public float startTime;

    public float scale;

    public float speed;

    public float rotation;

    public float duration;

    /**
     * Each set bit of {@code defaults} replaces the matching argument (first argument = bit 0)
     * with its default value.
     */
    public MotionParams(float startTime, float scale, float speed, float rotation, float duration, int defaults) {
        // Bit 1 gives startTime 0, 2 scale 1, 4 speed 1, 8 rotation 0, 16 duration 5000; e.g.
        // defaults 18 resets scale and duration.
        this.startTime = (defaults & 1) != 0 ? 0.0f : startTime;
        this.scale = (defaults & 2) != 0 ? 1.0f : scale;
        this.speed = (defaults & 4) != 0 ? 1.0f : speed;
        this.rotation = (defaults & 8) != 0 ? 0.0f : rotation;
        this.duration = (defaults & 16) != 0 ? 5000.0f : duration;
    }
}
