/*
 * LRU cache that sizes each bitmap at 4 bytes per pixel, matching BitmapCache's byte budget; a 100
 * x 50 bitmap counts as 20,000.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

final class BitmapLruCache extends LruCache {

    final BitmapCache owner;

    BitmapLruCache(BitmapCache cache, int maxSize) {
        super(maxSize);
        owner = cache;
    }

    @Override
    protected final int sizeOf(Object key, Object value) {
        Bitmap bitmap = (Bitmap) value;
        return 4 * bitmap.getHeight() * bitmap.getWidth();
    }

}
