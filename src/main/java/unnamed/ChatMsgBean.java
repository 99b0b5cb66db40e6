/*
 * Chat message data; params starts as an empty HashMap and is read by BubbleClickListener.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ChatMsgBean {

    public String text;
    @SuppressWarnings("rawtypes")
    public Map params;
    public int priority;
    public int type;

    @SuppressWarnings("rawtypes")
    public ChatMsgBean() {
        this.params = new HashMap();
    }
}
