/*
 * Runnable that fills the chat bubble for one message. The left button opens the message through
 * BubbleClickListener, the middle button's listener is left as it was, and the text view shows the
 * message text.
 */
package unnamed;

import android.view.View;

import com.fentalix.pet.R;

/** 气泡显示的任务 */
final class BubbleShowTask implements Runnable {

    final ChatBubble host;
    private final ChatMsgBean bean;

    BubbleShowTask(ChatBubble host, ChatMsgBean bean) {
        this.host = host;
        this.bean = bean;
    }

    @Override
    public final void run() {
        // 准备和显示按钮
        host.leftButton.setText("去看看喽");
        host.leftButton.setVisibility(View.VISIBLE);
        host.leftButton.setBackgroundResource(R.drawable.btn_selector);
        host.leftButton.setOnClickListener(new BubbleClickListener(this, bean));

        host.middleButton.setText("下次再说");
        host.middleButton.setVisibility(View.VISIBLE);
        host.middleButton.setBackgroundResource(R.drawable.btn_selector2);

        // 准备和显示文本
        host.text.setText(bean.text);
    }
}
