package app.register;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Button of the registration confirm dialog (shown for a refused registration whose code is in
 * RegisterPresenter.CONFIRM_CODES). Kind 0 closes the dialog and leaves the confirmation screen,
 * so the user is back on the member form to change the entries; any other kind only closes it.
 */
public final class RegisterDialogListener implements DialogInterface.OnClickListener {
    public final RegisterView view;
    public final int kind;

    public RegisterDialogListener(RegisterView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            ((Activity) view.activity).finish();
        }
    }
}
