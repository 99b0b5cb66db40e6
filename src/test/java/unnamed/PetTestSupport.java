package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fentalix.pet.R;
import com.fentalix.pet.win.CreatePetActivity;
import com.fentalix.pet.win.EntryActivity;
import com.fentalix.pet.win.MainActivity;
import com.fentalix.pet.win.PetApplication;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app under Robolectric the way a user does: launcher, screens, buttons. */
final class PetTestSupport {

    static PetApplication app() {
        return (PetApplication) RuntimeEnvironment.getApplication();
    }

    /** Statics outlive the application between tests; clear them as a new process would. */
    static void newProcess() throws Exception {
        Field instance = PetStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        RuntimeFlags.enabled = false;
        GameFlags.hidden = false;
        GameFlags.shown = false;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher's start: the entry activity opens the next screen. */
    static void launch() {
        Robolectric.buildActivity(EntryActivity.class).setup();
    }

    static <T extends Activity> T open(Class<T> screen) {
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static MainActivity createPet(String name) {
        launch();
        CreatePetActivity create = open(CreatePetActivity.class);
        CreatePetActivity.getNameInput(create).setText(name);
        create.findViewById(R.id.confirm).performClick();
        return open(MainActivity.class);
    }

    /** Main menu's play button, after the menu measured the screen. */
    static void play(MainActivity main) {
        main.onWindowFocusChanged(true);
        main.findViewById(R.id.main_play).performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, action, x, y, 0));
    }

    /** Which animation's first frame the pet shows, by the cached bitmaps of the configs. */
    static String showing(PetAnimView pet) {
        AnimationDrawable drawable = (AnimationDrawable) pet.image.getBackground();
        Object frame = ((BitmapDrawable) drawable.getFrame(0)).getBitmap();
        for (String name : new String[] { "nor", "eat", "bathe", "cure", "death" }) {
            if (pet.bitmapCache.get("images/" + name + "_0.png") == frame) {
                return name;
            }
        }
        return null;
    }

    static PetStats stats() {
        return PetStore.getInstance(app()).getStatus();
    }
}
