/*
 * Logs a "bathe_click" event on each click, then broadcasts the play action with reason 2, which
 * PetActionReceiver turns into animation 2 and its stat changes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

final class BatheClickListener implements View.OnClickListener {

    final PetActionPanel host;
    
    Intent intent;

    BatheClickListener(PetActionPanel host) {
        this.host = host;
        intent = new Intent(Actions.playbarAction);
    }

    @Override
    public final void onClick(View v) {
        ActivityLifecycleHelper.logEvent(host.context, "bathe_click");
        intent.putExtra("reason", 2);
        host.context.sendBroadcast(intent);
    }
}
