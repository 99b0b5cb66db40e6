/*
 * Holds the floating overlay windows of the pet: the pet view, a chat bubble above it, an action
 * panel below it and a status toolbar. It also registers the broadcast receiver that reacts to pet
 * actions. The layout params of each window are created lazily, and the pet's params are the
 * anchor, because the bubble and panel getters copy the pet's gravity and recompute their x and y
 * from the pet's x and y on each call. Drags update the pet's x and y within the GameFlags limits
 * and relayout all three windows, and a tap toggles the panel and toolbar. Other classes set and
 * read the views and params through static accessors.
 */
package com.fentalix.pet.win;

import android.app.Application;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.fentalix.pet.R;

import unnamed.GameFlags;
import unnamed.PetActionPanel;
import unnamed.Actions;
import unnamed.PetBroadcastReceiver;
import unnamed.ChatBubble;
import unnamed.PetAnimView;
import unnamed.StatusBarView;

public class PetApplication extends Application implements
		GestureDetector.OnGestureListener {

	/**
	 * Params for the side window, pinned to the left edge and centred vertically.
	 */
	private WindowManager.LayoutParams sideParams;
	/**
	 * Anchor params; the bubble and panel getters read this field directly, so getPetParams must
	 * have run before them.
	 */
	private WindowManager.LayoutParams petParams;
	private WindowManager.LayoutParams actionParams;
	private WindowManager.LayoutParams bubbleParams;
	
	/**
	 * Pixel sizes cached in onCreate for the bubble and panel offsets.
	 */
	private int petHeight;
	private int bubbleHeight;
	
	private PetAnimView petLayer;
	private PetActionPanel actionLayer;
	private ChatBubble bubbleLayer;
	private StatusBarView toolbarLayer;
	private WindowManager windowManager;

	private GestureDetector gestureDetector;

	/**
	 * Created once; onScroll then mutates the x and y of the same instance.
	 */
	private WindowManager.LayoutParams getPetParams() {
		if (this.petParams == null) {
			this.petParams = new WindowManager.LayoutParams();
			this.petParams.format = PixelFormat.RGBA_8888;
			this.petParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
			this.petParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
			this.petParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			this.petParams.type = WindowManager.LayoutParams.TYPE_PHONE;
			this.petParams.gravity = Gravity.NO_GRAVITY;
		}
		return this.petParams;
	}
	
	public static WindowManager getWindowManager(PetApplication application) {
		return application.windowManager;
	}

	public static void setBubbleLayer(PetApplication application, ChatBubble chatBubble) {
		application.bubbleLayer = chatBubble;
	}

	public static void setPetLayer(PetApplication application, PetAnimView petAnimView) {
		application.petLayer = petAnimView;
	}

	public static void setActionLayer(PetApplication application, PetActionPanel actionPanel) {
		application.actionLayer = actionPanel;
	}

	public static void setToolbarLayer(PetApplication application, StatusBarView statusBarView) {
		application.toolbarLayer = statusBarView;
	}

	// bubble sits above the pet
	private WindowManager.LayoutParams getBubbleParams() {
		if (this.bubbleParams == null) {
			this.bubbleParams = new WindowManager.LayoutParams();
			this.bubbleParams.format = PixelFormat.RGBA_8888;
			this.bubbleParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
			this.bubbleParams.type = WindowManager.LayoutParams.TYPE_PHONE;
			// Reads petParams directly, so it throws if the pet params were never created.
			this.bubbleParams.gravity = this.petParams.gravity;
			this.bubbleParams.width = getResources().getDimensionPixelSize(
					R.dimen.bubble_width);
			this.bubbleParams.height = getResources().getDimensionPixelSize(
					R.dimen.bubble_height);
		}
		this.bubbleParams.x = this.petParams.x;
		// The bubble's centre is half a bubble plus half a pet above the pet's: pet y 100, bubble
		// 80 and pet 200 give 100 - (40 + 100) = -40.
		this.bubbleParams.y = (this.petParams.y - (bubbleHeight / 2 + petHeight / 2));
		return this.bubbleParams;
	}

	public static StatusBarView getToolbarLayer(PetApplication application) {
		return application.toolbarLayer;
	}

	// action panel sits below the pet
	private WindowManager.LayoutParams getActionParams() {
		if (this.actionParams == null) {
			this.actionParams = new WindowManager.LayoutParams();
			this.actionParams.format = PixelFormat.RGBA_8888;
			this.actionParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
			this.actionParams.type = WindowManager.LayoutParams.TYPE_PHONE;
			this.actionParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
			this.actionParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			this.actionParams.gravity = this.petParams.gravity;
		}
		// Puts the panel at the pet's x, one pet height below the pet's y, and recomputes it on
		// every call.
		this.actionParams.x = this.petParams.x;
		// Pet y 100 with a pet height of 200 gives a panel y of 300.
		this.actionParams.y = (this.petParams.y + petHeight);
		return this.actionParams;
	}

	/**
	 * No x or y is ever set here, so the window stays at the left edge, centred vertically.
	 */
	public static WindowManager.LayoutParams getSideParams(PetApplication application) {
		if (application.sideParams == null) {
			application.sideParams = new WindowManager.LayoutParams();
			application.sideParams.format = PixelFormat.RGBA_8888;
			application.sideParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
			application.sideParams.type = WindowManager.LayoutParams.TYPE_PHONE;
			application.sideParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
			application.sideParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			application.sideParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		}
		return application.sideParams;
	}

	public static PetAnimView getPetLayer(PetApplication application) {
		return application.petLayer;
	}

	public static WindowManager.LayoutParams getPetLayoutParams(PetApplication application) {
		return application.getPetParams();
	}

	public static PetActionPanel getActionLayer(PetApplication application) {
		return application.actionLayer;
	}

	public static WindowManager.LayoutParams getActionLayoutParams(PetApplication application) {
		return application.getActionParams();
	}

	public static ChatBubble getBubbleLayer(PetApplication application) {
		return application.bubbleLayer;
	}

	public static WindowManager.LayoutParams getBubbleLayoutParams(PetApplication application) {
		return application.getBubbleParams();
	}

	public static GestureDetector getGestureDetector(PetApplication application) {
		return application.gestureDetector;
	}

	public void onCreate() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Actions.startPetAction);
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		filter.addAction(Actions.petSwitchOffAction);
		filter.addAction(Actions.petSwitchOnAction);
		filter.addAction(Actions.petSwitchAction);
		// A single receiver handles the start, switch, switch-on, switch-off and
		// connectivity-change actions.
		registerReceiver(new PetBroadcastReceiver(
				this), filter);
		// Read before any window is positioned, since both offset getters use these sizes.
		petHeight = getResources().getDimensionPixelSize(R.dimen.pet_height);
		bubbleHeight = getResources().getDimensionPixelSize(R.dimen.bubble_height);
		windowManager = ((WindowManager) getSystemService(WINDOW_SERVICE));
		// The application itself is the gesture listener for this detector.
		gestureDetector = new GestureDetector(this);
		super.onCreate();
	}

	public boolean onDown(MotionEvent e) {
		// Records where the pet and the finger were when the touch began, as the base for
		// onScroll.
		startX = this.petParams.x;
		startY = this.petParams.y;
		rawTouchX = e.getRawX();
		rawTouchY = e.getRawY();
		return false;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	public void onLongPress(MotionEvent event) {
	}

	/**
	 * The drag origin is captured in onDown, so onScroll works from the total displacement rather
	 * than summing the distanceX and distanceY steps.
	 */
	int startX;
	int startY;
	float rawTouchX;
	float rawTouchY;
	
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// If both axes are already past their limits, each axis snaps to the nearest limit:
		// offsets 440 and 770 with x -500 and y 900 give -440 and 770. No relayout is done in this
		// branch.
		if ((Math.abs(this.petParams.x) > GameFlags.offsetX)
				&& (Math.abs(this.petParams.y) > GameFlags.offsetY)) {
			if (this.petParams.x < 0)
				this.petParams.x = (-GameFlags.offsetX);
			else
				this.petParams.x = GameFlags.offsetX;
			if (this.petParams.y < 0)
				this.petParams.y = (-GameFlags.offsetY);
			else
				this.petParams.y = GameFlags.offsetY;
		} else {
			// Start x 0, finger down at raw 300 and now at raw 450 give x 150.
			petParams.x = startX
					+ (int) (e2.getRawX() - rawTouchX);
			petParams.y = startY
					+ (int) (e2.getRawY() - rawTouchY);
			// Once MainActivity has measured the limits, each axis is kept within its limit.
			if (GameFlags.offsetX > 0 && GameFlags.offsetY > 0) {
				// With offsetX 440, x 600 is clamped to 440 and x -600 to -440.
				petParams.x = Math.max(-GameFlags.offsetX, Math.min(GameFlags.offsetX, petParams.x));
				petParams.y = Math.max(-GameFlags.offsetY, Math.min(GameFlags.offsetY, petParams.y));
			}
			// The pet is updated first, and the bubble and panel params are recomputed from its
			// new x and y; all three views must already have been set through the static setters.
			this.windowManager.updateViewLayout(this.petLayer.view, this.getPetParams());
			this.windowManager.updateViewLayout(this.bubbleLayer.getView(), this.getBubbleParams());
			this.windowManager.updateViewLayout(this.actionLayer.view, this.getActionParams());
		}
		return false;
	}

	public void onShowPress(MotionEvent event) {
	}

	public boolean onSingleTapUp(MotionEvent event) {
		// The toggle acts only when both views agree: both visible hides them, and both gone shows
		// them. Any mixed or INVISIBLE state is left unchanged.
		if ((this.actionLayer.view.getVisibility() == View.VISIBLE)
				&& (this.toolbarLayer.view.getVisibility() == View.VISIBLE)) {
			this.actionLayer.view.setVisibility(View.GONE);
			this.toolbarLayer.view.setVisibility(View.GONE);
			// Called after both views are hidden.
			this.toolbarLayer.onStatusBarClick();
		} else if ((this.actionLayer.view.getVisibility() == View.GONE)
				&& (this.toolbarLayer.view.getVisibility() == View.GONE)) {
			this.actionLayer.view.setVisibility(View.VISIBLE);
			this.toolbarLayer.view.setVisibility(View.VISIBLE);
		}
		return false;
	}

}
