/*
 * Binds a list of FileItem entries to rows that are all inflated from one layout holding both a
 * list variant and a grid variant. viewMode decides which half is shown and filled in: 0 means
 * list, and any other value means grid. Each row keeps its child views in a ViewHolder stored as
 * the view's tag, so a recycled row skips the findViewById lookups. The name, formatted size,
 * extension icon, checkbox visibility and checked state come from the item's name, size,
 * selectable and checked fields. The list variant also shows the modified text.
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

public final  class DocumentAdapter extends BaseAdapter{
    /**
     * The list is held by reference and is not copied, so positions index straight into the
     * owner's list. Changes the owner makes appear only after the next redraw.
     */
    public final ArrayList<FileItem> files;
    public final LayoutInflater inflater;
    /**
     * Used for size formatting and for looking up drawables on each bind.
     */
    public final Context context;
    /**
     * 0 selects the list variant and any other value selects the grid variant. It is read only
     * inside getView, so a change shows only when the rows are rebound.
     */
    public int viewMode;

    /**
     * The inflater is obtained once from the context and reused for every row.
     */
    public DocumentAdapter(Context context, ArrayList<FileItem> files) {
        this.files = files;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Read live from the list on each call, so adds and removes count as soon as the list view
        // asks again.
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when earlier items are inserted
        // or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // This keeps the base BaseAdapter value of a single view type. That works because every
        // inflated row carries both variants and only switches their visibility.
        return super.getViewTypeCount();
    }

    /**
     * One holder is built per inflated row and travels with that row through recycling. It has
     * slots for both variants because both exist in every row.
     */
    public static final class ViewHolder
    {
        //list view
        public RelativeLayout listRoot;
        public TextView nameText, sizeText, modifiedText;
        public CheckBox checkBox;
        public ImageView iconView;

        //grid view
        public RelativeLayout gridRoot;
        public TextView gridNameText,gridSizeText;
        public CheckBox gridCheckBox;
        public ImageView gridIconView;
    }

    @Override
    public  View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View row = convertView;

        // A row is inflated and its views are looked up only when no recycled view is offered.
        // Otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            row = inflater.inflate(R.layout.item_document, null);

            holder = new ViewHolder();
            holder.listRoot = (RelativeLayout) row.findViewById(R.id.re_item_list);
            holder.nameText = (TextView) row.findViewById(R.id.textView28);
            holder.sizeText = (TextView) row.findViewById(R.id.textView29);
            holder.checkBox = (CheckBox) row.findViewById(R.id.checkBox);
            holder.iconView = (ImageView) row.findViewById(R.id.imageView19);
            holder.modifiedText = (TextView) row.findViewById(R.id.textView25);

            holder.gridRoot = (RelativeLayout) row.findViewById(R.id.re_item_gridview);
            holder.gridNameText = (TextView) row.findViewById(R.id.textView281);
            holder.gridSizeText = (TextView) row.findViewById(R.id.textView291);
            holder.gridCheckBox = (CheckBox) row.findViewById(R.id.checkBox1);
            holder.gridIconView = (ImageView) row.findViewById(R.id.imageView191);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both roots get their visibility set on every bind, because a recycled row may last have
        // been shown in the other mode.
        if (viewMode == 0) {
            holder.listRoot.setVisibility(View.VISIBLE);
            holder.gridRoot.setVisibility(View.GONE);

            String fileName = files.get(position).name;
            holder.nameText.setText(fileName);
            // Formatter.formatFileSize turns the byte count into a short readable string. For
            // example, 1536 bytes shows as about 1.5 kB, with the exact text depending on the
            // platform and locale.
            holder.sizeText.setText(Formatter.formatFileSize(context,files.get(position).size));
            holder.modifiedText.setText(files.get(position).modified);


            // Checks use contains, not endsWith, and run in order, so a later match overrides an
            // earlier one. For example, "a.pdf.zip" ends up with the zip icon. ".docx" and ".xlsx"
            // already contain ".doc" and ".xls", and ".pptx" matches ".ppt". Other names, such as
            // ".exe", keep the unknown-file icon, not a recycled row's.
            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_unknow));
            if (fileName.contains(".txt")) {
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_txt));
            }
            if (fileName.contains(".doc") || fileName.contains(".docx")) {
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_doc));
            }
            if (fileName.contains(".xls") || fileName.contains(".xlsx")) {
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_xls));
            }
            if (fileName.contains(".pdf")) {
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_pdf));
            }
            if (fileName.contains(".json")) {
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_json));
            }
            if (fileName.contains(".ppt")) {
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_ppt));
            }
            if (fileName.contains(".zip") || fileName.contains(".rar")) {
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_zip));
            }

            // show checkbox based on selection mode

            if (files.get(position).selectable == 0) {
                // selectable 0 hides the checkbox, and any other value shows it. Both branches set
                // the visibility so that a recycled row does not keep the previous item's state.
                holder.checkBox.setVisibility(View.GONE);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
            }

            // checked is cleared as well as set, for the same recycling reason. Any non-zero value
            // counts as checked.
            if (files.get(position).checked == 0) {
                holder.checkBox.setChecked(false);
            } else {
                holder.checkBox.setChecked(true);
            }

            // Clips the icon to the view's outline, so the drawn icon takes whatever outline shape
            // the layout gives that view.
            holder.iconView.setClipToOutline(true);

        } else {

            // The grid branch binds the same data as the list branch except the modified text,
            // which the grid variant has no view for.
            holder.listRoot.setVisibility(View.GONE);
            holder.gridRoot.setVisibility(View.VISIBLE);

            String fileName = files.get(position).name;
            holder.gridNameText.setText(fileName);
            holder.gridSizeText.setText(Formatter.formatFileSize(context,files.get(position).size));

            // These are the same reset-then-override icon rules as in the list branch, so a change
            // to one set of checks has to be repeated in the other.
            holder.gridIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_unknow));
            if (fileName.contains(".txt")) {
                holder.gridIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_txt));
            }
            if (fileName.contains(".doc") || fileName.contains(".docx")) {
                holder.gridIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_doc));
            }
            if (fileName.contains(".xls") || fileName.contains(".xlsx")) {
                holder.gridIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_xls));
            }
            if (fileName.contains(".pdf")) {
                holder.gridIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_pdf));
            }
            if (fileName.contains(".json")) {
                holder.gridIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_json));
            }
            if (fileName.contains(".ppt")) {
                holder.gridIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_ppt));
            }
            if (fileName.contains(".zip") || fileName.contains(".rar")) {
                holder.gridIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_zip));
            }

            // show checkbox based on selection mode

            if (files.get(position).selectable == 0) {
                holder.gridCheckBox.setVisibility(View.GONE);
            } else {
                holder.gridCheckBox.setVisibility(View.VISIBLE);
            }

            // As in the list branch, both checkbox states are written so that a reused grid cell
            // shows only this item's selection.
            if (files.get(position).checked == 0) {
                holder.gridCheckBox.setChecked(false);
            } else {
                holder.gridCheckBox.setChecked(true);
            }

            holder.gridIconView.setClipToOutline(true);
        }


        return row;
    }
}
