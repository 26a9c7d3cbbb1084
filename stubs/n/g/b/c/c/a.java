package n.g.b.c.c;

import android.os.IBinder;
import android.os.IInterface;

/** Plain stand-in for the ads SDK's binder object wrapper interface; {@code a_2.z0} is its asInterface. */
public interface a extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    abstract class a_2 extends android.os.Binder implements a {
        /** The local wrapper behind binder, or one that only carries the binder; null for null. */
        public static a z0(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof a) {
                return (a) local;
            }
            return () -> binder;
        }
    }
}
