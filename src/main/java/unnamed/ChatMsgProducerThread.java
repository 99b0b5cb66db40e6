package unnamed;

/** 生产ChatMsg的服务. */
final class ChatMsgProducerThread extends Thread {

    final ChatBubble host;

    public ChatMsgProducerThread(ChatBubble host) {
        this.host = host;
        this.setName("ChatMsgBeanProducer");
    }

    @Override
    public final void run() {
        // Every 10 seconds, and only while the queue is empty, asks the speaker for a message and
        // queues at most one per pass. An interrupt ends this thread.
        while (true) {
            try {
                Thread.sleep(10 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }

            // 如果队列中没有消息，则尝试制造一条消息
            if (host.queue.isEmpty()) {
                // 长期无人使用触发不同的规则
                if (ChatBubble.canShowChat(host)) {
                    // Long idle calls update(true) and short idle calls update(false). When not
                    // idle nothing is produced, but a message the speaker already holds is still
                    // queued.
                    if (ChatBubble.isChatDue(host)) {
                        host.speaker.update(true);
                    } else {
                        host.speaker.update(false);
                    }
                }

                if (host.speaker.isReady()) {
                    try {
                        host.queue.put(host.speaker.takeMessage());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        }
    }
}
