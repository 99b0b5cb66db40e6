package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.fentalix.pet.win.MainActivity;

public final class PetMenu {

    /**
     * 确定 closes the main menu and leaves the pet on the desktop; 返回 only dismisses the dialog.
     */
    public static void show(final MainActivity activity) {
        new AlertDialog.Builder(activity).setTitle("要退出菜单吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                }).setNegativeButton("返回", null).show();
    }
}
