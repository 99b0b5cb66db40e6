/*
 * Click handler that opens the pet menu for the MainActivity it was built with, through
 * PetMenu.show.
 */
package unnamed;

import android.view.View;

import com.fentalix.pet.win.MainActivity;

public final class PetMenuClickListener implements View.OnClickListener {

    final MainActivity activity;

    public PetMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PetMenu.show(activity);
    }

}
