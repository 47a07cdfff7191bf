/*
 * Adapter that draws MediaItem entries as list or grid rows, each with a name, a size text from
 * FileUtils.formatSize, an icon and a checkbox. One layout holds both row forms: viewType 0 shows
 * the list form and any other value the grid form. Views are recycled through a FolderViewHolder
 * stored in the tag. The icon comes from the item's cached thumbnail, otherwise from
 * FileUtils.loadThumbnail for its path, and otherwise stays the blue folder icon.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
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

public final class FolderListAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<MediaItem> items;
    public final LayoutInflater inflater;
    /**
     * 0 selects the list form and any other value the grid form. It is read on every getView call.
     */
    public int viewType;

    @Override
    public int getViewTypeCount() {
        // Returns the BaseAdapter default of one type, since either form can be shown from the
        // same recycled layout.
        return super.getViewTypeCount();
    }

    public FolderListAdapter(Context context, ArrayList<MediaItem> items) {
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
        // Ids are positions, so they shift when the list changes.
        return (long) position;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View view1;
        FolderViewHolder holder;
        // Child lookups happen only on first inflation. Recycled views take their holder from the
        // tag.
        if (view == null) {
            view1 = this.inflater.inflate(R.layout.item_largefile, null);
            holder = new FolderViewHolder();
            holder.listRow = view1.findViewById(R.id.re_item_list);
            holder.name = view1.findViewById(R.id.textView28);
            holder.size = view1.findViewById(R.id.textView29);
            holder.checkBox = view1.findViewById(R.id.checkBox);
            holder.icon = view1.findViewById(R.id.imageView19);
            holder.gridRow = view1.findViewById(R.id.re_item_gridview);
            holder.gridName = view1.findViewById(R.id.textView281);
            holder.gridSize = view1.findViewById(R.id.textView291);
            holder.gridCheckBox = view1.findViewById(R.id.checkBox1);
            holder.gridIcon = view1.findViewById(R.id.imageView191);
            view1.setTag(holder);
        } else {
            view1 = view;
            holder = (FolderViewHolder) view1.getTag();
        }
        if (this.viewType == 0) {
            holder.listRow.setVisibility(View.VISIBLE);
            holder.gridRow.setVisibility(View.GONE);
            holder.name.setText(items.get(i).name);
            // sizeBytes is turned into text by FileUtils.formatSize.
            holder.size.setText(FileUtils.formatSize(items.get(i).sizeBytes));
            // The folder icon is set before any bitmap, so a recycled row drops the previous
            // item's image.
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder_blue));
            if(items.get(i).thumbnail !=null){
                holder.icon.setImageBitmap(items.get(i).thumbnail);
            }else {
                // loadThumbnail also receives the target ImageView. A null return leaves the
                // folder icon in place.
                Bitmap bp = FileUtils.loadThumbnail(context, items.get(i).path, holder.icon);
                if (bp != null) {
                    holder.icon.setImageBitmap(bp);
                }
            }
            // checkVisible 0 hides the checkbox. checked is applied either way, so recycled rows
            // show the right state.
            if (items.get(i).checkVisible == 0) {
                holder.checkBox.setVisibility(View.GONE);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
            }
            if (items.get(i).checked == 0) {
                holder.checkBox.setChecked(false);
            } else {
                holder.checkBox.setChecked(true);
            }
            // Clips the image to the view's outline, which by default follows its background
            // shape.
            holder.icon.setClipToOutline(true);
        } else {
            holder.listRow.setVisibility(View.GONE);
            holder.gridRow.setVisibility(View.VISIBLE);
            holder.gridName.setText(items.get(i).name);
            holder.gridSize.setText(FileUtils.formatSize(items.get(i).sizeBytes));
            holder.gridIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder_blue));
            if(items.get(i).thumbnail !=null){
                holder.gridIcon.setImageBitmap(items.get(i).thumbnail);
            }else{
                Bitmap bp = FileUtils.loadThumbnail(context,items.get(i).path,holder.gridIcon);
                if(bp !=null) {
                    holder.gridIcon.setImageBitmap(bp);
                }
            }
            if (items.get(i).checkVisible == 0) {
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
     * Caches the children of one inflated row. The grid fields belong to the grid half of the same
     * layout.
     */
    public static final class FolderViewHolder {
        public CheckBox checkBox;
        public CheckBox gridCheckBox;
        public ImageView icon;
        public RelativeLayout listRow;
        public TextView name;
        public TextView size;
        public RelativeLayout gridRow;
        public TextView gridName;
        public ImageView gridIcon;
        public TextView gridSize;
    }
}
