/*
 * Shows device images grouped into one entry per MediaStore bucket, with a list/grid toggle, a
 * selection mode and a search button. loadAlbums reads the image rows sorted by bucket id and
 * folds each run of equal ids into one album item in the shared items list, which
 * AlbumImageAdapter displays. browseMode records whether albums (1) or an album's images (2) are
 * shown; showAlbums sets it back to 1 and also resets the title and the search bar. Back first
 * leaves selection mode, then returns from images to albums, and at album level opens
 * MainActivity.
 */
package com.zalneren.copy.sdcard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.copyfiles.moveto.sdcard.R;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import androidx.appcompat.app.AppCompatActivity;

import z1.c_2;
import z1.e_2;
import z1.f_2;
import z1.g_2;

import app.listeners.AlbumImageAdapter;
import app.listeners.MediaItem;
import app.listeners.ImageActionClickListener;
import app.listeners.ImagesItemClickListener;
import app.listeners.ImagesSelectLongClickListener;
import app.listeners.ImagesMoveToTrashClickListener;
import app.listeners.ImagesSelectMenuListener;
import app.listeners.ImagesShareClickListener;
import app.listeners.ThumbnailFactory;

public class F_ImagesFile extends AppCompatActivity {

	/**
	 * 0 gives one column and 1 gives three columns; the value is also copied to
	 * imageAdapter.layoutMode.
	 */
	public int viewMode = 0;
	public ImageView homeButton,viewToggle, menuButton;
	public GridView gridView;
	public RelativeLayout bottomBar,detailLayout,shareLayout,deleteLayout,searchBar;
	public g_2 adView;
	public ArrayList<MediaItem> items;
	public AlbumImageAdapter imageAdapter;
	public int selectionMode = 0;// 0->Nomarl  ,1->Selection
	public CheckBox selectAll;
	public TextView selectedText;
	/**
	 * Select all sets this to items.size(), and leaving selection mode resets it to 0.
	 */
	public int selectedCount = 0;
	public TextView titleText , subtitle;
	/**
	 * showAlbums sets this back to 1; while it is 2, both back and home return to albums instead
	 * of opening MainActivity.
	 */
	public int browseMode = 1;// 1->Album , 2-> Image view
	
	/**
	 * Shows the count in the label, so 7 gives "7 selected"; selectedCount must be set before the
	 * call.
	 */
	public static void updateSelectionLabel(F_ImagesFile file)
	{
		file.selectedText.setText(file.selectedCount + " selected");
	}
	@Override
	public final void onBackPressed() {
		// Leaving selection mode clears checked and checkVisible on every item, brings back the
		// header buttons, and hides the selection bar, the label and the bottom bar.
		if(this.selectionMode == 1)
		{
			this.selectionMode = 0;
			try
			{
				for(int i = 0 ; i < this.items.size() ; i++)
				{
					MediaItem f = this.items.get(i);
					f.checked = 0;
					f.checkVisible = 0;
				}
			}
			catch(Exception dd)
			{
				
			}
			
			imageAdapter.notifyDataSetChanged();
			this.homeButton.setVisibility(View.VISIBLE);
			this.viewToggle.setVisibility(View.VISIBLE);
			this.menuButton.setVisibility(View.VISIBLE);
			this.bottomBar.setVisibility(View.GONE);
			this.selectAll.setVisibility(View.GONE);
			this.selectedText.setVisibility(View.GONE);
			this.selectedCount = 0;
			
		}
		else
		{
			// From an album's images, back reloads the album list instead of leaving the screen.
			if(this.browseMode == 2)
			{
				showAlbums();
				return;
			}
			else
			{
				Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            	startActivity(intent);	
			}
		}
	}	
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_f__images_file);
		this.homeButton = (ImageView)findViewById(R.id.imageView6);
		this.selectAll = (CheckBox) findViewById(R.id.checkBox2);
		this.selectedText = (TextView)findViewById(R.id.textView30);
		
		this.viewToggle = (ImageView)findViewById(R.id.imageView7);
		this.menuButton = (ImageView)findViewById(R.id.imageView15);
		this.bottomBar = (RelativeLayout)findViewById(R.id.re_bottom);
		
		this.detailLayout = (RelativeLayout)findViewById(R.id.re_detail);
		this.shareLayout = (RelativeLayout)findViewById(R.id.re_share);
		this.deleteLayout = (RelativeLayout)findViewById(R.id.re_delete);
		
		this.selectAll.setVisibility(View.GONE);
		this.selectedText.setVisibility(View.GONE);
		this.bottomBar.setVisibility(View.GONE);
		
		this.searchBar = (RelativeLayout)findViewById( R.id.re_textmain2);
		// The search bar starts hidden, and showAlbums hides it again each time albums are shown.
		this.searchBar.setVisibility(View.GONE);
		
        this.titleText = (TextView)findViewById( R.id.textView15);
        
        this.titleText.setTextColor(getResources().getColor(R.color.c_text));
        // Clicking the title returns to albums, but only once the title has been made clickable.
        this.titleText.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View v) {

            	showAlbums();
            }
        });
        // setOnClickListener makes a view clickable, so this line has to come after it to keep the
        // title inactive at album level.
        this.titleText.setClickable(false);
		
		
		this.subtitle = (TextView)findViewById( R.id.textView151);
		
		items = new ArrayList<>();
		this.homeButton.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View v) {
            	// Home works like back: from images it reloads albums, and from albums it opens
            	// MainActivity.
            	if(browseMode == 2)
            	{
            		showAlbums();	
            	}
            	else
            	{
            		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);	
            	}
                
            }
        });
        this.menuButton.setOnClickListener(new View.OnClickListener(){
        	@Override
			public void onClick(View view) {
				// Inflating popup menu
				PopupMenu popup = new PopupMenu(F_ImagesFile.this, menuButton);
				// Inflating the Popup using xml file
				popup.getMenuInflater().inflate(R.menu.poupup_menu, popup.getMenu());

				popup.setOnMenuItemClickListener(new ImagesSelectMenuListener(F_ImagesFile.this));
				popup.show();
			}
		});
		
        this.viewToggle.setOnClickListener(new View.OnClickListener(){
        	@Override
			public void onClick(View view) {
        		// Switches between 0 (one column, list icon) and 1 (three columns, grid icon).
        		if(viewMode == 0)
        		{
        			// Change to Grid view
        			viewToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_gridview));
        			gridView.setNumColumns(3);
        			viewMode = 1;
        		}
        		else
        		{
        			viewToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_listview));
        			gridView.setNumColumns(1);
        			
        			viewMode = 0;
        		}
        		imageAdapter.layoutMode = viewMode;
			}
		});
		
        this.selectAll.setOnClickListener(new View.OnClickListener(){
        	//Select ALL Clicked
        	@Override
			public void onClick(View view) {
				// Checking marks and counts every item, shows the bottom bar and hides its share
				// action; unchecking clears every mark and hides the bar.
				if(selectAll.isChecked())
				{
					selectedCount = items.size();
					updateSelectionLabel(F_ImagesFile.this);
					bottomBar.setVisibility(View.VISIBLE);
					for(int i = 0 ; i < items.size() ; i++)
					{
						items.get(i).checked = 1;
					}
					shareLayout.setVisibility(View.GONE);
				}
				else
				{
					selectedCount = 0;
					updateSelectionLabel(F_ImagesFile.this);
					bottomBar.setVisibility(View.GONE);
					for(int i = 0 ; i < items.size() ; i++)
					{
						items.get(i).checked = 0;
					}
				}
				imageAdapter.notifyDataSetChanged();
			}
			
		});
		
        // Search ImageView Click
		findViewById(R.id.imageView71).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The search screen is opened with the "_style" extra set to 1.
				Intent intent = new Intent(getApplicationContext(), F_SearchFolder.class);
				intent.putExtra("_style", 1);
				startActivity(intent);

			}
		});
		gridView = (GridView)findViewById(R.id.grv);
		
		
		final ArrayAdapter<MediaItem> arrayAdapter = new ArrayAdapter<MediaItem>(getApplicationContext(), android.R.layout.activity_list_item, items);
        gridView.setNumColumns(1);
        gridView.setAdapter(arrayAdapter);
        
        
        
		// AlbumImageAdapter shows the items list, which loadAlbums refills in place.
		imageAdapter = new AlbumImageAdapter(getApplicationContext(), items);
		gridView.setAdapter(imageAdapter);
		imageAdapter.layoutMode = viewMode;
		imageAdapter.notifyDataSetChanged();
		

        gridView.setOnItemLongClickListener(new ImagesSelectLongClickListener(this));
        
        gridView.setOnItemClickListener(new ImagesItemClickListener(this));

		// Album level is the first screen shown, matching the starting browseMode of 1.
		loadAlbums();
        
        detailLayout.setOnClickListener(new ImageActionClickListener(this));
		shareLayout.setOnClickListener(new ImagesShareClickListener(this));
		
		deleteLayout.setOnClickListener(new ImagesMoveToTrashClickListener(this));
		adView = new g_2(this);
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;
		// The width is in density-independent pixels: 1440 px at density 3.5 is 411.43, which
		// truncates to 411.
		int adWidth = (int) (widthPixels / density);
		adView.setAdSize(f_2.a(this, adWidth));
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		e_2 adRequest = new e_2(new e_2.a_2());
		adView.b(adRequest);
		// e() moves adView into re_ads, clearing it first so it holds only one child.
		adView.setAdListener(new c_2() {
			@Override
			public void e() {
				RelativeLayout adLayout = findViewById(R.id.re_ads);
				if (adLayout !=null) {
					adLayout.removeAllViews();
					adLayout.addView(adView);
				}
			}
		});

	}
	@Override
	public final void onDestroy() {
		if(adView!=null){
			adView.a();
		}
		super.onDestroy();
	}
	@Override
	public final void onPause() {
		if(adView!=null){
			adView.c();
		}
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
		if(adView!=null){
			adView.d();
		}
	}
	/**
	 * Returns to album level: browseMode becomes 1, the album list is reloaded, the search bar is
	 * hidden, and the title gets its normal colour and stops taking clicks.
	 */
	public final void showAlbums()
    {
    	this.browseMode = 1;
    	loadAlbums();
    	this.searchBar.setVisibility(View.GONE);
		this.titleText.setTextColor(getResources().getColor(R.color.c_text));
		this.titleText.setClickable(false);
    }
	
	/**
	 * Builds one MediaItem per bucket. Rows sorted by BUCKET_ID arrive in runs, and the sizes of
	 * each run's non-empty files are summed and counted. A run is added when the id changes or at
	 * the last row, using the bucket id, the parent folder's name, path and modified date, and a
	 * thumbnail of the run's first kept picture. Runs whose total size is 0 are dropped. For
	 * example, rows A:a1 (100 B), A:a2 (0 B) and B:b1 (50 B) give A (1 file, 100 B, thumbnail a1)
	 * followed by B (1 file, 50 B).
	 */
	@SuppressLint("Range")
	public final void loadAlbums()
	{
		
		// The list is cleared in place because imageAdapter holds it.
		if(items !=null && items.size() > 0)
        	items.clear();
		Uri uri=MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		Cursor cursor;

		String order  = MediaStore.Images.Media.BUCKET_ID+" ASC";
		String selection = "";

		cursor = getContentResolver().query(uri,
				null,
				selection,
				null,
				order );

		// A null cursor or a query with no rows leaves items empty, but the adapter is still
		// refreshed below.
		if (cursor !=null) {
			if(cursor.moveToFirst())
			{
				// b_temp is the first kept file of the current run and supplies its folder and
				// thumbnail, and b_id is that run's bucket id; both are taken from the first row
				// before the loop, whatever that row's path is.
				File b_temp = null;
				Bitmap b_pic = null;
				long b_id = 0; // id bucket
				// These start at 0 because the loop counts the first row itself.
				long total_size_bucket = 0;
				int total_file_bucket = 0;

				b_temp = new File(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));

				b_id = Integer.parseInt(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)));
				do {
					String pic_path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					Long id = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)));
					// Paths containing "TrashFile" are skipped entirely, so they never start or
					// join a run.
					if (!pic_path.contains("TrashFile")) {
						File pic = new File(pic_path);
						long lv_len = pic.length();

						// Groups are split on the bucket_id the rows are sorted on, so two folders
						// with the same name stay apart.
						if (b_id == id) {

							// Zero-length files add neither size nor count to a run.
							if (lv_len > 0) {
								total_size_bucket = total_size_bucket + lv_len;
								total_file_bucket = total_file_bucket + 1;
							}
						} else {
							// The date shown is the folder's modification time, not that of any
							// image.
							Date lastModDate = new Date(b_temp.getParentFile().lastModified());
							DateFormat formater = new SimpleDateFormat("MMM d yyyy HH:mm");
							String dateView = formater.format(lastModDate);
							b_pic = null;
							try {
								b_pic = ThumbnailFactory.imageThumbnail(b_temp.getAbsolutePath());
							} catch (Exception e) {
							}
							// The previous run is added only if its files had some bytes.
							if (total_size_bucket > 0) {
								MediaItem p = new MediaItem(b_id, b_temp.getParentFile().getName(), "", total_file_bucket, b_pic, 0, total_size_bucket, b_temp.getParentFile().getPath(), dateView);
								items.add(p);
							}
							// The new run starts with this row already counted, with a count of 1
							// even when its length is 0.
							total_size_bucket = 0 + lv_len;
							total_file_bucket = 1;
							b_temp = pic;
							b_id = id;
						}
					}
					// Add Last Item Bucket !
					if (cursor.isLast()) {
						Date lastModDate = new Date(b_temp.getParentFile().lastModified());
						DateFormat formater = new SimpleDateFormat("MMM d yyyy HH:mm");
						String dateView = formater.format(lastModDate);
						b_pic = null;
						try {
							b_pic = ThumbnailFactory.imageThumbnail(b_temp.getAbsolutePath());
						} catch (Exception e) {
						}
						// The final run follows the same rule: it is dropped when its total size
						// is 0.
						if (total_size_bucket > 0) {
							MediaItem p = new MediaItem(b_id, b_temp.getParentFile().getName(), "", total_file_bucket, b_pic, 0, total_size_bucket, b_temp.getParentFile().getPath(), dateView);
							items.add(p);

						}
					}
				}
				while (cursor.moveToNext());




			}
			cursor.close();
		}

		// imageMode is set to 0 every time albums are loaded, just before the redraw.
		imageAdapter.imageMode = 0;
		imageAdapter.notifyDataSetChanged();
	}
	
}
