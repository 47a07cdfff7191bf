/*
 * Lists the device's audio grouped by album in a grid that switches between one and three columns,
 * with a selection mode for bulk actions. loadAudioFiles queries the media store sorted by album
 * id and folds consecutive rows into one MediaItem per album, holding a file count and a summed
 * size, then refreshes audioAdapter. resetToMain reruns that load when leaving the navState 2
 * view. The long-click, item-click, menu and bottom-bar listeners are given this activity, so its
 * public fields are open to them. That makes selectionMode, selectedCount and the checked flags on
 * audioItems shared state, which onBackPressed and the select-all box also reset.
 */
package com.zalneren.copy.sdcard;

import androidx.appcompat.app.AppCompatActivity;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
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

import app.listeners.AlbumMusicAdapter;
import app.listeners.AlbumAudioActionClickListener;
import app.listeners.AudioItemClickListener;
import app.listeners.AudioLongClickListener;
import app.listeners.AudioMenuListener;
import app.listeners.AlbumAudioMoveToTrashClickListener;
import app.listeners.AlbumAudioShareClickListener;
import app.listeners.MediaItem;

import app.listeners.ThumbnailFactory;
import z1.c_2;
import z1.e_2;
import z1.f_2;
import z1.g_2;

public class F_Audio extends AppCompatActivity {
    public GridView gridView;
	public ImageView backButton, viewToggle, menuButton;
	/**
	 * viewMode 0 is one column and 1 is three; selectionMode 1 means selection is active; navState
	 * 2 is left through resetToMain, and any other value makes back start MainActivity.
	 */
	public int viewMode = 0, selectionMode = 0, selectedCount = 0, navState = 1;
	public CheckBox selectAllBox;
	public TextView selectedText;
	public RelativeLayout bottomBar, detailButton, shareButton, deleteButton;
	public RelativeLayout headerBar;
	public TextView cancelText, titleText;
	public g_2 adView;
	
	public ArrayList<MediaItem> audioItems;
	public AlbumMusicAdapter audioAdapter;

	/**
	 * Callers set selectedCount first; a count of 4 shows as "4 selected".
	 */
	public static void showSelectedCount(F_Audio audio) {
		audio.selectedText.setText("" + audio.selectedCount + " selected");
	}
	
	@Override
	public void onBackPressed() {
		// Leaving selection mode comes before navigation: one back press only clears the checks
		// and restores the header icons, and a later press moves on.
		if(selectionMode == 1) {
			selectionMode = 0;
			
			// Errors while clearing the flags are ignored so that the views below are still
			// restored.
			try {
				for(int i = 0; i < audioItems.size(); i++) {
					final MediaItem fileItem = audioItems.get(i);
					fileItem.checked=0;
					fileItem.checkVisible=0;
				}
			}
			catch(Exception ex) {}
			
			audioAdapter.notifyDataSetChanged();
			
			backButton.setVisibility(View.VISIBLE);
			viewToggle.setVisibility(View.VISIBLE);
			menuButton.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.GONE);
			selectAllBox.setVisibility(View.GONE);
			selectedText.setVisibility(View.GONE);
			selectedCount = 0;
		}
		else if(navState == 2) {
			resetToMain();
		}
		else {
			// MainActivity is started without finish being called, so this activity stays on the
			// back stack.
			final Intent intent = new Intent(getApplicationContext(), MainActivity.class);
			startActivity(intent);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_f__audio);
		
		backButton = (ImageView)findViewById(R.id.imageView6);
		selectAllBox = (CheckBox)findViewById(R.id.checkBox2);
		selectedText = (TextView)findViewById(R.id.textView30);
		viewToggle = (ImageView)findViewById(R.id.imageView7);
		menuButton = (ImageView)findViewById(R.id.imageView15);
		bottomBar = (RelativeLayout)findViewById(R.id.re_bottom);
		detailButton = (RelativeLayout)findViewById(R.id.re_detail);
		shareButton = (RelativeLayout)findViewById(R.id.re_share);
		deleteButton = (RelativeLayout)findViewById(R.id.re_delete);
		selectAllBox.setVisibility(View.GONE);
		selectedText.setVisibility(View.GONE);
		bottomBar.setVisibility(View.GONE);

		headerBar = (RelativeLayout)findViewById(R.id.re_textmain2);
		headerBar.setVisibility(View.GONE);
		cancelText = (TextView)findViewById(R.id.textView15);
		cancelText.setTextColor(getResources().getColor(R.color.c_text));
		cancelText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				resetToMain();
			}
		});
		// The cancel label starts unclickable and resetToMain makes it so again; it responds only
		// while it is made clickable.
		cancelText.setClickable(false);
		titleText = (TextView)findViewById(R.id.textView151);

		audioItems = new ArrayList<MediaItem>();

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(navState == 2) {
					resetToMain();
				}
				else {
					final Intent intent = new Intent(getApplicationContext(), MainActivity.class);
					startActivity(intent);
				}
			}
		});

		menuButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PopupMenu popup = new PopupMenu(F_Audio.this, menuButton);
				MenuInflater inflater = popup.getMenuInflater();
				inflater.inflate(R.menu.poupup_menu, popup.getMenu());
				popup.setOnMenuItemClickListener(new AudioMenuListener(F_Audio.this));
				popup.show();
			}
		});

		viewToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Mode 0 switches to three columns with the grid icon, mode 1 back to one column
				// with the list icon; the adapter's displayMode is then kept equal to viewMode.
				if(viewMode == 0) {
					viewToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_gridview));
					gridView.setNumColumns(3);
					viewMode = 1;
				}
				else {
					viewToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_listview));
					gridView.setNumColumns(1);
					viewMode = 0;
				}		
				audioAdapter.displayMode = viewMode;
			}
		});

		selectAllBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(selectAllBox.isChecked()) {
					// Selecting all counts every item, so 12 rows give "12 selected", and it hides
					// the share button; unchecking does not show that button again here.
					selectedCount = audioItems.size();
					showSelectedCount(F_Audio.this);
					
					bottomBar.setVisibility(View.VISIBLE);
			
					for(int i = 0; i < audioItems.size(); i++) {
						final MediaItem audioItem = audioItems.get(i);
						audioItem.checked = 1;
					}
					shareButton.setVisibility(View.GONE);
				}
				else {
					selectedCount = 0;
					showSelectedCount(F_Audio.this);
					
					bottomBar.setVisibility(View.GONE);
			
					for(int i = 0; i < audioItems.size(); i++) {
						final MediaItem audioItem = audioItems.get(i);
						audioItem.checked = 0;
					}
				}
				
				audioAdapter.notifyDataSetChanged();
			}
		});

		findViewById(R.id.imageView71).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), F_SearchFolder.class);
				i.putExtra("_style",3);
				startActivity(i);
			}
		});
		
		final ArrayAdapter<MediaItem> adapter = new ArrayAdapter<MediaItem>(getApplicationContext(), android.R.layout.activity_list_item, audioItems);
		
		gridView = (GridView)findViewById(R.id.gridview_album);
		gridView.setNumColumns(1);
		gridView.setAdapter(adapter);
		audioAdapter = new AlbumMusicAdapter(getApplicationContext(), audioItems);
		gridView.setAdapter(audioAdapter);
		// displayMode starts at 0 to match the single column set just above.
		audioAdapter.displayMode = viewMode;
		audioAdapter.notifyDataSetChanged();
		
		gridView.setOnItemLongClickListener(new AudioLongClickListener(this));
		gridView.setOnItemClickListener(new AudioItemClickListener(this));
		
		// Loading runs after the adapter is attached, because loadAudioFiles ends by notifying
		// audioAdapter.
		loadAudioFiles();
		
		detailButton.setOnClickListener(new AlbumAudioActionClickListener(this));
		shareButton.setOnClickListener(new AlbumAudioShareClickListener(this));
		deleteButton.setOnClickListener(new AlbumAudioMoveToTrashClickListener(this));

		adView = new g_2(this);
		final Display display = getWindowManager().getDefaultDisplay();
		final DisplayMetrics outMetrics = new DisplayMetrics ();
		display.getMetrics(outMetrics);
		final float widthPixels = outMetrics.widthPixels;
		final float density = outMetrics.density;
        // Width in density-independent pixels, truncated: 1080 px at density 2.75 gives 392.
        final int adWidth = (int)(widthPixels / density);
		adView.setAdSize(f_2.a(this, adWidth));
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");  //--- set ad unit id ---
		e_2 adRequest = new e_2(new e_2.a_2());
		adView.b(adRequest);   //--- request a common ad from AdMob ---
		// Add AdListener
		adView.setAdListener(new c_2() {
			@Override
			public void e() {
				// The view is placed into re_ads only when this callback fires, replacing anything
				// already there.
				ViewGroup adsContainer = findViewById(R.id.re_ads);

				if (adsContainer != null) {
					adsContainer.removeAllViews();
					adsContainer.addView(adView);
				}
			}
		});
	}
	
	@Override
	public void onDestroy() {
		if(adView != null) {
			adView.a();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if(adView != null) {
			// Paused before super.onPause, resumed after super.onResume and released before
			// super.onDestroy, so the calls mirror the activity lifecycle.
			adView.c();
		}
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(adView != null) {
			adView.d();
		}
	}
	
	/**
	 * Returns to navState 1 and reloads the full album list, replacing whatever listing was shown
	 * before.
	 */
	public void resetToMain() {
		navState = 1;
		loadAudioFiles();
		headerBar.setVisibility(View.GONE);
		cancelText.setTextColor(getResources().getColor(R.color.c_text));
		cancelText.setClickable(false);
	}

	@SuppressLint("Range")
	public void loadAudioFiles() { 
		try {

			// A null projection returns all columns, which is why DATA and ALBUM_ID can be read by
			// name.
			String[] projection = null;
			String selection = "";
			// Sorting by album id puts the rows of one album next to each other, which the
			// single-pass grouping below depends on.
			String sortOrder = MediaStore.Audio.Media.ALBUM_ID + " ASC";

			if(audioItems != null && audioItems.size() > 0)
				audioItems.clear();

			Cursor cur = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, null, sortOrder);

			if (cur != null && cur.moveToFirst())
			{
				// The first row seeds prev and prevAlbumId, so it falls into the equal-id branch
				// and is counted like any other row.
				File prev = new File(cur.getString(cur.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));

				long prevAlbumId = Long.parseLong(cur.getString(cur.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)));

				// Trace: album 5 rows of 100 and 0 bytes, then an album 7 row of 50 bytes. When
				// the id changes, album 5 is emitted with count 1 and total 100. Album 7 is
				// emitted on the last row with count 1 and total 50.
				int count = 0;

				long total = 0;

				do
				{
					final String data = cur.getString(cur.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));

					// Rows whose path contains TrashFile are left out of every group.
					if(!data.contains("TrashFile")) {

						long albumId = Long.parseLong(cur.getString(cur.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)));

						File temp = new File(data);

						long tempSize = temp.length();

						// Groups follow the album id that the rows are sorted on and that a tap
						// lists. Zero-length files are not counted, except as the first file of a
						// new group.
						if(prevAlbumId == albumId) {
							if(tempSize > 0) {
								total += tempSize;
								count += 1;
							}
						}
						else {
							Bitmap audioIcon = null;

							// The item's date and name come from the parent folder of the group's
							// first file, not from the album.
							Date lastModDate = new Date(prev.getParentFile().lastModified());

							DateFormat formatter = new SimpleDateFormat("MMM d yyyy HH:mm");
							String lastDate = formatter.format(lastModDate);

							try {
								audioIcon = ThumbnailFactory.imageThumbnail(prev.getAbsolutePath());
							}
							catch(Exception ex) {}

							// A group whose sizes sum to zero produces no item.
							if(total > 0)
								audioItems.add(new MediaItem(prevAlbumId, prev.getParentFile().getName(), "",  count, audioIcon, 0, total, prev.getParentFile().getPath(), lastDate));

							prevAlbumId = albumId;

							// The new group starts with this row's size and a count of one.
							total = tempSize;

							count = 1;

							prev = temp;
						}

					}
					// The final row flushes the open group, also when that row is a trash path.
					if(cur.isLast()) {
						Bitmap audioIcon = null;
						Date lastModDate = new Date(prev.getParentFile().lastModified());
						DateFormat formatter = new SimpleDateFormat("MMM d yyyy HH:mm");
						String lastDate = formatter.format(lastModDate);

						try {
							audioIcon = ThumbnailFactory.imageThumbnail(prev.getAbsolutePath());
						}
						catch(Exception ex) {}

						if(total > 0)
							audioItems.add(new MediaItem(prevAlbumId, prev.getParentFile().getName(), "",  count, audioIcon, 0, total, prev.getParentFile().getPath(), lastDate));
					}
				}
				while (cur.moveToNext());
			}

			cur.close();
			
			// infoMode is reset to 0 each time the list is rebuilt.
			audioAdapter.infoMode = 0;
			audioAdapter.notifyDataSetChanged();
			
		}
		catch (Exception e)
		{
			// The list may have been cleared or filled in part; the adapter is told either way.
			audioAdapter.notifyDataSetChanged();
		}
	}
}
