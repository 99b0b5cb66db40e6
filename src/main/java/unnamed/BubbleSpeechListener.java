package unnamed;

/**
 * Shows each message that the consumer thread hands on.
 */
final class BubbleSpeechListener implements SpeechListener {

    @Override
    public void onSpeech(PetView petView, ChatMsgBean message) {
        petView.showSpeech(message);
        petView.showBubble();
    }
}
