package callback;

import android.content.DialogInterface;

import app.member.input.InputMemberInfoFragment;

/**
 * Button listener of the member form's confirm_env dialog (InputMemberInfoFragment
 * .showConfirmDialog, which nothing calls). The button only closes the dialog, as an AlertDialog
 * button does by itself.
 */
public final class DialogCallback implements DialogInterface.OnClickListener {

    public DialogCallback(InputMemberInfoFragment fragment, int kind) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
