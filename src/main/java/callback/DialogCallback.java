package callback;

import android.content.DialogInterface;
import android.content.Intent;

import app.member.input.InputMemberInfoFragment;

import jp.co.dalriren.OheyaPlusApp.view.InputMemberConfirm.InputMemberConfirmActivity;

/**
 * Button listener of the member form's confirm_env dialog (InputMemberInfoFragment
 * .showConfirmDialog). Kind 1, the "continue" button, goes on to the confirmation screen; any
 * other kind only closes the dialog.
 */
public final class DialogCallback implements DialogInterface.OnClickListener {
    public final InputMemberInfoFragment fragment;
    public final int kind;

    public DialogCallback(InputMemberInfoFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 1 && fragment.getActivity() != null) {
            fragment.startActivity(new Intent(fragment.getActivity(), InputMemberConfirmActivity.class));
            fragment.getActivity().overridePendingTransition(2130771994, 2130771995);
        }
    }
}
