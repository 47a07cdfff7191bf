/*
 * Dismisses the pending copy bar when clicked: it stores "0" under "is_showcopy" in the given
 * preferences, commits it synchronously and hides the layout with GONE. setupCopyBar in
 * F_InternalStorage reads "0" as nothing to paste and keeps the bar hidden.
 */
package com.zalneren.copy.sdcard;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

public final class CopyBarDismissListener implements View.OnClickListener {
    public final SharedPreferences preferences;
    public final RelativeLayout layout;

    public CopyBarDismissListener(SharedPreferences preferences2, RelativeLayout relativeLayout) {
        this.preferences = preferences2;
        this.layout = relativeLayout;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString("is_showcopy", "0");
        editor.commit();
        this.layout.setVisibility(View.GONE);
    }
}
