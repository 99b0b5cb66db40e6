/*
 * Robolectric tests for the chat bubble. They check that the chat threads show a line on the home
 * screen and that the line's button closes it. A link message either opens its URL or is put off.
 * canShowChat needs the bubble hidden, the pet shown and a launcher on top. The speakers release
 * messages in turn, or when forced, or after thirty minutes. Both chat threads stop on interrupt.
 * setUp puts a launcher on top through the shadow ActivityManager, because canShowChat reads the
 * top task's class name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.PetTestSupport.*;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fentalix.pet.win.PetApplication;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 14: the chat bubble, its speakers and when it may speak. */
@RunWith(RobolectricTestRunner.class)
public class ChatBubbleTest {

    @Before
    public void setUp() throws Exception {
        newProcess();
        onTop("com.android.launcher3.Launcher");
    }

    @Test
    public void producerShowsALineOnTheHomeScreenAndItsButtonClosesIt() throws Exception {
        play(createPet("Tom"));
        ChatBubble bubble = PetApplication.getBubbleLayer(app());
        // The bubble is GONE here because BubbleLayoutListener hides it on the first layout.
        assertEquals(View.GONE, bubble.root.getVisibility());
        // Polls up to 150 times at 200 ms, about 30 seconds, because the producer runs on its own
        // thread; idle lets the posted UI tasks run.
        for (int i = 0; i < 150 && bubble.root.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(200);
            idle();
        }
        assertEquals(View.VISIBLE, bubble.root.getVisibility());
        assertFalse(bubble.text.getText().toString().isEmpty());
        // A chat line shows the right button, a health tip the middle one.
        View button = bubble.rightButton.getVisibility() == View.VISIBLE ? bubble.rightButton
                : bubble.middleButton;
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.GONE, bubble.leftButton.getVisibility());
        // Both buttons keep ChatBubble as their click listener, so the click hides the bubble.
        button.performClick();
        idle();
        assertEquals(View.GONE, bubble.root.getVisibility());
    }

    @Test
    public void linkMessageOpensItsUrlOrIsPutOff() {
        play(createPet("Tom"));
        ChatBubble bubble = PetApplication.getBubbleLayer(app());
        ChatMsgBean message = new ChatMsgBean();
        message.type = 1;
        message.text = "看看新衣服";
        // The webview params make this a link message, and type 1 routes it to BubbleShowTask.
        message.params.put("type", "webview");
        message.params.put("content", "http://localhost/pet");
        // Calls the listener directly, which skips the threads and canShowChat.
        bubble.listener.onSpeech(bubble, message);
        idle();
        assertEquals(View.VISIBLE, bubble.root.getVisibility());
        assertEquals("去看看喽", bubble.leftButton.getText().toString());
        assertEquals("下次再说", bubble.middleButton.getText().toString());
        // The left button opens the URL with ACTION_VIEW and also hides the bubble.
        bubble.leftButton.performClick();
        idle();
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://localhost/pet", opened.getDataString());
        assertEquals(View.GONE, bubble.root.getVisibility());

        bubble.listener.onSpeech(bubble, message);
        idle();
        // The middle button puts the link off: it hides the bubble and starts nothing.
        bubble.middleButton.performClick();
        idle();
        assertEquals(View.GONE, bubble.root.getVisibility());
        // null means no activity was started after the first intent was taken.
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void chatShowsOnlyWithBubbleHiddenPetShownAndHomeScreenOnTop() {
        // This bubble was never laid out, so root is still VISIBLE and canShowChat is false.
        ChatBubble bubble = new ChatBubble(app());
        assertFalse(ChatBubble.canShowChat(bubble));
        bubble.root.setVisibility(View.GONE);
        assertTrue(ChatBubble.canShowChat(bubble));
        GameFlags.hidden = true;
        assertFalse(ChatBubble.canShowChat(bubble));
        GameFlags.hidden = false;
        // This class name does not contain launcher, so the third condition fails.
        onTop("com.example.mail.InboxActivity");
        assertFalse(ChatBubble.canShowChat(bubble));
    }

    @Test
    public void speakersPickInOrderForcedOrOncePerThirtyMinutes() {
        // A fresh CompositeSpeaker gives a type 0 chat line first, then a type 3 health tip, and
        // then nothing until it is forced.
        CompositeSpeaker speaker = new CompositeSpeaker();
        speaker.update(false);
        assertEquals(0, speaker.takeMessage().type);
        speaker.update(false);
        assertEquals(3, speaker.takeMessage().type);
        speaker.update(false);
        assertFalse(speaker.isReady());
        speaker.update(true);
        assertTrue(speaker.isReady());

        ChatSpeaker chat = new ChatSpeaker();
        chat.update(false);
        chat.takeMessage();
        // Moving the last shown time 29 minutes back stays under thirty, so the speaker is not
        // ready; one more minute reaches thirty and it is ready.
        chat.lastShownTime -= 29 * 60 * 1000;
        chat.update(false);
        assertFalse(chat.isReady());
        chat.lastShownTime -= 60 * 1000;
        chat.update(false);
        assertTrue(chat.isReady());
    }

    @Test
    public void chatThreadsEndWhenInterrupted() throws Exception {
        play(createPet("Tom"));
        ChatBubble bubble = PetApplication.getBubbleLayer(app());
        // Interrupting must end both loops, and join waits up to two seconds for each.
        Thread[] threads = { bubble.producerThread, bubble.consumerThread };
        for (Thread thread : threads) {
            thread.interrupt();
        }
        for (Thread thread : threads) {
            thread.join(2000);
            assertFalse(thread.getName(), thread.isAlive());
        }
    }

    private static void onTop(String activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Only the class name is read by canShowChat.
        task.topActivity = new ComponentName("x", activity);
        ActivityManager manager = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        // The task list is replaced, so getRunningTasks(1).get(0) returns this task.
        shadowOf(manager).setTasks(Collections.singletonList(task));
    }
}
