package unnamed;

/**
 * 留言监听器
 */
public interface SpeechListener {

    /**
     * Receives a chat message along with the PetView it belongs to.
     */
    public void onSpeech(PetView petView, ChatMsgBean message);

}
