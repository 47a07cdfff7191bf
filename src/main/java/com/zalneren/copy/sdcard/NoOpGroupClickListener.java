/*
 * Group-click listener that returns false for every click, leaving expand and collapse to the
 * list's default handling.
 */
package com.zalneren.copy.sdcard;

import android.view.View;
import android.widget.ExpandableListView;

public final class NoOpGroupClickListener implements ExpandableListView.OnGroupClickListener {
    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }
}
