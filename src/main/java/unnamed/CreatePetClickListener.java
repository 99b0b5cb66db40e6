/*
 * Create button handler that saves the entered name and creation time as PetAttr. It writes
 * starting PetStatus stats only when none are stored yet, then opens MainActivity and finishes the
 * creation screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fentalix.pet.win.CreatePetActivity;
import com.fentalix.pet.win.MainActivity;

public final class CreatePetClickListener implements View.OnClickListener {

    final CreatePetActivity activity;

    public CreatePetClickListener(CreatePetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        PersistData petAttr = new PersistData();
        String text = CreatePetActivity.getNameInput(activity).getText().toString();
        long now = System.currentTimeMillis();

        petAttr.setTag(text);
        petAttr.setTime(now);

        ObjectStore.writeObject(activity.getApplicationContext(), "PetAttr",
                petAttr);

        PetStore petStore = PetStore.getInstance(activity.getApplicationContext());
        // An existing PetStatus file is kept, so creating a pet again does not reset its stats.
        if (!ObjectStore.exists(petStore.context, "PetStatus")) {
            PetStats petStats = new PetStats();
            // Weight is set first, then each other stat is set to its max. With the level field
            // still 0, these are hunger 50, thirst 5, cleanliness 5, health 10 and happiness 50.
            petStats.setWeight(520);
            petStats.setHealth(petStats.maxHealth());
            petStats.setCleanliness(petStats.maxCleanliness());
            petStats.setThirst(petStats.maxThirst());
            petStats.setHappiness(petStats.maxHappiness());
            petStats.setHunger(petStats.maxHunger());

            ObjectStore.writeObject(petStore.context, "PetStatus", petStats);
        }

        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
