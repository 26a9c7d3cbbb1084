package n.g.b.c.b.k;

import android.util.Log;

/** Plain stand-in for the ads SDK's logging helper: {@code D1(message, cause)} logs an error. */
public final class e {
    private e() {
    }

    public static void D1(String message, Throwable cause) {
        Log.e("Ads", message, cause);
    }
}
