/*
 * Supplies search results to an ExpandableListView. groups lists the header strings in order, and
 * childrenByGroup maps each header to its MediaItem results. A header row shows the header text,
 * its child count and an expand or collapse arrow. A child row shows the name with every match of
 * highlightText in red, plus the date, the formatted size, a thumbnail when one is available, and
 * a checkbox that flips the item's checked flag directly. highlightText must be assigned before
 * any child row is bound.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.copyfiles.moveto.sdcard.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ExpandableResultsAdapter extends BaseExpandableListAdapter{

    public final Context context;
    public final List<String> groups;
    /**
     * Keyed by the header string itself. The lists are held by reference, so getChild and the
     * checkbox toggle work on the owner's own MediaItem objects.
     */
    public final HashMap<String, List<MediaItem>> childrenByGroup;

    /**
     * Compared after both it and the name are HTML-escaped. A query containing & therefore matches
     * the escaped & in a name.
     */
    public String highlightText;

    public  ExpandableResultsAdapter(Context context, ArrayList<String> groups, HashMap<String, List<MediaItem>> childrenByGroup){
        this.context = context;
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
    }

    public boolean hasStableIds() {
        // Ids are plain positions, so they are not stable across data changes.
        return false;
    }


    public Object getChild(int groupPosition, int childPosition) {
        Object groupKey = this.groups.get(groupPosition);
        return this.childrenByGroup.get(groupKey).get(childPosition);
    }


    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }


    public int getChildrenCount(int groupPosition) {
        List<String> groupKeys = this.groups;
        // A null group key reports one child instead of being looked up in the map.
        return groupKeys.get(groupPosition) != null ? this.childrenByGroup.get(groupKeys.get(groupPosition)).size() : 1;
    }


    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }


    public int getGroupCount() {
        return this.groups.size();
    }


    public long getGroupId(int groupPosition) {
        return groupPosition;

    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerText = (String) this.getGroup(groupPosition);
        if (convertView == null) {
            // The view is inflated only when there is no recycled one to reuse.
            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.header_group, parent, false);
        }

        TextView textView1 = (TextView) convertView.findViewById(R.id.textView54);
        TextView textView0 = (TextView) convertView.findViewById(R.id.textView62);

        textView1.setText(headerText);
        // The count comes from getChildrenCount, so a group with 3 results shows "(3)".
        textView0.setText("(" + this.getChildrenCount(groupPosition) + ")");
        // The arrow is set as the header's left drawable on every bind, because header views are
        // recycled and the expanded state can differ.
        textView1.setCompoundDrawablesWithIntrinsicBounds((isExpanded)?  R.drawable.ic_up: R.drawable.ic_down_black, 0, 0, 0);

        return convertView;
    }


    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The item is captured as final so that the checkbox listener below changes this exact
        // object.
        final MediaItem item = (MediaItem) this.getChild(groupPosition, childPosition);
        if (convertView == null) {
            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_search_result, parent, false);
        }

        TextView textView1 = (TextView) convertView.findViewById(R.id.textView53);

        // highlightText must be set before any child is bound, since String.contains(null) throws
        // NullPointerException.
        // Both are escaped, so the name's own markup characters show as they are.
        String s1 = TextUtils.htmlEncode(highlightText);
        String s2 = TextUtils.htmlEncode(item.name);
        Spanned Result;

        // Matching is case-sensitive and every occurrence is wrapped.
        boolean res = s2.contains(s1);
        if (res)
        {
            // highlight the search text in red
            String s3 = s2.replace(s1, "<font color='#ff0000'>" + s1 + "</font>");
            Result = Html.fromHtml(s3);
        }
        else
        {
            Result = Html.fromHtml(s2);
        }
        textView1.setText(Result, TextView.BufferType.SPANNABLE);
        TextView textView2 = (TextView) convertView.findViewById(R.id.textView60);
        textView2.setText(item.dateText);
        TextView textView3 = (TextView) convertView.findViewById(R.id.textView61);
        textView3.setText(FileUtils.formatSize(item.sizeBytes));
        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView25);
        // The unknown-file icon is set first, so a recycled row never keeps another item's image
        // when no thumbnail is found.
        imageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_file_unknow));
        final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkBox3);
        checkBox.setChecked(item.checked != 0);
        // Only the child position is stored, without the group, so the tag alone does not identify
        // the item.
        checkBox.setTag(childPosition);
        // A new listener is attached on every bind, replacing the one left from the row's earlier
        // item. It flips checked between 0 and 1 and redraws every row, so the displayed state
        // always comes back from the item.
        checkBox.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                if (item.checked == 0) {
                    item.checked = 1;
                } else {
                    item.checked = 0;
                }

                notifyDataSetChanged();
            }
        });
        // A cached bitmap on the item is used first. Otherwise loadThumbnail is called with the
        // ImageView, and a null result leaves the unknown-file icon showing.
        if (item.thumbnail != null) {
            imageView.setImageBitmap(item.thumbnail);
        } else {
            Bitmap bmap = FileUtils.loadThumbnail(this.context, item.path, imageView);
            if (bmap != null) {
                imageView.setImageBitmap(bmap);
            }
        }
        return convertView;
    }

}
