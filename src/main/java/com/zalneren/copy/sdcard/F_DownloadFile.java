/*
 * Browses the public Downloads folder as a list or a three-column grid, with a horizontal path bar
 * above it and a selection mode for bulk actions. loadFiles fills the shared items list from one
 * location, and FolderStorageAdapter shows that same list, so each reload is followed by
 * notifyDataSetChanged. pathStack holds one entry per folder opened, seeded with the Downloads
 * root; PathBarAdapter renders it and onBackPressed pops it. Public fields such as items,
 * selectionMode and selectedCount live on this activity, which is handed to each click listener
 * built in onCreate. Back leaves selection mode first, then climbs the path, then opens
 * MainActivity.
 */
package com.zalneren.copy.sdcard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.copyfiles.moveto.sdcard.R;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import androidx.appcompat.app.AppCompatActivity;

import z1.c_2;
import z1.e_2;
import z1.f_2;
import z1.g_2;

import app.listeners.DownloadActionClickListener;
import app.listeners.DownloadDetailsClickListener;
import app.listeners.DownloadItemClickListener;
import app.listeners.DownloadLongClickListener;
import app.listeners.DownloadSelectAllMenuListener;
import app.listeners.MediaItem;
import app.listeners.FileUtils;
import app.listeners.FolderStorageAdapter;
import app.listeners.ShareDownloadClickListener;
import app.listeners.StringPair;

public class F_DownloadFile extends AppCompatActivity {

	/**
	 * 0 shows one column (list) and 1 shows three columns (grid); the value is also copied to
	 * listAdapter.layoutMode.
	 */
	public int viewMode = 0;
	public ImageView homeButton,viewToggle, menuButton;
	public GridView gridView;
	public RelativeLayout bottomBar,detailLayout,shareLayout,deleteLayout;
	public g_2 adView;
	public ArrayList<MediaItem> items;
	public ArrayList<StringPair> pathStack;
	public PathBarAdapter fileAdapter;
	public FolderStorageAdapter listAdapter;
	/**
	 * While this is 1, the items' check flags are in use and the bottom bar may show;
	 * onBackPressed sets it back to 0.
	 */
	public int selectionMode = 0;// 0->Nomarl  ,1->Selection
	public CheckBox selectAll;
	public TextView selectedText;
	/**
	 * Kept in step with the checked flags by hand: select all sets it to items.size(), and leaving
	 * selection mode resets it to 0.
	 */
	public int selectedCount = 0;
	public TextView emptyView;
	
	
	/**
	 * Writes the count into the selection label, so a selectedCount of 4 shows "4 selected";
	 * callers must set selectedCount first.
	 */
	public static void updateSelectionLabel(F_DownloadFile file)
	{
		file.selectedText.setText(file.selectedCount + " selected");
	}
	
	@Override
	public final void onBackPressed() {
		// Leaving selection mode clears every item's checked and checkVisible flags, redraws the
		// grid, brings back the header buttons, and hides the select-all box, the label and the
		// bottom bar.
		if(this.selectionMode == 1)
		{
			this.selectionMode = 0;
			// An exception while clearing the flags is swallowed, so the toolbar is still
			// restored.
			try
			{
				for(int i = 0 ; i < this.items.size() ; i++)
				{
					MediaItem f = this.items.get(i);
					f.checked = 0;
					f.checkVisible = 0;
					
				}
			}
			catch(Exception e)
			{
			}
			
			listAdapter.notifyDataSetChanged();
			this.homeButton.setVisibility(View.VISIBLE);
			this.viewToggle.setVisibility(View.VISIBLE);
			this.menuButton.setVisibility(View.VISIBLE);
			this.bottomBar.setVisibility(View.GONE);
			this.selectAll.setVisibility(View.GONE);
			this.selectedText.setVisibility(View.GONE);
			this.selectedCount = 0;
		}
		else if(pathStack.size() > 1)
		{
			// Goes up one level: with the stack [Download, Download/Music], the entry at index 0
			// is loaded and then index 1 is removed, leaving only Download in the path bar.
			File b = new File(pathStack.get(pathStack.size() - 2).value);
			loadFiles(b);
			listAdapter.notifyDataSetChanged();
			// The pop comes after loadFiles, so the parent path is read before the stack shrinks.
			pathStack.remove(pathStack.size() - 1);
			fileAdapter.refresh();
		}
		else
		{
			// At the Downloads root with nothing selected, back starts MainActivity instead of
			// finishing this activity.
			Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        	startActivity(intent);
		}
	}	 

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_f__download_file);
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
	
		this.emptyView = (TextView)findViewById(R.id.textView47);
		this.emptyView.setVisibility(View.GONE);
	
		// Create Path      
		pathStack = new ArrayList<>();
		// The first entry pairs the label "Download" with the Downloads directory path;
		// onBackPressed never removes it because it only pops when more than one entry is present.
		pathStack.add(new StringPair("Download", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()));
		
		items = new ArrayList<>();
		this.homeButton.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
        });
        // A second control with the same action as homeButton: it always starts MainActivity.
        findViewById(R.id.imageView20).setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View v) {
            	Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            	startActivity(intent);
            }
        });
        
        this.menuButton.setOnClickListener(new View.OnClickListener(){
        	@Override
			public void onClick(View view) {
				// Inflating popup menu
				PopupMenu popup = new PopupMenu(F_DownloadFile.this, menuButton);
				// Inflating the Popup using xml file
				popup.getMenuInflater().inflate(R.menu.poupup_menu, popup.getMenu());

				// Menu item handling is done by DownloadSelectAllMenuListener, which receives this
				// activity.
				popup.setOnMenuItemClickListener(new DownloadSelectAllMenuListener(F_DownloadFile.this));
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
        		// The adapter gets the new mode here, and redraws the rows in it.
        		listAdapter.layoutMode = viewMode;
        		listAdapter.notifyDataSetChanged();
			}
		});
		
        this.selectAll.setOnClickListener(new View.OnClickListener(){
        	//Select ALL Clicked
        	@Override
			public void onClick(View view) {
				// Checking marks every loaded item, counts all of them, shows the bottom bar and
				// hides its share action; unchecking clears every mark and hides the bar.
				if(selectAll.isChecked())
				{
					selectedCount = items.size();
					updateSelectionLabel(F_DownloadFile.this);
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
					updateSelectionLabel(F_DownloadFile.this);
					bottomBar.setVisibility(View.GONE);
					for(int i = 0 ; i < items.size() ; i++)
					{
						items.get(i).checked = 0;
					}
				}
				listAdapter.notifyDataSetChanged();
			}
			
		});
     // Init Folder Path
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview1);  
        
        // Set layout for the RecyclerView  
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
      
		// Set Adapter  
		recyclerView.setAdapter( fileAdapter = new PathBarAdapter(this,pathStack));
		fileAdapter.refresh();
		
		// The path bar holds pathStack itself, so later additions and removals appear after
		// fileAdapter.refresh().
		fileAdapter.pathClickListener = new PathClickListener(this);
		 
		// Init Grid withd data
		
		final ArrayAdapter<MediaItem> arrayAdapter = new ArrayAdapter<MediaItem>(getApplicationContext(), android.R.layout.activity_list_item, items);
        gridView = (GridView)findViewById(R.id.gridview_album);
        gridView.setNumColumns(1);
        gridView.setAdapter(arrayAdapter);
		// The grid shows items through FolderStorageAdapter, and loadFiles changes that same list
		// in place, so the adapter never needs replacing.
		listAdapter = new FolderStorageAdapter(getApplicationContext(), items);
		gridView.setAdapter(listAdapter);
		// layoutMode has to match viewMode; both start at 0, with one column.
		listAdapter.layoutMode = viewMode;
		listAdapter.notifyDataSetChanged();
		
        gridView.setOnItemLongClickListener(new DownloadLongClickListener(this));
        gridView.setOnItemClickListener(new DownloadItemClickListener(this));
		// The first listing is the Downloads root, matching the single pathStack entry.
		loadFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
        listAdapter.notifyDataSetChanged();
        
		// Each bottom-bar action receives this activity, which gives it access to the current
		// items and selection.
		detailLayout.setOnClickListener(new DownloadActionClickListener(this));
		shareLayout.setOnClickListener(new ShareDownloadClickListener(this));
		
		deleteLayout.setOnClickListener(new DownloadDetailsClickListener(this));
		
		
		adView = new g_2(this);
		 Display display = getWindowManager().getDefaultDisplay();
		 DisplayMetrics outMetrics = new DisplayMetrics();
		 display.getMetrics(outMetrics);
		 // The width passed to f_2.a is in density-independent pixels: 1080 px at density 2.75
		 // gives 392.
		 float widthPixels = outMetrics.widthPixels;
		 float density = outMetrics.density;
		 int adWidth = (int) (widthPixels / density);
		 adView.setAdSize(f_2.a(this, adWidth));
		 adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		 e_2 adRequest = new e_2(new e_2.a_2());
		 adView.b(adRequest);
		 // When e() is called, adView is moved into re_ads; calling removeAllViews first keeps
		 // only one child there.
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
		// a() runs before super.onDestroy; in onPause, c() also runs before super, while in
		// onResume, d() runs after super.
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
	 * Replaces items with the contents of one location. For a folder, each child becomes an item:
	 * a subfolder gets type 0 with its child count, and a file gets type 1 with an icon and its
	 * byte length. A plain file is listed on its own only if its path contains ".apk" in any case.
	 * The results are sorted with FileComparator, by mediaId and then by case-sensitive name.
	 */
	public final void loadFiles(File file) {
		
		// The list is cleared in place rather than replaced, because listAdapter holds this same
		// list.
		if(items !=null && items.size() > 0)
        	items.clear();
        
		try
		{
			if(file.isDirectory())
			{
			
				// listFiles() returns null for a folder that cannot be listed; the loop then
				// throws, the catch below swallows the exception, and the empty view appears.
				for(File f : file.listFiles())
				{
					
					if(f.isDirectory())
					{
		        		// For a folder the count shown is its number of direct children, 0 where it
		        		// cannot be listed; the date is the child's own.
		        		File[] children = f.listFiles();
		        		int numberFiles = children == null ? 0 : children.length;
		        		Date lastModDate = new Date(f.lastModified());
						// HH is the 24-hour clock, so 1 pm and 1 am tell apart.
						DateFormat formater = new SimpleDateFormat("MMM d yyyy HH:mm");
						 String date_modify = formater.format(lastModDate);
						// Folders carry no icon and a length of 0; their child count fills the
						// field that is 1 for files.
						MediaItem p = new MediaItem(0,f.getName(),"", numberFiles, null, 0 ,0,f.getPath() , date_modify);
						items.add(p);
						
					}
					else
					{
						
						Date lastModDate = new Date(f.lastModified());
						DateFormat formater = new SimpleDateFormat("MMM d yyyy HH:mm");
						 String date_modify = formater.format(lastModDate);
						Bitmap b = FileUtils.getFileIcon(this,f.getPath());
						MediaItem p = new MediaItem(1,f.getName(),"", 1, b, 0 , f.length() , f.getPath() , date_modify);
						items.add(p);
					}
				}
				
			}
			else
			{
				// The check uses contains rather than a suffix test, so a path such as "x.apk.bak"
				// also matches.
				if(file.getPath().toLowerCase().contains(".apk"))
				{
					Date lastModDate = new Date(file.lastModified());
					DateFormat formater = new SimpleDateFormat("MMM d yyyy HH:mm");
					 String date_modify = formater.format(lastModDate);
					Bitmap b = FileUtils.getFileIcon(this,file.getPath());
	        		MediaItem p = new MediaItem(1,file.getName(),"", 1, b, 0 , file.length() , file.getPath() , date_modify);
	        		items.add(p);
				}					
			}
			// Sorting sits inside the try, so an exception part way through the listing leaves the
			// items found so far unsorted.
			if(items.size() > 0)
    			Collections.sort(items, new FileComparator());		
		}
		catch(Exception e)
		{
		}
		
		// The empty view follows the final result, which includes the case where listing failed.
		if(items.size() == 0)
		{
			this.emptyView.setVisibility(View.VISIBLE);
		}
		else
		{
			this.emptyView.setVisibility(View.GONE);	
		}
	}
	
	
	
	
}
