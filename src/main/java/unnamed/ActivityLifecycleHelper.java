/*
 * Writes activity pause and resume events, and other events, to the Android log under one tag, and
 * rejects a null context before a pet view uses it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * 应用事件日志
 */
public final class ActivityLifecycleHelper {

    public static String TAG = "PetEvent";

    public static void pause(Activity activity) {
        Log.i(TAG, "pause " + activity.getClass().getName());
    }

    public static void resume(Activity activity) {
        Log.i(TAG, "resume " + activity.getClass().getName());
    }

    public static void logEvent(Context context, String event) {
        Log.i(TAG, event);
    }

    /**
     * ChatBubble and PetAnimView call this first, so a null context fails here with
     * IllegalArgumentException.
     */
    public static void checkContext(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
    }
}
