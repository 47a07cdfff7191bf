/*
 * Long-click listener that returns false for every item, so the long click is never consumed.
 */
package com.zalneren.copy.sdcard;

import android.view.View;
import android.widget.AdapterView;

public final class NoOpLongClickListener implements AdapterView.OnItemLongClickListener {
    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }
}
