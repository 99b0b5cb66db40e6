/*
 * Runnable that makes the chat bubble's root VISIBLE only when it is GONE; an INVISIBLE root stays
 * hidden.
 */
package unnamed;

import android.view.View;

final class ShowViewTask implements Runnable {

    final ChatBubble host;

    ShowViewTask(ChatBubble host) {
        this.host = host;
    }

    @Override
    public final void run() {
        if (host.root.getVisibility() == View.GONE) {
            host.root.setVisibility(View.VISIBLE);
        }
    }
}
