/*
 * Computes once, at class load, the Android/data folder path under external storage.
 */
package app.data;

import android.os.Environment;

import java.io.File;

public class StoragePaths {
    public static final String androidDataPath;

    static {
        String external = String.valueOf(Environment.getExternalStorageDirectory());
        String androidDir = "Android";
        String sep = File.separator;
        String data = String.valueOf(Environment.getDataDirectory());
        // With external "/storage/emulated/0" and data "/data" this gives
        // "/storage/emulated/0/Android/data/".
        androidDataPath = external + sep + androidDir + data + sep;
    }
}
