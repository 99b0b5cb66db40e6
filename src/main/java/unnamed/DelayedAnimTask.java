/*
 * Sets the drawable as the ImageView's background and starts it when it is an AnimationDrawable.
 * It then schedules onFinished on the same view after delay milliseconds, so callers can chain a
 * next step after a timed animation.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class DelayedAnimTask implements Runnable {

    private final ImageView view;

    private final Drawable drawable;

    private final Runnable onFinished;

    private final long delay;

    public DelayedAnimTask(ImageView view, Drawable drawable,
            Runnable onFinished, long delay) {
        this.view = view;
        this.drawable = drawable;
        this.onFinished = onFinished;
        this.delay = delay;
    }

    @Override
    public final void run() {
        view.setBackgroundDrawable(drawable);
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) view
                    .getBackground();
            animationDrawable.start();
        }
        view.postDelayed(onFinished, delay);
    }
}
