/*
 * Wraps a ChatSpeaker and a HealthTipSpeaker behind one pending message, using the same ready and
 * take protocol as each child.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class CompositeSpeaker implements Speaker {

    private ChatMsgBean message;

    private boolean ready;

    private List<Speaker> speakers;

    private Random random = new Random();

    public CompositeSpeaker() {
        speakers = new ArrayList<>();
        speakers.add(new ChatSpeaker());
        speakers.add(new HealthTipSpeaker());
    }

    @Override
    public final ChatMsgBean takeMessage() {
        ready = false;
        return message;
    }

    /**
     * 更新留言内容
     */
    @Override
    public final void update(boolean force) {
        // Forcing makes one randomly chosen child pick a line and takes it, so a message is ready
        // afterwards.
        if (force) {
            int index = random.nextInt(speakers.size());
            Speaker speaker = speakers.get(index);
            speaker.update(true);
            this.message = speaker.takeMessage();
            this.ready = true;
            return;
        }
        // Children are polled in list order; the first ready one supplies the message, and later
        // ones are skipped for that round.
        for (Speaker speaker : this.speakers) {
            speaker.update(false);
            if (speaker.isReady()) {
                this.message = speaker.takeMessage();
                this.ready = true;
                break;
            }
        }
    }

    @Override
    public final boolean isReady() {
        return ready;
    }
}
