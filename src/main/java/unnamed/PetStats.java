/*
 * Serializable pet stats whose caps grow with level. Each stat setter clamps its value to between
 * 0 and the matching max, and each max reads the stored level field. addTick advances the growth
 * ticks and refreshes that level, so caps rise only after addTick, and a rise in caps does not
 * refill any stat.
 */
package unnamed;

import java.io.Serializable;

public final class PetStats implements Serializable {

    /** 等级 */
    private int level;

    /** 体重 */
    private int weight;

    /** 饥饿度 */
    private int hunger;

    /** 口渴度 */
    private int thirst;

    /** 宠物保养值 */
    private int cleanliness;

    /** 健康 */
    private int health;

    /** 心情 */
    private int happiness;

    /** 成长值 */
    private long ticks;

    public final long getTicks() {
        return ticks;
    }

    public final void setHunger(int value) {
        if (value < 0) {
            value = 0;
        }
        int maxHunger = maxHunger();
        // At level 0 the cap is 50, so setHunger(80) stores 50 and setHunger(-3) stores 0.
        hunger = value > maxHunger ? maxHunger : value;
    }

    public final void addTick() {
        ticks++;
        // Every max method reads this cached level, which getLevel recomputes from ticks.
        level = getLevel();
    }

    public final void setThirst(int value) {
        if (value < 0) {
            value = 0;
        }
        int maxThirst = maxThirst();
        thirst = value > maxThirst ? maxThirst : value;
    }

    public final int getLevel() {
        long BASE_TICKS = 360;
        // Below 360 ticks the level is 0; from there it is 1 + floor(log base 2.2 of ticks/360).
        // So 360 gives 1, 800 gives 2 and 1800 gives 3.
        if (ticks < BASE_TICKS) {
            return 0;
        } else {
            return (int) (Math.log(ticks / (BASE_TICKS * 1.0D)) / Math
                    .log(2.2)) + 1;
        }
    }

    public final void setCleanliness(int value) {
        if (value < 0) {
            value = 0;
        }
        int maxCleanliness = maxCleanliness();
        cleanliness = value > maxCleanliness ? maxCleanliness : value;
    }

    public final int getHunger() {
        return hunger;
    }

    public final void setHealth(int value) {
        if (value < 0) {
            value = 0;
        }
        int maxHealth = maxHealth();
        this.health = value > maxHealth ? maxHealth : value;
    }

    public final int getThirst() {
        return thirst;
    }

    public final void setHappiness(int value) {
        if (value < 0) {
            value = 0;
        }
        int maxHappiness = maxHappiness();
        happiness = value > maxHappiness ? maxHappiness : value;
    }

    public final int getCleanliness() {
        return cleanliness;
    }

    /**
     * Weight is the only stat that is not clamped.
     */
    public final void setWeight(int weight) {
        this.weight = weight;
    }

    public final int getHealth() {
        return health;
    }

    public final int getHappiness() {
        return happiness;
    }

    public final int getWeight() {
        return weight;
    }

    public final int maxHunger() {
        // At level 2 the caps become 52 for hunger and happiness, 15 for thirst and cleanliness,
        // and 14 for health.
        return 1 * level + 50;
    }

    public final int maxThirst() {
        return 5 * level + 5;
    }

    public final int maxCleanliness() {
        return 5 * level + 5;
    }

    public final int maxHealth() {
        return 2 * level + 10;
    }

    public final int maxHappiness() {
        return 1 * level + 50;
    }
}
