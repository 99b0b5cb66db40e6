package unnamed;

/**
 * 留言监听器
 */
public interface SpeechListener {

    /**
     * Receives a chat message along with the ChatBubble it belongs to.
     */
    public void onSpeech(ChatBubble chatBubble, ChatMsgBean message);

}
