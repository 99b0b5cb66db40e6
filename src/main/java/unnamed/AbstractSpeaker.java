/*
 * Base for speakers that pick a random line from a fixed array into one reused ChatMsgBean. update
 * picks a line on demand or after thirty minutes and sets ready, and takeMessage clears ready and
 * returns that same bean. Subclasses set messages, type and animation in their constructors.
 */
package unnamed;

import java.util.Random;

public abstract class AbstractSpeaker implements Speaker {

    /** 上一次刷新的时间 */
    protected long lastShownTime;

    /** 动画类型 */
    protected int animation;

    /** 留言启用状态 */
    protected boolean ready;

    /** 留言句柄 */
    protected ChatMsgBean message;

    /** 留言类型 */
    protected int type;

    /** 留言文本 */
    protected String[] messages;

    /** 随机数生成句柄 */
    private Random random = new Random();

    protected AbstractSpeaker() {
        message = new ChatMsgBean();
    }

    /**
     * 随机选取一条留言
     */
    private void pickMessage() {
        lastShownTime = System.currentTimeMillis();
        int index = random.nextInt(messages.length);
        String text = messages[index];
        message.text = text;
        // ChatBubble.showSpeech switches on the type.
        message.type = type;
        message.priority = animation;
        ready = true;
    }

    @Override
    public final ChatMsgBean takeMessage() {
        ready = false;
        return message;
    }

    @Override
    public final void update(boolean force) {
        if (force) {
            pickMessage();
        } else {
            long now = System.currentTimeMillis();
            // 30 * 60 * 1_000 = 1,800,000 ms; since lastShownTime starts at 0, the first unforced
            // update picks a line.
            long THIRTY_MINUTES = 30 * 60 * 1_000;
            if (now >= lastShownTime + THIRTY_MINUTES) {
                pickMessage();
            }
        }
    }

    @Override
    public final boolean isReady() {
        return ready;
    }
}
