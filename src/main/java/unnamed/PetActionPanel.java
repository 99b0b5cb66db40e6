/*
 * Inflates the action panel and wires its four buttons. eatButton, bathButton and cureButton
 * broadcast the play action with reasons 1, 2 and 3, and hideButton broadcasts switch-off; each
 * listener reaches the context through this panel.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.fentalix.pet.R;

public final class PetActionPanel {

    private Button eatButton;
    private Button bathButton;
    private Button cureButton;
    private Button hideButton;

    Context context;

    public View view;

    public PetActionPanel(Context context) {
        ActivityLifecycleHelper.checkContext(context);

        this.context = context;

        // 准备 View
        view = View.inflate(context, R.layout.module_action_panel, null);
        eatButton  = view.findViewById(R.id.eatButton);
        eatButton.setOnClickListener(new FeedClickListener(this));
        bathButton = view.findViewById(R.id.bathButton);
        bathButton.setOnClickListener(new BatheClickListener(this));
        cureButton = view.findViewById(R.id.cureButton);
        cureButton.setOnClickListener(new CureClickListener(this));
        hideButton = view.findViewById(R.id.hideButton);
        hideButton.setOnClickListener(new HideClickListener(this));
    }
}
