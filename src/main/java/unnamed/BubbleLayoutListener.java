package unnamed;

import android.view.ViewTreeObserver;

final class BubbleLayoutListener implements
        ViewTreeObserver.OnGlobalLayoutListener {

    boolean done;

    final ChatBubble host;

    BubbleLayoutListener(ChatBubble host) {
        this.host = host;
    }

    /**
     * The bubble starts hidden, so that canShowChat lets the first message through.
     */
    @Override
    public final void onGlobalLayout() {
        if (done) {
            return;
        }

        host.hideBubble();

        done = true;
    }
}
