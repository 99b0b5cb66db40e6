/*
 * Logs a "cure_click" event on each click, then broadcasts the play action with reason 3, which
 * PetActionReceiver maps to animation 3 and its stat changes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

final class CureClickListener implements View.OnClickListener {

    final PetActionPanel host;
    
    Intent intent;

    CureClickListener(PetActionPanel host) {
        this.host = host;
        intent = new Intent(Actions.playbarAction);
    }

    @Override
    public final void onClick(View v) {
        ActivityLifecycleHelper.logEvent(host.context, "cure_click");
        intent.putExtra("reason", 3);
        host.context.sendBroadcast(intent);
    }
}
