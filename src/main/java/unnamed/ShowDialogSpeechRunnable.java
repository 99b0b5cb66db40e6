package unnamed;

import android.view.View;

import com.fentalix.pet.R;

/** 闲聊留言: 只显示右边的按钮 */
final class ShowDialogSpeechRunnable implements Runnable {

    final ChatBubble host;
    private final ChatMsgBean bean;

    ShowDialogSpeechRunnable(ChatBubble host, ChatMsgBean bean) {
        this.host = host;
        this.bean = bean;
    }

    /**
     * The right button keeps ChatBubble's own listener, which closes the bubble.
     */
    @Override
    public final void run() {
        host.rightButton.setText("嗯嗯");
        host.rightButton.setVisibility(View.VISIBLE);
        host.rightButton.setBackgroundResource(R.drawable.btn_selector);

        host.text.setText(bean.text);
    }
}
