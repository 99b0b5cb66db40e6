/*
 * Drives the app through the PetTestSupport helpers the way a user does. Each test starts from
 * cleared static state, creates a pet through the entry and create screens, then clicks
 * MainActivity's buttons and dialog buttons. After a dialog button, idle() runs the main looper so
 * that posted work finishes before the asserts. A later launch() followed by
 * open(MainActivity.class) checks that a returning start skips creation and that the shown values
 * were kept.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.PetTestSupport.*;

import android.app.AlertDialog;
import android.widget.EditText;

import com.fentalix.pet.R;
import com.fentalix.pet.win.MainActivity;

import java.text.DateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 1 to 5: start, create a pet, the main menu, rename and exit. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Before
    public void setUp() throws Exception {
        // Clears the PetStore singleton and the flags, which static fields would otherwise carry
        // over from the previous test, so every test starts as a first run.
        newProcess();
    }

    @Test
    public void firstStartCreatesThePetThenStartsGoStraightToTheMenu() {
        MainActivity main = createPet("Tom");
        // The adopt date is expected as today's date in the default locale's DateFormat rendering.
        String today = DateFormat.getDateInstance().format(new Date());
        assertEquals("Tom", text(main, R.id.pet_name));
        assertEquals(today, text(main, R.id.pet_adopt_time));
        PetStats stats = stats();
        // Starting values expected for a newly created pet.
        assertEquals(50, stats.getHunger());
        assertEquals(5, stats.getThirst());
        assertEquals(10, stats.getHealth());
        assertEquals(520, stats.getWeight());

        // With a pet stored, the entry screen must now start MainActivity directly; open() asserts
        // the started class by name.
        launch();
        MainActivity again = open(MainActivity.class);
        assertEquals("Tom", text(again, R.id.pet_name));
        assertEquals(today, text(again, R.id.pet_adopt_time));
    }

    @Test
    public void focusMeasuresTheDragLimits() {
        MainActivity main = createPet("Tom");
        main.onWindowFocusChanged(true);
        int width = main.findViewById(android.R.id.content).getWidth();
        int petWidth = main.getResources().getDimensionPixelSize(R.dimen.pet_width);
        // Expected offset is half the spare width, in integer division: content 480 px wide and
        // pet 120 px wide gives (480 - 120) / 2 = 180.
        assertEquals((width - petWidth) / 2, GameFlags.offsetX);
        assertTrue(GameFlags.offsetY > 0);
    }

    @Test
    public void renameStoresTheNameAsTypedEvenEmpty() {
        MainActivity main = createPet("Tom");
        rename(main, "Jerry");
        assertEquals("Jerry", text(main, R.id.pet_name));
        launch();
        assertEquals("Jerry", text(open(MainActivity.class), R.id.pet_name));

        // An empty name is accepted rather than rejected.
        rename(main, "");
        assertEquals("", text(main, R.id.pet_name));
        // Reads the persisted "PetAttr" object to prove that the empty name is stored, not only
        // shown.
        assertEquals("", ((PersistData) ObjectStore.readObject(app(), "PetAttr")).getTag());
    }

    @Test
    public void exitAsksFirstAndOnlyConfirmFinishes() {
        MainActivity main = createPet("Tom");
        main.findViewById(R.id.exit).performClick();
        // The negative button cancels, so the activity must not be finishing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(main.isFinishing());

        main.findViewById(R.id.exit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }

    /**
     * Assumes the top menu button opens a dialog whose custom view is the name EditText; types
     * into it, confirms, then idles so the update lands.
     */
    private static void rename(MainActivity main, String name) {
        main.findViewById(R.id.top_menu_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }
}
