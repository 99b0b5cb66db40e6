/*
 * Tests PetStats directly, without Android: the setters clamp hunger, thirst and health to between
 * zero and their maximum, weight is kept unclamped, the level follows the tick count, and the
 * maximum thirst rises with the level.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The rules the status bar and the clock rest on: clamping, the level formula and maximums. */
public class PetStatsTest {

    @Test
    public void clampedStatsStayWithinZeroAndTheirMaximum() {
        PetStats stats = new PetStats();
        stats.setHunger(-3);
        assertEquals(0, stats.getHunger());
        stats.setThirst(99);
        assertEquals(5, stats.getThirst());
        stats.setHealth(99);
        assertEquals(10, stats.getHealth());
        // Weight has no clamp, so a negative value such as -7 is stored as given.
        stats.setWeight(-7);
        assertEquals(-7, stats.getWeight());
    }

    @Test
    public void levelStartsAt360TicksAndGrowsBy2Point2Times() {
        PetStats stats = new PetStats();
        // 359 ticks stay at level 0; the 360th tick reaches level 1.
        for (int i = 0; i < 359; i++) {
            stats.addTick();
        }
        assertEquals(0, stats.getLevel());
        stats.addTick();
        assertEquals(1, stats.getLevel());
        // The maximums grow with the level.
        assertEquals(10, stats.maxThirst());
        // At level 1 the thirst maximum is 10, so 99 clamps to 10 instead of 5.
        stats.setThirst(99);
        assertEquals(10, stats.getThirst());
        // Brings the total to 792 ticks, which is 360 × 2.2, the threshold for level 2.
        for (int i = 360; i < 792; i++) {
            stats.addTick();
        }
        assertEquals(2, stats.getLevel());
    }
}
