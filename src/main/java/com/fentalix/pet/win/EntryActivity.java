package com.fentalix.pet.win;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.ObjectStore;

/**
 * Launcher entry: the create screen until a pet exists, then the main menu.
 */
public class EntryActivity extends Activity {

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		boolean hasPet = ObjectStore.exists(getApplicationContext(), "PetAttr");
		startActivity(new Intent(this, hasPet ? MainActivity.class : CreatePetActivity.class));
		finish();
	}
}
