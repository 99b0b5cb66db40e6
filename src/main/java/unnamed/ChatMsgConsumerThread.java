package unnamed;

/**
 * 消费ChatMsg的服务.
 */
final class ChatMsgConsumerThread extends Thread {

    final ChatBubble host;

    public ChatMsgConsumerThread(ChatBubble host) {
        this.host = host;
        this.setName("ChatMsgBeanConsumer");
    }

    @Override
    public final void run() {
        // take blocks until a message arrives. An interrupt is printed and ends this thread.
        while (true) {
            try {
                // 处理消息并记录最后活动时间
                host.listener.onSpeech(host, (ChatMsgBean) host.queue.take());
                host.lastActivityTime = System.currentTimeMillis();
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
