/*
 * Shows the numbered images store/<parentName>/wp/<n>.jpg from the assets one at a time, and
 * horizontal swipes step to the neighbouring number. The options menu can copy the current image
 * to a folder on external storage, share a copy, or set the image as wallpaper. Copying to a
 * folder goes through a dialog that browses the folders under the external storage root. Shared
 * state links these steps: PageNumber and _fileName name the current asset, am is set in
 * FirstInitialize and used by later loads and copies, _newFileName holds the path of the latest
 * copy, and displayingFolder is the dialog's position relative to rootFolder.
 */
package com.mimevio.horror;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.selroza.lib.common.OnkaTouchHelper;
import com.selroza.lib.common.Tools;
import com.selroza.lib.common.Utils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DisplayImage extends Activity {	
	/**
	 * PageNumber starts at 1, and the image shown is <PageNumber>.jpg.
	 */
	int PageNumber = 1;
	String parentName = "", _fileName;
	/**
	 * This holds the number of entries in the wp folder, and swipes keep PageNumber between 1 and
	 * this value.
	 */
	int LastPageNumber = 1;
	AssetManager am;
	CustomTouchHelper touchHelper = new CustomTouchHelper();
	String _newFileName = "";
	
	/**
	 * rootFolder is read once when the activity is constructed. displayingFolder is either empty
	 * or a relative path ending in '/'.
	 */
	private String rootFolder = Environment.getExternalStorageDirectory().getPath();	
	private String displayingFolder = "";
	/**
	 * This holds the name last picked in the dialog, which is stripped off the path again when
	 * ".." is chosen.
	 */
	private String LastSelectedFolder = "";
	private List<String> folderList;
	private static final int DIALOG_LOAD_FILE = 1000;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.display_image);
		
		Bundle extras = getIntent().getExtras();
		// The intent must carry extras. parentName selects the folder and "number" selects the
		// first image.
		parentName = extras.getString("parentName");
		PageNumber = extras.getInt("number");
		
		if (parentName == null || parentName.equals(""))
    		Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
    	else
		{
    		new Handler().post(new Runnable() {
				
				@Override
				public void run() {
					FirstInitialize();
				}
			});
		}
	}
	
	void FirstInitialize()
	{
		am = getAssets();		
		try {
			// If listing fails, the method returns before ShowImage and the banner, so the screen
			// stays empty.
			LastPageNumber = am.list(BaseTools.AssetStoreFolder + "/" + parentName + "/wp").length;
		} catch (IOException e) {			
			e.printStackTrace();
			return;
		}

		ShowImage();
		
		BaseTools.Adver(this, R.id.adver, 0);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.img_menu, menu);
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {	    
	    switch (item.getItemId()) {	    
        // Choosing copy only opens the folder dialog; the copy itself happens when the "save to"
        // entry is picked there.
        case R.id.menu_copy:
        	try {       	
        		loadFileList();			
			} catch (Exception e) {
				Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
			}
            return super.onOptionsItemSelected(item);
        case R.id.menu_share:   
        	ShareImage();
            return super.onOptionsItemSelected(item);
        case R.id.menu_wallpaper:
        	SetAsWallpaper();
            return super.onOptionsItemSelected(item);
	    default:
	        return super.onOptionsItemSelected(item);
	    }	    
	}
	
	void SetAsWallpaper() {
		// Passing null copies the image into <external storage>/<AppSDFolderName>/ with no toast.
		// If that copy fails, the wallpaper is not set. Otherwise the wallpaper is decoded from
		// the asset, not from the copy.
		if (CopyImg(null, false))
		{
			WallpaperManager wm = WallpaperManager.getInstance(this);
		   
			try {
				InputStream stream = am.open(_fileName);
				wm.setBitmap(BitmapFactory.decodeStream(stream));
				stream.close();
				Toast.makeText(this, getString(R.string.wallpaper_success), Toast.LENGTH_SHORT).show();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		else
    		Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
	}
	
	void ShareImage() {		
		if (CopyImg(null, false))
		{
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/*");
			share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + _newFileName));
			startActivity(Intent.createChooser(share, "Share Image"));
		}
		else
			Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Copies the asset named by _fileName into _baseFolder; null means the app folder, which is
	 * created first. _baseFolder must end with '/' because the file name is appended directly. For
	 * example, parentName "ghosts" on page 3 gives <base>ghosts3.jpg. A toast is shown only when
	 * _displayMsg is true.
	 */
	boolean CopyImg(String _baseFolder, boolean _displayMsg) {		
		if (_baseFolder == null)
		{
			Utils.CreateSDFolder(BaseTools.AppSDFolderName);
			_baseFolder = Environment.getExternalStorageDirectory().getPath() + "/" + BaseTools.AppSDFolderName + "/";
		}
		
		_newFileName = _baseFolder + parentName + PageNumber + ".jpg";	
		boolean result = Utils.CopyStreamFromAssetsTo(am, _fileName, _newFileName);
		if (_displayMsg){
			String msg = getString(R.string.copy_success);
			if (!result)
				msg = getString(R.string.error);
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		}
		return result;
	}
	
	void ShowImage()
	{		
		// _fileName is set before the asset is opened, and CopyImg and SetAsWallpaper read this
		// value.
		_fileName = BaseTools.AssetStoreFolder + "/" + parentName + "/wp/" + PageNumber + ".jpg";
		InputStream stream;
		try {			
			stream = am.open(_fileName);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		
		ImageView img1 = (ImageView) findViewById(R.id.image);
		img1.setImageBitmap(BitmapFactory.decodeStream(stream));
		try {
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Each call sets a new listener, but all of them route to the single touchHelper.
		img1.setOnTouchListener(new View.OnTouchListener()
		{
		    @Override
		    public boolean onTouch(View v, MotionEvent event)
		    {
		    	return touchHelper.MyTouchEvent(event);
		    }
		});
	}
	
	/**
	 * A left-to-right swipe goes to the previous number and a right-to-left swipe to the next,
	 * within 1..LastPageNumber, while vertical swipes are only logged. Going back loads the image
	 * before animating, and going forward animates before loading.
	 */
	public class CustomTouchHelper extends OnkaTouchHelper
	{
		 @Override	 
		 public void SwipeResult(Integer _result)
		 {
			 // == compares Integer references here. It matches only because OnkaTouchHelper passes
			 // these same constant objects.
			 if (_result == OnkaTouchHelper.EnumSwipeResult.LeftToRightSwipe)
			 {
				 Log.i(Tools.TAG, "lr");
				 if (PageNumber > 1){
					 PageNumber--;
					 ShowImage();						 
					 ImageView img1 = (ImageView) findViewById(R.id.image);			
					 Animation anim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_left);
					 img1.startAnimation(anim); 
				 }
			 }
			 else if (_result == OnkaTouchHelper.EnumSwipeResult.RightToLeftSwipe)
			 {
				 Log.i(Tools.TAG, "rl");
				 if (PageNumber < LastPageNumber){
					 PageNumber++;
						 
					 ImageView img1 = (ImageView) findViewById(R.id.image);							
					 Animation anim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_right);
					 img1.startAnimation(anim); 				 
						 
					 ShowImage();
				 }				 
			 }
			 else if (_result == OnkaTouchHelper.EnumSwipeResult.TopToBottomSwipe)
			 {				 
				 Log.i(Tools.TAG, "tb");
			 }
			 else if (_result == OnkaTouchHelper.EnumSwipeResult.BottomToTopSwipe)
			 {
				 Log.i(Tools.TAG, "bt");
			 }		 }
	 }
	
	/**
	 * Rebuilds folderList from rootFolder/displayingFolder. It keeps only subfolders whose names
	 * do not start with '.', sorts them ignoring case, puts "save to" at 0 and ".." at 1, and then
	 * opens the dialog. For example, subfolders "b", "A" and ".x" give [save to, .., A, b].
	 */
	private void loadFileList() {		
		Log.i(Tools.TAG, "full path: " + rootFolder + "/" + displayingFolder);		
		
		folderList = new ArrayList<String>();
		File mPath = new File(rootFolder + "/" + displayingFolder);		
		try {
			// mkdirs returns false instead of throwing when it cannot create the folder. If the
			// folder still does not exist, only the two fixed entries are listed.
			mPath.mkdirs();
		} catch(SecurityException e) {
			Log.e(Tools.TAG, "unable to write on the sd card " + e.toString());
		}
		if(mPath.exists()) {
			FilenameFilter filter = new FilenameFilter() {
				
				@Override
				public boolean accept(File dir, String filename) {
					File sel = new File(dir, filename);
					return sel.isDirectory() && !sel.getName().startsWith(".");
				}
			};
			String[] fList = mPath.list(filter);
			if(fList != null) {
				for(String file : fList) {
					folderList.add(file);
				}
			}
		}
		
		Collections.sort(folderList, new Comparator<String>() {
			
			@Override
			public int compare(String lhs, String rhs) {
				return lhs.compareToIgnoreCase(rhs);
			}
		});		
		
		Log.i(Tools.TAG, "folder size:" + folderList.size());
		
		folderList.add(0, getString(R.string.saveto));
		folderList.add(1, "..");
		
		showDialog2(DIALOG_LOAD_FILE);
	}

	/**
	 * Builds and shows the folder chooser. A tap either copies into the folder being shown or
	 * changes displayingFolder and calls loadFileList again, which opens a new dialog.
	 */
	protected void showDialog2(int id) {

		

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		switch (id) {

		case DIALOG_LOAD_FILE:

			builder.setTitle(getString(R.string.choose_folder));			

			if (folderList == null) {

				Log.e(Tools.TAG, getString(R.string.error));

				builder.create();
				return;
			}

			builder.setItems(folderList.toArray(new String[0]),	new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (folderList.size() > which) {
						String selectedFolder = folderList.get(which);
						if (selectedFolder.equals(getString(R.string.saveto)))
							CopyImg(rootFolder + "/" + displayingFolder, true);
						else {							
							if (selectedFolder.equals("..")) {
								// For example, "Pictures/new/" with LastSelectedFolder "new"
								// becomes "Pictures/". LastSelectedFolder is then "..", which is
								// not found in "Pictures/", so a second ".." goes back to the
								// root.
								int end = displayingFolder.lastIndexOf(LastSelectedFolder);
								if (end != -1)
									displayingFolder = displayingFolder.substring(0, end);
								else
									displayingFolder = "";
							} else
								displayingFolder += selectedFolder + "/";

							LastSelectedFolder = selectedFolder;
							Log.i(Tools.TAG, "selectedFolder:" + selectedFolder);
							Log.i(Tools.TAG, "displayingFolder:"
									+ displayingFolder);
							loadFileList();
						}
					}
				}
			});

			break;

		}

		builder.show();

	}
}
