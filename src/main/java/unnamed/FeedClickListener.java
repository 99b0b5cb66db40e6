/*
 * Logs an "eat_click" event on each click, then broadcasts the play action with reason 1, which
 * PetActionReceiver maps to animation 1 and its stat changes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

final class FeedClickListener implements View.OnClickListener {

    final PetActionPanel host;
    
    Intent intent;

    FeedClickListener(PetActionPanel host) {
        this.host = host;
        intent = new Intent(Actions.playbarAction);
    }

    @Override
    public final void onClick(View v) {
        ActivityLifecycleHelper.logEvent(host.context, "eat_click");
        intent.putExtra("reason", 1);
        host.context.sendBroadcast(intent);
    }
}
