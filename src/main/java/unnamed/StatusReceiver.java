/*
 * Receives status-change broadcasts and posts one reused StatusRefreshTask to the status bar's
 * handler, so refresh runs on the handler's thread.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收状态变更广播并刷新状态显示
 */
final class StatusReceiver extends BroadcastReceiver {

    final StatusBarView host;
    PetStore store = null;
    Runnable refresher = null;

    StatusReceiver(StatusBarView host) {
        this.host = host;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.store = PetStore.getInstance(context);

        // Created on the first broadcast and reused afterwards; posting the same Runnable again
        // before it runs queues it a second time.
        if (refresher == null) {
            refresher = new StatusRefreshTask(this);
        }
        String actionName = intent.getAction();
        if (Actions.statusChangeAction.equals(actionName)) {
            host.handler.post(refresher);
        }
    }
}
