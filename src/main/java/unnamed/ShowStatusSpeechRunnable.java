package unnamed;

import android.view.View;

import com.fentalix.pet.R;

/** 健康提示: 只显示中间的按钮 */
final class ShowStatusSpeechRunnable implements Runnable {

    final ChatBubble host;
    private final ChatMsgBean bean;

    ShowStatusSpeechRunnable(ChatBubble host, ChatMsgBean bean) {
        this.host = host;
        this.bean = bean;
    }

    /**
     * The middle button keeps ChatBubble's own listener, which closes the bubble.
     */
    @Override
    public final void run() {
        host.middleButton.setText("知道了");
        host.middleButton.setVisibility(View.VISIBLE);
        host.middleButton.setBackgroundResource(R.drawable.btn_selector2);

        host.text.setText(bean.text);
    }
}
