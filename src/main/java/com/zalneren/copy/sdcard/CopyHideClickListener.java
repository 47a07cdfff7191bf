/*
 * Hides the pending-paste bar when clicked. It stores "0" under is_showcopy, so setupCopyShow
 * keeps the bar hidden the next time it runs, and then sets the given layout to GONE.
 */
package com.zalneren.copy.sdcard;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

public final class CopyHideClickListener implements View.OnClickListener {
    public final SharedPreferences preferences;
    public final RelativeLayout layout;

    public CopyHideClickListener(final SharedPreferences preferences, final RelativeLayout re) {
       this.preferences = preferences;
       this.layout = re;
    }

    @Override
    public final void onClick(View v) {
       SharedPreferences.Editor editor = preferences.edit();
       editor.putString("is_showcopy", "0");
       editor.commit();
       layout.setVisibility(View.GONE);
    }
 }
