/*
 * Pet menu screen: it loads the stored "PetAttr" object to show the pet's name and adoption date
 * and wires the rename, play and exit buttons. Once the window has focus, it measures the content
 * area and stores the sizes in ScreenSize. From these it derives the drag limits GameFlags.offsetX
 * and offsetY, which PetApplication.onScroll uses to clamp the floating pet.
 */
package com.fentalix.pet.win;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.fentalix.pet.R;

import java.text.DateFormat;
import java.util.Date;

import unnamed.ActivityLifecycleHelper;
import unnamed.GameFlags;
import unnamed.ObjectStore;
import unnamed.PersistData;
import unnamed.PetMenuClickListener;
import unnamed.RenameClickListener;
import unnamed.ScreenSize;
import unnamed.StartPetClickListener;

public class MainActivity extends Activity {
	private Button exitButton;
	private TableLayout infoTable;
	private Button playButton;
	private View.OnClickListener playClickListener;
	private Button topButton;

	/**
	 * Static accessor so listeners built with this activity can reach the table.
	 */
	public static TableLayout getInfoTable(MainActivity activity) {
		return activity.infoTable;
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.pet_menu);
		this.infoTable = findViewById(R.id.table);
		this.topButton = findViewById(R.id.top_menu_button);
		this.topButton.setOnClickListener(new RenameClickListener(this));
		// If the read yields null, the getTag call below throws.
		PersistData petAttr = (PersistData) ObjectStore
				.readObject(getApplicationContext(), "PetAttr");
		this.playClickListener = new StartPetClickListener(this);
		this.playButton = findViewById(R.id.main_play);
		this.playButton.setOnClickListener(this.playClickListener);
		((TextView) this.infoTable.findViewById(R.id.pet_name))
				.setText(petAttr.getTag());
		// Uses the default locale's date style; the stored time is taken as milliseconds for Date.
		DateFormat dateFormat = DateFormat.getDateInstance();
		((TextView) this.infoTable.findViewById(R.id.pet_adopt_time))
				.setText(dateFormat.format(new Date(petAttr.getTime())));
		this.exitButton = findViewById(R.id.exit);
		this.exitButton.setOnClickListener(new PetMenuClickListener(this));
	}

	protected void onPause() {
		super.onPause();
		ActivityLifecycleHelper.pause(this);
	}

	protected void onResume() {
		super.onResume();
		ActivityLifecycleHelper.resume(this);
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		// Views have real sizes only after layout, so the measuring waits for focus.
		if (hasFocus) {
			View contentView = getWindow().findViewById(android.R.id.content);
			ScreenSize.contentHeight = contentView.getHeight();
			ScreenSize.contentWidth = contentView.getWidth();
			Rect frame = new Rect();
			getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			// The visible height is the content height minus the top of the visible frame.
			ScreenSize.visibleHeight = ScreenSize.contentHeight - frame.top;
			// Half of the spare width: content 1080 and pet 200 give 440, so the pet can move 440
			// px either way from the centre.
			GameFlags.offsetX = ((ScreenSize.contentWidth - getResources()
					.getDimensionPixelSize(R.dimen.pet_width)) / 2);
			// A content height of 1800 with frame.top 60 gives a visible height of 1740; with a
			// pet height of 200 this gives a limit of 770.
			GameFlags.offsetY = ((ScreenSize.visibleHeight - getResources()
					.getDimensionPixelSize(R.dimen.pet_height)) / 2);
		}
		super.onWindowFocusChanged(hasFocus);
	}
}
