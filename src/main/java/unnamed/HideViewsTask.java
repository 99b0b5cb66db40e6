/*
 * Runnable that collapses a visible chat bubble. The root and all three buttons go GONE, and each
 * button gets the bubble itself back as its click listener.
 */
package unnamed;

import android.view.View;

/**
 * 隐藏所有View
 */
final class HideViewsTask implements Runnable {

    final ChatBubble host;

    HideViewsTask(ChatBubble host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // A root that is already GONE or INVISIBLE is left untouched.
        if (host.root.getVisibility() == View.VISIBLE) {

            // 隐藏视图和按钮
            host.root.setVisibility(View.GONE);
            host.leftButton.setVisibility(View.GONE);
            host.middleButton.setVisibility(View.GONE);
            host.rightButton.setVisibility(View.GONE);

            // 恢复按钮的默认点击处理
            host.leftButton.setOnClickListener(host);
            host.middleButton.setOnClickListener(host);
            host.rightButton.setOnClickListener(host);
        }
    }
}
