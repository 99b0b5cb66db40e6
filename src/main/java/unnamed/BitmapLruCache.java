package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

final class BitmapLruCache extends LruCache {

    final BitmapCache owner;

    BitmapLruCache(BitmapCache cache, int i) {
        super(i);
        owner = cache;
    }

    @Override
    protected final int sizeOf(Object obj, Object obj1) {
        obj1 = (Bitmap) obj1;
        obj = (Bitmap) obj1;
        return 4 * ((Bitmap) obj).getHeight() * ((Bitmap) obj).getWidth();
    }

}
