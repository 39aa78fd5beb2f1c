package app.registphone;

import app.log.LogHelper;

import app.tracker.TrackerEvent;

import android.content.DialogInterface;

/**
 * Dialog button listener: buttonId 0 does nothing, any other id sends a tracker event. The pressed
 * button index is ignored.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int buttonId;

    public DialogClickListener(int buttonId) {
        this.buttonId = buttonId;
    }

    private void ignoreDialog(DialogInterface dialog, int which) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.buttonId) {
            case 0: {
                break;
            }
            default: {
                Object[] args = new Object[0];
                LogHelper.instance.getClass();
                TrackerEvent.send(args);
            }
        }
    }
}
