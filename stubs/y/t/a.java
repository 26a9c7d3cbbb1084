package y.t;

import android.content.Context;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;

import androidx.multidex.MultiDex;

/**
 * Stands in for AndroidX's {@code androidx.multidex.MultiDex} insides: {@code a_4} its installed-APK
 * set, {@code b} whether the VM loads multidex itself, {@code c} its doInstallation. All read from
 * and run by MultiDex.
 */
public final class a {
    public static final Set<File> a_4 = (Set<File>) read("installedApk");
    public static final boolean b = (Boolean) read("IS_VM_MULTIDEX_CAPABLE");

    private a() {
    }

    public static void c(Context context, File sourceApk, File dataDir, String secondaryFolderName, String prefsKeyPrefix, boolean reinstallOnPatchRecoverableException) throws Exception {
        Method install = MultiDex.class.getDeclaredMethod("doInstallation", Context.class, File.class, File.class, String.class, String.class, boolean.class);
        install.setAccessible(true);
        try {
            install.invoke(null, context, sourceApk, dataDir, secondaryFolderName, prefsKeyPrefix, reinstallOnPatchRecoverableException);
        } catch (java.lang.reflect.InvocationTargetException e) {
            if (e.getCause() instanceof Error) throw (Error) e.getCause();
            throw (Exception) e.getCause();
        }
    }

    private static Object read(String name) {
        try {
            Field field = MultiDex.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
