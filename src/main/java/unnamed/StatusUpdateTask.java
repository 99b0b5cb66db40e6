/*
 * Background loop that ages the pet every 10 seconds. Each pass adds a tick and raises hunger by 1
 * every 180 ticks. Every 1080 ticks it lowers thirst and cleanliness by 1 and health by 2, or
 * broadcasts reason 7, 6 or 5 when that stat is already at zero or below. Stats are saved after
 * every tick.
 */
package unnamed;

import android.content.Intent;

final class StatusUpdateTask implements Runnable {

    /**
     * Fetched once in the constructor and used for every tick.
     */
    PetStats stats;
    long time;
    int tempValue;
    Intent intent;

    final StatusBarView host;

    StatusUpdateTask(StatusBarView host) {
        this.host = host;
        this.stats = host.store.getStatus();
        this.time = stats.getTicks();
        this.intent = new Intent(Actions.playbarAction);
    }

    @Override
    public final void run() {
        while (true) {
            try {
                Thread.sleep(10 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }

            stats.addTick();
            time = stats.getTicks();
            // At 10 seconds per tick, 180 ticks is 30 minutes and 1080 ticks is 3 hours; tick 1080
            // meets both conditions.
            if (time % 180 == 0) {
                tempValue = stats.getHunger();
                stats.setHunger(tempValue + 1);
            }

            if (time % (180 * 6) == 0) {
                // 口渴、脏了、生病
                tempValue = stats.getThirst();
                // A stat at 0 or below is not lowered; instead its reason is broadcast on every
                // 1080th tick until something raises it.
                if (tempValue > 0) {
                    stats.setThirst(tempValue - 1);
                } else {
                    intent.removeExtra("reason");
                    intent.putExtra("reason", 7);
                    host.context.sendBroadcast(intent);
                }

                tempValue = stats.getCleanliness();
                if (tempValue > 0) {
                    stats.setCleanliness(tempValue - 1);
                } else {
                    intent.removeExtra("reason");
                    intent.putExtra("reason", 6);
                    host.context.sendBroadcast(intent);
                }

                tempValue = stats.getHealth();
                if (tempValue > 0) {
                    stats.setHealth(tempValue - 2);
                } else {
                    intent.removeExtra("reason");
                    intent.putExtra("reason", 5);
                    host.context.sendBroadcast(intent);
                }
            }

            host.store.save();
        }
    }
}
