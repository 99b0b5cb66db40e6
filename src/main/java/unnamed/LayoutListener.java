/*
 * Global-layout callback that plays default animation 0 on the first layout only; the done flag
 * makes every later layout pass return at once.
 */
package unnamed;

import android.view.ViewTreeObserver;

final class LayoutListener implements
        ViewTreeObserver.OnGlobalLayoutListener {

    boolean done;

    final PetAnimView host;

    LayoutListener(PetAnimView host) {
        this.host = host;
    }

    @Override
    public final void onGlobalLayout() {
        if (done) {
            return;
        }

        host.playAnimation(host.animManager.getAnimation(0));

        done = true;
    }

}
