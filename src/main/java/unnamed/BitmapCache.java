/*
 * Bitmap cache whose LRU budget is a quarter of the app's memory class in bytes, with each entry
 * sized by BitmapLruCache.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public final class BitmapCache {

    public LruCache cache;

    public BitmapCache(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = activityManager.getMemoryClass();
        // The memory class is in megabytes; for example 64 becomes 64 * 1048576 / 4 = 16,777,216
        // bytes.
        memoryClass = 1024 * 1024 * memoryClass / 4;
        cache = new BitmapLruCache(this, memoryClass);
    }

    public final Bitmap get(Object key) {
        return (Bitmap) cache.get(key);
    }

}
