/*
 * Process-wide holder of the pet's stats. The first getInstance call fixes the context and loads
 * PetStatus if it is present. getStatus retries the load while nothing is held, and save writes
 * the stats back and broadcasts statusChangeAction.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class PetStore {

    private static PetStore instance;

    private volatile PetStats status;

    public Context context;

    private PetStore(Context context) {
        if (ObjectStore.exists(context, "PetStatus")) {
            status = (PetStats) ObjectStore.readObject(context, "PetStatus");
        }
        this.context = context;
    }

    public static PetStore getInstance(Context context) {
        // Later calls ignore their context argument and return the first instance.
        if (instance == null) {
            instance = new PetStore(context);
        }
        return instance;
    }

    public final PetStats getStatus() {
        if (status == null && ObjectStore.exists(context, "PetStatus")) {
            status = (PetStats) ObjectStore.readObject(context, "PetStatus");
        }
        return status;
    }

    public final synchronized void save() {
        ObjectStore.writeObject(context, "PetStatus", status);
        context.sendBroadcast(new Intent(Actions.statusChangeAction));
    }

}
