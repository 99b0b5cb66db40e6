/*
 * Runnable that makes a drawable an ImageView's background and, when it is an AnimationDrawable,
 * starts its frames; the view and drawable are fixed at construction.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class AnimTask implements Runnable {

    private final ImageView view;

    private final Drawable drawable;

    public AnimTask(ImageView view, Drawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        view.setBackgroundDrawable(drawable);
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            animationDrawable.start();
        }
    }
}
