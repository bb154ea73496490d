/*
 * Builds the external storage root path once at class load, ending in a slash so file names can be
 * appended directly.
 */
package app.cache.storage;

import android.os.Environment;

public class StoragePaths {
    public static final String rootPath = Environment.getExternalStorageDirectory().getPath() + "/" ;

}
