/*
 * Screen for naming a new pet, in which the confirm button's listener reads the name field through
 * the static accessor. The pause and resume hooks are passed on to a shared lifecycle helper.
 */
package com.fentalix.pet.win;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.fentalix.pet.R;

import unnamed.ActivityLifecycleHelper;
import unnamed.CreatePetClickListener;

public class CreatePetActivity extends Activity {
	private Button confirmButton;
	private EditText nameInput;

	/**
	 * Static accessor that lets the click listener, built with this activity, reach the private
	 * field.
	 */
	public static EditText getNameInput(CreatePetActivity activity) {
		return activity.nameInput;
	}

	protected void onCreate(Bundle bundle) {
		// The layout is set first so that the findViewById lookups below can find these views.
		setContentView(R.layout.create_pet);
		this.nameInput = findViewById(R.id.name_input);
		this.confirmButton = findViewById(R.id.confirm);
		this.confirmButton.setOnClickListener(new CreatePetClickListener(this));
		super.onCreate(bundle);
	}

	protected void onPause() {
		super.onPause();
		ActivityLifecycleHelper.pause(this);
	}

	protected void onResume() {
		super.onResume();
		ActivityLifecycleHelper.resume(this);
	}
}
