/*
 * List adapter that draws search results from a shared list of MediaItem rows. getView recycles
 * rows through a ViewHolder kept in the view tag and fills in the name, formatted size and date
 * text. It shows a cached or freshly loaded thumbnail over a default icon, and binds a checkbox
 * that flips the item's checked flag in the same list other code reads. Positions double as item
 * ids.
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
import android.widget.TextView;

import com.copyfiles.moveto.sdcard.R;

import java.io.File;
import java.util.ArrayList;

public final class SearchResultAdapter extends BaseAdapter
{
    public final ArrayList<MediaItem> items;
    public final LayoutInflater inflater;
    public final Context context;

    public SearchResultAdapter(Context context, ArrayList<MediaItem> items)
    {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getViewTypeCount()
    {
        return super.getViewTypeCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;

        // Reuse or inflate view
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_search_result, null);

            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.textView53);
            holder.infoText = (TextView) convertView.findViewById(R.id.textView60);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox3);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.imageView25);
            holder.sizeText = (TextView) convertView.findViewById(R.id.textView61);

            convertView.setTag(holder);
        }
        else
        {
            // A recycled row already holds its views, so findViewById runs only for newly inflated
            // rows.
            holder = (ViewHolder) convertView.getTag();
        }

        // Set file name and size
        String fileName = items.get(position).name;
        holder.nameText.setText(fileName);
        holder.sizeText.setText(FileUtils.formatSize(items.get(position).sizeBytes));
        holder.infoText.setText(items.get(position).dateText);

        new File(items.get(position).path);

        // Load thumbnail
        holder.thumbnail.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_unknow));

        // The default icon is set first so that a recycled row never keeps the previous item's
        // image when no thumbnail comes back.
        if (items.get(position).thumbnail != null) {
            holder.thumbnail.setImageBitmap(items.get(position).thumbnail);
        } else {
            // Without a cached bitmap, the thumbnail is loaded from the path; a null result leaves
            // the default icon in place.
            Bitmap thumb = FileUtils.loadThumbnail(context, items.get(position).path, holder.thumbnail);
            if (thumb != null) {
                holder.thumbnail.setImageBitmap(thumb);
            }
        }

        // Set checkbox state
        if (items.get(position).checked == 0)
            holder.checkBox.setChecked(false);
        else
            holder.checkBox.setChecked(true);

        // Handle checkbox click
        holder.checkBox.setTag(position);
        // A new listener is bound on every call so that a recycled checkbox acts on the row's
        // current position, not the position it was first built for.
        holder.checkBox.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only the data flag flips; nothing here notifies the adapter or updates any
                // selection counter.
                boolean newState = (items.get(position).checked == 0);

                if (newState)
                    items.get(position).checked = 1;
                else
                    items.get(position).checked = 0;
            }
        }) ;

        // Clips the image to the view's outline, such as rounded corners from its background.
        holder.thumbnail.setClipToOutline(true);
        return convertView;
    }

    // Simple holder for views
    public static final class ViewHolder {
        public TextView nameText;
        public TextView infoText;
        public CheckBox checkBox;
        public ImageView thumbnail;
        public TextView sizeText;
    }
}
