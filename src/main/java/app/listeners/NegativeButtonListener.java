/*
 * Dialog button listener that dismisses the dialog it is attached to, for any button.
 */
package app.listeners;

import android.content.DialogInterface;

// Dismiss dialog when clicked
public final class NegativeButtonListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
