/*
 * Opens a chat message's link when its params map has type "webview". The "content" entry is
 * parsed as a URI and viewed with ACTION_VIEW, then the bubble is hidden; any other type does
 * nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Map;

final class BubbleClickListener implements View.OnClickListener {

    final BubbleShowTask parent;
    private final ChatMsgBean bean;

    BubbleClickListener(BubbleShowTask parent, ChatMsgBean bean) {
        this.parent = parent;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        @SuppressWarnings("rawtypes")
        Map params = bean.params;
        Object type = params.get("type");
        if ("webview".equals(type)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            String url = params.get("content").toString();
            intent.setData(Uri.parse(url));
            // Starting an activity from a context that is not an Activity requires this flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            parent.host.context.startActivity(intent);
            parent.host.hideBubble();
        }
    }
}
