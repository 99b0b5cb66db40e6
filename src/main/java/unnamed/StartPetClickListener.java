/*
 * Start button handler that sends two broadcasts from MainActivity, startPetAction followed by
 * petSwitchOnAction, to any receivers registered for those actions.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fentalix.pet.win.MainActivity;

public final class StartPetClickListener implements View.OnClickListener {

    final MainActivity activity;

    public StartPetClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.sendBroadcast(new Intent(Actions.startPetAction));
        activity.sendBroadcast(new Intent(Actions.petSwitchOnAction));
    }

}
