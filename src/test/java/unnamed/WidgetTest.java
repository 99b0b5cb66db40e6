/*
 * Tests the home-screen switch widget through Robolectric's widget manager shadow. With a pet
 * created, it adds two widgets and checks that their ids are saved in the "appwidget" preferences.
 * A click in one widget must show the pet layer and redraw the button in every widget, including
 * one added afterwards. A click in another widget then hides the pet again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.PetTestSupport.*;

import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.ImageView;

import com.fentalix.pet.R;
import com.fentalix.pet.appwidget.PetSwitchWidget;
import com.fentalix.pet.win.PetApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Job 15: the home-screen switch widget. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    /**
     * Shadow of the widget manager; it creates widgets and returns the views each one currently
     * displays.
     */
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() throws Exception {
        newProcess();
        // Fetched after newProcess, so each test works with the current application's manager.
        widgets = shadowOf(AppWidgetManager.getInstance(app()));
        // Like a home screen, each update builds the widget anew from the views it is given.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
    }

    @Test
    public void buttonSwitchesThePetAndEveryWidgetFollows() {
        createPet("Tom");
        // Creating two widgets runs the provider's update for both ids.
        int[] ids = widgets.createWidgets(PetSwitchWidget.class, R.layout.appwidget, 2);
        // The ids are saved as a list with a colon after each, e.g. ids 1 and 2 give "1:2:".
        assertEquals(ids[0] + ":" + ids[1] + ":",
                app().getSharedPreferences("appwidget", 0).getString("id", ""));
        // Before any click, the button shows the hidden-pet image.
        assertShows(ids[1], R.drawable.notifi_button_hide_desktop);

        // The click is made on the first widget only, so the second widget's redraw shows that the
        // update reaches every widget.
        widgets.getViewFor(ids[0]).findViewById(R.id.button_text).performClick();
        idle();
        // The pet view must be both attached to a window and visible.
        assertTrue(PetApplication.getPetLayer(app()).view.isAttachedToWindow());
        assertEquals(View.VISIBLE, PetApplication.getPetLayer(app()).view.getVisibility());
        assertShows(ids[0], R.drawable.notifi_button_show_desktop);
        assertShows(ids[1], R.drawable.notifi_button_show_desktop);

        // A widget added while the pet is out draws the shown state.
        int added = widgets.createWidget(PetSwitchWidget.class, R.layout.appwidget);
        assertShows(added, R.drawable.notifi_button_show_desktop);

        // A click on either widget switches the pet; hiding sets GONE rather than detaching the
        // view.
        widgets.getViewFor(ids[1]).findViewById(R.id.button_text).performClick();
        idle();
        assertEquals(View.GONE, PetApplication.getPetLayer(app()).view.getVisibility());
        assertShows(added, R.drawable.notifi_button_hide_desktop);
    }

    /**
     * Identifies the button image by the resource id its drawable was created from, which the
     * drawable shadow records.
     */
    private void assertShows(int id, int background) {
        ImageView image = (ImageView) widgets.getViewFor(id).findViewById(R.id.button_bg);
        assertEquals(background, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
