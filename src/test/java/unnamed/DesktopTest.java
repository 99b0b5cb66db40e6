/*
 * Robolectric tests for the pet's desktop windows after play. They check that four windows are
 * attached and that the pet's window type is 2002. The panel's feed, bathe and cure buttons must
 * play their animation and raise the stats shown on the status bar. A clock tick must move the
 * stats and play death for an empty one. A tap toggles the panel and status bar together. A drag
 * moves the pet, bubble and panel and stops at the limits. Hide removes the windows and play
 * brings them back. Each test starts after newProcess with a pet named Tom and keeps its
 * MainActivity and the application.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.PetTestSupport.*;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fentalix.pet.R;
import com.fentalix.pet.win.MainActivity;
import com.fentalix.pet.win.PetApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 6 and 8 to 13: the pet's windows on the desktop and what they do. */
@RunWith(RobolectricTestRunner.class)
public class DesktopTest {

    private MainActivity main;
    private PetApplication app;

    @Before
    public void setUp() throws Exception {
        newProcess();
        main = createPet("Tom");
        app = app();
    }

    @Test
    public void playPutsFourWindowsOnTheDesktop() {
        play(main);
        assertTrue(PetApplication.getPetLayer(app).view.isAttachedToWindow());
        assertTrue(PetApplication.getBubbleLayer(app).getView().isAttachedToWindow());
        assertTrue(PetApplication.getActionLayer(app).view.isAttachedToWindow());
        assertTrue(PetApplication.getToolbarLayer(app).view.isAttachedToWindow());
        assertEquals(2002, PetApplication.getPetLayoutParams(app).type);
        assertTrue(GameFlags.shown);
    }

    @Test
    public void feedBatheAndCurePlayTheirAnimationAndRaiseTheStatsShown() {
        play(main);
        PetStats stats = stats();
        stats.setHunger(10);
        stats.setThirst(2);
        stats.setCleanliness(1);
        stats.setHealth(3);
        stats.setHappiness(10);
        stats.setWeight(7);
        PetStore.getInstance(app).save();
        idle();
        View bar = PetApplication.getToolbarLayer(app).view;
        assertEquals("0", ((TextView) bar.findViewById(R.id.tv_level)).getText().toString());
        assertEquals("7", ((TextView) bar.findViewById(R.id.tv_count)).getText().toString());
        // 2 of 5 is exactly 0.4 of the max: the mini bar shows.
        assertEquals(View.GONE, bar.findViewById(R.id.bathBar).getVisibility());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.bathBar_min).getVisibility());

        View panel = PetApplication.getActionLayer(app).view;
        panel.findViewById(R.id.eatButton).performClick();
        idle();
        assertEquals("eat", showing(PetApplication.getPetLayer(app)));
        // Feeding adds the eat config's values: hunger 10+10=20, thirst 2+2=4, happiness 10+5=15.
        assertEquals(20, stats.getHunger());
        assertEquals(4, stats.getThirst());
        assertEquals(15, stats.getHappiness());
        // pb shows the new hunger of 20.
        assertEquals(20, ((ProgressBar) bar.findViewById(R.id.pb)).getProgress());
        // Thirst is now 4 of 5, above 0.4 of the max, so the full bar replaces the mini bar.
        assertEquals(View.VISIBLE, bar.findViewById(R.id.bathBar).getVisibility());
        assertEquals(View.GONE, bar.findViewById(R.id.bathBar_min).getVisibility());

        panel.findViewById(R.id.bathButton).performClick();
        idle();
        assertEquals("bathe", showing(PetApplication.getPetLayer(app)));
        // Bathing raises cleanliness from 1 to 4, and pb3 shows it.
        assertEquals(4, stats.getCleanliness());
        assertEquals(4, ((ProgressBar) bar.findViewById(R.id.pb3)).getProgress());

        panel.findViewById(R.id.cureButton).performClick();
        idle();
        assertEquals("cure", showing(PetApplication.getPetLayer(app)));
        // Curing raises health from 3 to 8.
        assertEquals(8, stats.getHealth());
        assertEquals(8, ((ProgressBar) bar.findViewById(R.id.pb4)).getProgress());
        // The stored PetStatus object also holds 8, so the change was written to storage.
        assertEquals(8, ((PetStats) ObjectStore.readObject(app, "PetStatus")).getHealth());
    }

    @Test
    public void clockTickMovesTheStatsAndBroadcastsForEmptyOnes() throws Exception {
        PetStats stats = stats();
        // 1079 ticks leave the count one short of 1080, so the first tick after play reaches it.
        for (int i = 0; i < 1079; i++) {
            stats.addTick();
        }
        stats.setHunger(10);
        stats.setThirst(0);
        stats.setCleanliness(3);
        stats.setHealth(4);
        play(main);
        // Polls up to 75 times at 200 ms, about 15 seconds, for that tick to happen.
        for (int i = 0; i < 75 && stats.getTicks() < 1080; i++) {
            Thread.sleep(200);
        }
        // One more wait and idle let the work queued after the tick run.
        Thread.sleep(200);
        idle();
        assertEquals(1080, stats.getTicks());
        // At tick 1080, hunger went from 10 to 11, cleanliness from 3 to 2 and health from 4 to 2,
        // while thirst stayed at 0.
        assertEquals(11, stats.getHunger());
        assertEquals(0, stats.getThirst());
        assertEquals(2, stats.getCleanliness());
        assertEquals(2, stats.getHealth());
        // Thirst was already 0: reason 7 plays the death animation.
        assertEquals("death", showing(PetApplication.getPetLayer(app)));
        PetStats saved = (PetStats) ObjectStore.readObject(app, "PetStatus");
        assertEquals(1080, saved.getTicks());
    }

    @Test
    public void tapTogglesActionPanelAndStatusBarTogether() {
        play(main);
        View pet = PetApplication.getPetLayer(app).view;
        View panel = PetApplication.getActionLayer(app).view;
        View bar = PetApplication.getToolbarLayer(app).view;
        // The first tap hides both the panel and the status bar.
        tap(pet);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.GONE, bar.getVisibility());
        // The status Panel closed: only its first row, the handle, stays.
        assertEquals(View.GONE, ((ViewGroup) bar).getChildAt(1).getVisibility());
        // A second tap shows both again.
        tap(pet);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void dragMovesPetBubbleAndPanelAndIsPulledBackAtTheLimits() {
        play(main);
        View pet = PetApplication.getPetLayer(app).view;
        // The action panel sits one pet height below the pet.
        int petHeight = app.getResources().getDimensionPixelSize(R.dimen.pet_height);
        touch(pet, MotionEvent.ACTION_DOWN, 50, 50);
        // Down at 50,50 and a move to 80,90 put the pet at 30,40: the touch point minus the down
        // point.
        touch(pet, MotionEvent.ACTION_MOVE, 80, 90);
        WindowManager.LayoutParams petParams = params(pet);
        assertEquals(30, petParams.x);
        assertEquals(40, petParams.y);
        assertEquals(30, params(PetApplication.getBubbleLayer(app).getView()).x);
        assertEquals(30, params(PetApplication.getActionLayer(app).view).x);
        // The panel's y is the pet's y plus the pet height, and the bubble and panel share the
        // pet's x.
        assertEquals(40 + petHeight, params(PetApplication.getActionLayer(app).view).y);

        // Past the limit on one axis only, that axis stops at its limit and the other moves on.
        touch(pet, MotionEvent.ACTION_MOVE, 3000, 90);
        // x would pass its limit, so it is held at GameFlags.offsetX, while y moves on to
        // 100-50=50.
        touch(pet, MotionEvent.ACTION_MOVE, 3100, 100);
        assertEquals(GameFlags.offsetX, petParams.x);
        assertEquals(50, petParams.y);
        assertEquals(GameFlags.offsetX, params(PetApplication.getActionLayer(app).view).x);
    }

    @Test
    public void hideTakesTheWindowsAwayAndPlayBringsThemBack() {
        play(main);
        View pet = PetApplication.getPetLayer(app).view;
        // The hide button also hides the bubble and sets GameFlags.hidden.
        PetApplication.getActionLayer(app).view.findViewById(R.id.hideButton).performClick();
        idle();
        assertEquals(View.GONE, pet.getVisibility());
        assertEquals(View.GONE, PetApplication.getBubbleLayer(app).getView().getVisibility());
        assertEquals(View.GONE, PetApplication.getToolbarLayer(app).view.getVisibility());
        assertTrue(GameFlags.hidden);

        // Playing again makes the windows visible and sets GameFlags.shown.
        play(main);
        assertEquals(View.VISIBLE, pet.getVisibility());
        assertEquals(View.VISIBLE, PetApplication.getActionLayer(app).view.getVisibility());
        assertTrue(GameFlags.shown);
    }

    /**
     * A down and an up at the same point, with no move between them, count as a tap.
     */
    private static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        touch(view, MotionEvent.ACTION_UP, 50, 50);
    }

    /**
     * Returns the window's LayoutParams, which the drag updates, cast to WindowManager's type.
     */
    private static WindowManager.LayoutParams params(View window) {
        return (WindowManager.LayoutParams) window.getLayoutParams();
    }
}
