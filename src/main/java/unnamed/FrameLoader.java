/*
 * Opens a file from the app's assets; if opening fails, the stack trace is printed and null is
 * returned, so callers must handle a null stream.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class FrameLoader {

    public static InputStream openAsset(Context context, String assets) {
        AssetManager assetManager = context.getAssets();
        InputStream stream = null;
        try {
            stream = assetManager.open(assets);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stream;
    }
}
