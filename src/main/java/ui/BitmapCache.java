package ui;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Thumbnail cache whose capacity is counted in bytes; the second argument is not used.
 */
public class BitmapCache extends LruCache<String, Bitmap> {

    public BitmapCache(int maxBytes, int mode) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
