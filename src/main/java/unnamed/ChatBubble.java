/*
 * Chat bubble view and its controller. The constructor inflates the layout, wires the text view
 * and three buttons, and creates a one-slot queue, producer and consumer threads and a
 * CompositeSpeaker, all of which share this object's fields. showSpeech, hideBubble and showBubble
 * do not touch views directly but post tasks to the root view, so the work runs on the UI thread
 * whichever thread calls them. A click on any button hides the bubble. The two static checks
 * decide whether a new message may be shown and whether one is due.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fentalix.pet.R;

import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public final class ChatBubble implements View.OnClickListener {

    SpeechListener listener;

    Context      context;

    View         root;

    Random       random;

    /** 容量为1的消息队列 */
    BlockingQueue queue;

    ChatMsgProducerThread producerThread;

    ChatMsgConsumerThread consumerThread;

    CompositeSpeaker      speaker;

    /**
     * 上一次留言刷新的时间
     */
    long                  lastActivityTime;

    Button                leftButton;

    Button                middleButton;

    Button                rightButton;

    public static String  TAG = "ChatBox";

    public ChatBubble(Context ctx) {
        ActivityLifecycleHelper.checkContext(ctx);
        context = ctx;
        root = View.inflate(context, R.layout.module_chat_bubble, null);
        random = new Random();
        queue = new ArrayBlockingQueue(1);
        producerThread = new ChatMsgProducerThread(this);
        consumerThread = new ChatMsgConsumerThread(this);
        speaker = new CompositeSpeaker();

        // text must be assigned before setMovementMethod; ScrollingMovementMethod lets long
        // messages scroll inside the bubble.
        text = root.findViewById(R.id.bubble_text);
        text.setMovementMethod(ScrollingMovementMethod.getInstance());

        leftButton = root.findViewById(R.id.bubble_left);
        leftButton.setOnClickListener(this);
        middleButton = root.findViewById(R.id.bubble_middle);
        middleButton.setOnClickListener(this);
        rightButton = root.findViewById(R.id.bubble_right);
        rightButton.setOnClickListener(this);
        // 注册全局布局监听器
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new BubbleLayoutListener(this));
    }

    /**
     * 气泡未显示、宠物未隐藏且桌面位于前台时才可显示留言
     */
    static boolean canShowChat(ChatBubble view) {
        // getRunningTasks(1).get(0) is the foreground task, and the class name of its top activity
        // must contain "launcher" once lower-cased. The bubble's root must also be GONE or
        // INVISIBLE, and GameFlags.hidden must be false.
        return view.root.getVisibility() != View.VISIBLE && !GameFlags.hidden
                && ((ActivityManager) view.context.getSystemService(Context.ACTIVITY_SERVICE))
                        .getRunningTasks(1).get(0).topActivity.getClassName()
                        .toLowerCase().contains("launcher");
    }

    /**
     * 距上一次留言是否已超过约35至45秒
     */
    static boolean isChatDue(ChatBubble view) {
        // The threshold is 45000 minus a random 0 to 9999 ms, so a message is due 35,001 to 45,000
        // ms after lastActivityTime; for example, a draw of 4000 makes it due 41 s after.
        return 45000L - view.random.nextInt(10000) + view.lastActivityTime < System
                .currentTimeMillis();
    }

    public final View getView() {
        return root;
    }

    public final void setListener(SpeechListener listener) {
        this.listener = listener;
    }

    TextView text;

    /**
     * 展示留言
     * 
     * @param message 文本内容
     */
    public final void showSpeech(ChatMsgBean message) {
        // Type 0 goes to the dialog, 1 to the bubble, 3 to the status view. Other values are
        // dropped. Each task is posted so it runs on the UI thread.
        switch (message.type) {
        case 0:
            root.post(new ShowDialogSpeechRunnable(this, message));
            break;
        case 1:
            root.post(new BubbleShowTask(this, message));
            break;
        case 3:
            root.post(new ShowStatusSpeechRunnable(this, message));
            break;
        default:
            break;
        }
    }

    public final void hideBubble() {
        root.post(new HideViewsTask(this));
    }

    public final void showBubble() {
        root.post(new ShowViewTask(this));
    }

    /**
     * 气泡中的按钮被点击时调用 {@link #hideBubble()}
     */
    @Override
    public final void onClick(View view) {
        if (view instanceof Button) {
            hideBubble();
        }

    }
}
