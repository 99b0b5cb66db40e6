/*
 * Dialog confirm handler that loads the stored PetAttr, replaces its name with the field's text,
 * writes it back and shows the new name in MainActivity's info table.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fentalix.pet.R;
import com.fentalix.pet.win.MainActivity;

final class RenameConfirmListener implements DialogInterface.OnClickListener {

    final RenameClickListener owner;

    private final EditText edtView;

    RenameConfirmListener(RenameClickListener owner, EditText edtView) {
        this.owner = owner;
        this.edtView = edtView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        // The record is read fresh from storage, so the time saved with it is kept and only the
        // tag changes.
        PersistData petAttr = (PersistData) ObjectStore.readObject(owner.activity
                .getApplicationContext(), "PetAttr");

        String text = edtView.getText().toString();
        petAttr.setTag(text);

        ObjectStore.writeObject(owner.activity.getApplicationContext(),
                "PetAttr", petAttr);

        View infoView = MainActivity.getInfoTable(owner.activity);
        TextView petTagView = infoView.findViewById(R.id.pet_name);
        petTagView.setText(petAttr.getTag());
    }

}
