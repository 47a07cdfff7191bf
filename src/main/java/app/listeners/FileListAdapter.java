/*
 * Adapter that draws FileItem entries from a list shared with its caller, in either list or grid
 * form. Each row inflates one layout holding both a list row and a grid row. viewType 0 shows the
 * list row, any other value shows the grid row, and the other form is hidden. Inflated views are
 * recycled through a ViewHolder stored in the view's tag, so every bound field is set again on
 * each call. Callers change viewType and then call notifyDataSetChanged to switch forms.
 */
package app.listeners;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.copyfiles.moveto.sdcard.R;

import java.util.ArrayList;

public final class FileListAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<FileItem> items;
    public final LayoutInflater inflater;
    /**
     * 0 selects the list row and any other value selects the grid row. It is read on every getView
     * call.
     */
    public int viewType;

    @Override
    public int getViewTypeCount() {
        // Returns the BaseAdapter default of one type. Because both forms live in one layout, any
        // recycled view can serve either mode.
        return super.getViewTypeCount();
    }

    public FileListAdapter(Context context, ArrayList<FileItem> items) {
        this.viewType = 0;
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are simply positions, so they change when items are inserted or removed.
        return (long) position;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        View view1;
        // Children are looked up only when a view is first inflated. Recycled views reuse the
        // holder kept in their tag.
        if (view == null) {
            // With a null parent, the layout_ attributes of the XML root are not applied.
            view1 = this.inflater.inflate(R.layout.item_apk_file, null);
            holder = new ViewHolder();
            holder.listRow = view1.findViewById(R.id.re_item_list);
            holder.name = view1.findViewById(R.id.textView28);
            holder.size = view1.findViewById(R.id.textView29);
            holder.checkBox = view1.findViewById(R.id.checkBox);
            holder.icon = view1.findViewById(R.id.imageView19);
            holder.date = view1.findViewById(R.id.textView27);
            holder.extra = view1.findViewById(R.id.textView37);
            holder.path = view1.findViewById(R.id.textView65);
            holder.gridRow = view1.findViewById(R.id.re_item_gridview);
            holder.gridName = view1.findViewById(R.id.textView281);
            holder.gridSize = view1.findViewById(R.id.textView291);
            holder.gridCheckBox = view1.findViewById(R.id.checkBox1);
            holder.gridIcon = view1.findViewById(R.id.imageView191);
            view1.setTag(holder);
        } else {
            view1 = view;
            holder = (ViewHolder) view1.getTag();
        }
        if (this.viewType == 0) {
            holder.listRow.setVisibility(View.VISIBLE);
            holder.gridRow.setVisibility(View.GONE);
            holder.name.setText(this.items.get(i).name);
            // The date view shows mimeType, and the extra view shows the modified text.
            holder.date.setText(this.items.get(i).mimeType);
            holder.extra.setText(this.items.get(i).modified);
            holder.size.setText(Formatter.formatFileSize(this.context, this.items.get(i).size));
            // The default APK icon is set first and replaced only when a thumbnail exists, so a
            // recycled row never keeps the previous item's image.
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_apk));
            if (items.get(i).thumbnail != null) {
                holder.icon.setImageDrawable(items.get(i).thumbnail);
            }
            // selectable 0 hides the checkbox. The checked state is still applied, so a recycled
            // row never shows a stale tick.
            if (items.get(i).selectable == 0) {
                holder.checkBox.setVisibility(View.GONE);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
            }
            if (items.get(i).checked == 0) {
                holder.checkBox.setChecked(false);
            } else {
                holder.checkBox.setChecked(true);
            }
            holder.icon.setClipToOutline(true);
            // Only the list form shows the path; the grid form has no path, date or extra fields.
            holder.path.setText(items.get(i).path);
        } else {
            holder.listRow.setVisibility(View.GONE);
            holder.gridRow.setVisibility(View.VISIBLE);
            holder.gridName.setText(items.get(i).name);
            holder.gridSize.setText(Formatter.formatFileSize(this.context, this.items.get(i).size));
            holder.gridIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_apk));
            if (items.get(i).thumbnail != null) {
                holder.gridIcon.setImageDrawable(items.get(i).thumbnail);
            }
            if (items.get(i).selectable == 0) {
                holder.gridCheckBox.setVisibility(View.GONE);
            } else {
                holder.gridCheckBox.setVisibility(View.VISIBLE);
            }
            if (items.get(i).checked == 0) {
                holder.gridCheckBox.setChecked(false);
            } else {
                holder.gridCheckBox.setChecked(true);
            }
            holder.gridIcon.setClipToOutline(true);
        }

        return view1;
    }

    /**
     * Caches the children of one inflated row. The plain fields belong to the list half and the
     * grid fields to the grid half of the same layout.
     */
    public static final class ViewHolder {
        public TextView date;
        public TextView extra;
        public CheckBox checkBox;
        public TextView gridSize;
        public CheckBox gridCheckBox;
        public ImageView icon;
        public RelativeLayout listRow;
        public TextView name;
        public TextView size;
        public RelativeLayout gridRow;
        public TextView gridName;
        public ImageView gridIcon;
        public TextView path;
    }
}
