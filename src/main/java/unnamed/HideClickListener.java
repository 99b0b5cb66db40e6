/*
 * Logs a "hide_click" event on each click, then broadcasts the pet switch-off action in a fresh
 * Intent with no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

final class HideClickListener implements View.OnClickListener {

    final PetActionPanel host;

    HideClickListener(PetActionPanel host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        ActivityLifecycleHelper.logEvent(host.context, "hide_click");
        host.context.sendBroadcast(new Intent(Actions.petSwitchOffAction));
    }
}
