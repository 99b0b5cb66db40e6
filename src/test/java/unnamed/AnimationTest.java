/*
 * Robolectric tests for the pet's animations. The first checks that each config under xml/config
 * parses into two 400 ms frames with the expected one-shot flag and stat values. The second checks
 * that the default animation loops, that an action returns to the default after its configured
 * duration, and that death keeps looping. The third checks that the XML reader maps root
 * attributes, renamed tags and lists of elements onto fields. Each test first calls newProcess.
 * Pack and Item are small beans that exist only to drive the reader.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.PetTestSupport.*;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;

import com.fentalix.pet.bean.AnimBean;
import com.fentalix.pet.bean.FrameBean;
import com.fentalix.pet.win.PetApplication;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 7: the animation configs and how the pet plays them. */
@RunWith(RobolectricTestRunner.class)
public class AnimationTest {

    @Before
    public void setUp() throws Exception {
        newProcess();
    }

    @Test
    public void eachConfigParsesToItsFramesAndValues() {
        String[] names = { "nor", "eat", "bathe", "cure", "hunger", "sick", "thirsty", "death" };
        for (String name : names) {
            AnimBean bean = (AnimBean) XmlBeans.fromXml(
                    FrameLoader.openAsset(app(), "xml/config/" + name + ".xml"), AnimBean.class);
            List frames = bean.getFrames();
            assertEquals(2, frames.size());
            for (int i = 0; i < 2; i++) {
                FrameBean frame = (FrameBean) frames.get(i);
                assertEquals("images/" + name + "_" + i + ".png", frame.getPath());
                assertEquals(400, frame.getDuration());
            }
            // Only the default and death loop; the others play once.
            assertEquals(!name.equals("nor") && !name.equals("death"), bean.isOneShot());
        }
        AnimBean eat = (AnimBean) XmlBeans.fromXml(
                FrameLoader.openAsset(app(), "xml/config/eat.xml"), AnimBean.class);
        // PetAnimView waits this configured duration, 1600 ms, before going back to the default,
        // and the next test idles for exactly that long.
        assertEquals(1600, eat.getDuration());
        // These values match the feed step in DesktopTest: hunger goes from 10 to 20, thirst from
        // 2 to 4 and happiness from 10 to 15.
        assertEquals(10, eat.getEat());
        assertEquals(2, eat.getDrink());
        assertEquals(5, eat.getMood());
        assertEquals(0, eat.getClean());
    }

    @Test
    public void defaultLoopsAnActionReturnsToItAndDeathStays() {
        play(createPet("Tom"));
        PetAnimView pet = PetApplication.getPetLayer(app());
        // nor is animation 0, the default, so its drawable must loop and already be running.
        assertEquals("nor", showing(pet));
        AnimationDrawable drawable = (AnimationDrawable) pet.image.getBackground();
        assertFalse(drawable.isOneShot());
        assertTrue(drawable.isRunning());

        // Reason 1 selects the eat animation.
        app().sendBroadcast(new Intent(Actions.playbarAction).putExtra("reason", 1));
        idle();
        assertEquals("eat", showing(pet));
        // Advancing the main looper by 1600 ms fires the delayed PlayAnimTask, which brings nor
        // back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals("nor", showing(pet));

        app().sendBroadcast(new Intent(Actions.playbarAction).putExtra("reason", 7));
        idle();
        // Ten seconds is far past any delay, so death still showing means it loops and nothing
        // replaces it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("death", showing(pet));
        assertFalse(((AnimationDrawable) pet.image.getBackground()).isOneShot());
    }

    @Test
    public void tagsAttributesAndListsMapToTheirFields() {
        // The root's own attributes are read.
        FrameBean frame = (FrameBean) XmlBeans.fromXml(
                xml("<frame path=\"images/a.png\" duration=\"7\"/>"), FrameBean.class);
        assertEquals("images/a.png", frame.getPath());
        assertEquals(7, frame.getDuration());

        // A scalar whose tag is not its field name.
        Pack pack = (Pack) XmlBeans.fromXml(xml("<Pack><one-shot>true</one-shot>"
                + "<items><item n=\"3\"/><item n=\"4\"/></items></Pack>"), Pack.class);
        assertTrue(pack.oneShot);
        assertEquals(2, pack.items.size());
        // Index 1 holds n=4, the second element, so document order is kept.
        assertEquals(4, ((Item) pack.items.get(1)).n);
    }

    /**
     * Wraps literal XML as a UTF-8 byte stream, the input type fromXml takes.
     */
    private static InputStream xml(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Pack has no XmlRoot, yet its root tag Pack still parses.
     */
    public static class Pack {
        @SerializedName("one-shot")
        boolean oneShot;
        @SerializedName("items")
        @ListElementClass(Item.class)
        List items;

        public void setOneShot(boolean oneShot) {
            this.oneShot = oneShot;
        }

        public void setItems(List items) {
            this.items = items;
        }
    }

    /**
     * Item's root name matches the tag of each list element.
     */
    @XmlRoot("item")
    public static class Item {
        @XmlAttribute("n")
        int n;

        public void setN(int n) {
            this.n = n;
        }
    }
}
