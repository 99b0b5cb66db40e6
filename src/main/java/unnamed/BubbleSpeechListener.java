package unnamed;

/**
 * Shows each message that the consumer thread hands on.
 */
final class BubbleSpeechListener implements SpeechListener {

    @Override
    public void onSpeech(ChatBubble chatBubble, ChatMsgBean message) {
        chatBubble.showSpeech(message);
        chatBubble.showBubble();
    }
}
