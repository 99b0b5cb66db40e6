/*
 * Rename button handler that shows a dialog with a text field; confirming hands that field to
 * RenameConfirmListener, while the cancel button only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.fentalix.pet.win.MainActivity;

public final class RenameClickListener implements View.OnClickListener {

    final MainActivity activity;

    public RenameClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditText edtView = new EditText(activity.getApplicationContext());
        new AlertDialog.Builder(activity).setTitle("请重新给宠物命名").setView(edtView)
                .setPositiveButton("确定", new RenameConfirmListener(this, edtView))
                .setNegativeButton("返回", null).show();
    }

}
