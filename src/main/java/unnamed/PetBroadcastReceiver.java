/*
 * Handles the pet's broadcast actions. The start action builds the desktop windows. Switch on
 * builds them if needed and shows them, and switch off hides them. The bare switch action is
 * turned into on or off according to GameFlags.shown. startPet is guarded by RuntimeFlags.enabled,
 * and setShown does nothing until that flag is set. The views are stored in PetApplication, which
 * hands them back to setShown, and the bubble's threads start only after its speech listener is
 * set.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.fentalix.pet.win.PetApplication;

/**
 * 宠物系统的启动与显示开关
 */
public final class PetBroadcastReceiver extends BroadcastReceiver {

    final PetApplication application;

    public PetBroadcastReceiver(PetApplication application) {
        this.application = application;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Actions.startPetAction.equals(action)) {
            startPet();
        } else if (Actions.petSwitchOnAction.equals(action)) {
            // Starting first lets switch on work even when the pet was never started; otherwise
            // setShown would return at its guard.
            startPet();
            setShown(true);
        } else if (Actions.petSwitchOffAction.equals(action)) {
            setShown(false);
        } else if (Actions.petSwitchAction.equals(action)) {
            // Sent on as on/off, so that the widget hears the switch too.
            context.sendBroadcast(new Intent(GameFlags.shown ? Actions.petSwitchOffAction
                    : Actions.petSwitchOnAction));
        }
    }

    /**
     * Creates the four desktop windows once per process. The pet params go first, because the
     * bubble and action params are placed from them.
     */
    private void startPet() {
        if (RuntimeFlags.enabled) {
            return;
        }
        // The flag is set before any window is built, so a repeated start or switch-on returns at
        // the check above.
        RuntimeFlags.enabled = true;
        PetAnimView petLayer = new PetAnimView(application);
        ChatBubble bubbleLayer = new ChatBubble(application);
        PetActionPanel actionLayer = new PetActionPanel(application);
        StatusBarView toolbarLayer = new StatusBarView(application);
        PetApplication.setPetLayer(application, petLayer);
        PetApplication.setBubbleLayer(application, bubbleLayer);
        PetApplication.setActionLayer(application, actionLayer);
        PetApplication.setToolbarLayer(application, toolbarLayer);

        WindowManager windowManager = PetApplication.getWindowManager(application);
        windowManager.addView(petLayer.view, PetApplication.getPetLayoutParams(application));
        windowManager.addView(bubbleLayer.getView(),
                PetApplication.getBubbleLayoutParams(application));
        windowManager.addView(actionLayer.view, PetApplication.getActionLayoutParams(application));
        windowManager.addView(toolbarLayer.view, PetApplication.getSideParams(application));

        // onDown returns false, so the touch is claimed here or the rest of the gesture is lost.
        petLayer.view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PetApplication.getGestureDetector(application).onTouchEvent(event);
                return true;
            }
        });

        // The listener is set before the threads start, because the consumer hands each message to
        // it.
        bubbleLayer.setListener(new BubbleSpeechListener());
        bubbleLayer.producerThread.start();
        bubbleLayer.consumerThread.start();
    }

    /**
     * Hiding also takes the bubble away; showing leaves it to the next message.
     */
    private void setShown(boolean shown) {
        if (!RuntimeFlags.enabled) {
            return;
        }
        // GONE, not INVISIBLE, so hidden windows take no layout space.
        int visibility = shown ? View.VISIBLE : View.GONE;
        PetApplication.getPetLayer(application).view.setVisibility(visibility);
        PetApplication.getActionLayer(application).view.setVisibility(visibility);
        PetApplication.getToolbarLayer(application).view.setVisibility(visibility);
        if (!shown) {
            PetApplication.getBubbleLayer(application).getView().setVisibility(View.GONE);
        }
        // hidden and shown are kept opposite. canShowChat reads hidden, and the switch action
        // reads shown.
        GameFlags.hidden = !shown;
        GameFlags.shown = shown;
    }
}
