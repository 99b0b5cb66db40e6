/*
 * Three fixed lines; type stays 0, so ChatBubble.showSpeech routes them to the dialog.
 */
package unnamed;

public final class ChatSpeaker extends AbstractSpeaker {

    public ChatSpeaker() {
        messages = new String[] {
                "地球人，感谢你一直以来对我的关心，对我的帮助，我会记得你对我的好的。",
                "陪我一生一世可以吗？",
                "下辈子做一个幸福的人，砍柴、跳水、做饭饭。" };
    }

}
