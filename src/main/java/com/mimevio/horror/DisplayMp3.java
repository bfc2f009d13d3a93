/*
 * Plays one MP3 asset, AssetStoreFolder/<parentName>/mp3/<mp3No>.mp3, and can install it as the
 * ringtone, alarm or notification sound. onCreate reads the two extras and posts FirstInitialize,
 * which builds the header, wires the buttons, shows a random image from the sibling wp folder and
 * caches the mp3 folder listing in allFiles. The MediaPlayer is released in onPause and onStop and
 * rebuilt in onResume. Swipes on the image and the end of playback call HistoryGo, which finds the
 * neighbouring file in allFiles, starts a new DisplayMp3 for it and finishes this one.
 */
package com.mimevio.horror;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selroza.lib.common.OnkaTouchHelper;
import com.selroza.lib.common.Tools;
import com.selroza.lib.common.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class DisplayMp3 extends Activity {

	/**
	 * The track name without extension, e.g. "3" for 3.mp3. It forms the asset path, the header
	 * text and the copied file's name.
	 */
	String mp3No;
	String parentName;
		
	AssetManager am;
	
	/**
	 * Width in pixels passed to the decoder for the random picture.
	 */
	int screenWidth;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.display_mp3);
		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			parentName = extras.getString("parentName");
			mp3No = extras.getString("mp3No");			
		
			// With no extras at all, nothing is shown, not even the toast.
			if(parentName==null || parentName.equals("") || mp3No == null ){
				Toast.makeText(this, "couldn't get parameters", Toast.LENGTH_SHORT).show();
			}
			else{
				Display display = getWindowManager().getDefaultDisplay();
				screenWidth = display.getWidth();		
				
				am = getAssets();
				
				// handler is a field initialized when the activity is constructed, so it already
				// exists here. Posting defers the setup until onCreate has returned.
				handler.post(new Runnable() {

					@Override
					public void run() {				
						FirstInitialize();				
					}
				});
			}
		}
	}
	
	
	void FirstInitialize(){		
		
		/*
		 * ITEM DETAIL
		 * */		
		LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		LinearLayout panelParent = (LinearLayout) findViewById(R.id.panelParent);			
		
		try{
			// The header row reuses the list-item layout, and tapping it closes this screen.
			View v = vi.inflate(R.layout.mp3_list_item, null);
			TextView txt = (TextView) v.findViewById(R.id.txt);
			txt.setText(mp3No);
			v.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					finish();
				}
			});
			panelParent.addView(v);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		/*
		 * SET PLAYER		
		 * */		
		prepareMediaPlayer();
		// The play button toggles the player prepared just above.
		findViewById(R.id.imgPlay).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {	
				PlayPlayer();										
			}
		});
		
		/*
		 * SET AS RINGTONE
		 * */
		ImageView imgRing = (ImageView) findViewById(R.id.imgSetAsRingtone);
		imgRing.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Each button passes exactly one true flag. SetAsRingtone uses that flag both for
				// the MediaStore columns and to pick which default it replaces.
				SetAsRingtone(true,false,false);				
			}
		});
		
		/*
		 * SET AS ALARM
		 * */
		ImageView imgAlarm = (ImageView) findViewById(R.id.imgAlarm);
		imgAlarm.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SetAsRingtone(false,true,false);								
			}
		});
		
		/*
		 * SET AS NOTIFICATION
		 * */
		ImageView imgNotification = (ImageView) findViewById(R.id.imgNotifications);
		imgNotification.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SetAsRingtone(false,false,true);								
			}
		});
		
		/*
		 * RANDOM IMAGE
		 * */		
		 ImageView imgRand = (ImageView) findViewById(R.id.image);					 
		 try {
			 Bitmap bitmap = GetRandomImage();	
			 if(bitmap != null)
				 imgRand.setImageBitmap(bitmap);					
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
		 // Touches on the image go to touchHelper, whose SwipeResult maps horizontal swipes to
		 // track changes. The helper's return value decides whether the event is consumed.
		 imgRand.setOnTouchListener(new OnTouchListener() {			 
			 public boolean onTouch(View v, MotionEvent event) {										
				 return touchHelper.MyTouchEvent(event);				 				
			 }
		 });

		 /*
		  * GET ALL MP3 FILES
		  * */
			try {
				// HistoryGo steps through the files in this listing order. On failure, an empty
				// array makes every neighbour lookup return "".
				allFiles = am.list(GetMp3FolderPath());
			} catch (IOException e) {
				e.printStackTrace();
				allFiles = new String[]{};
			}
			
		
		BaseTools.Adver(this, R.id.adver, 0);	
	}	
	
	String GetMp3FolderPath(){
		return BaseTools.AssetStoreFolder + "/" + parentName + "/mp3";
	}
	String GetMp3Path(){
		return BaseTools.AssetStoreFolder + "/" + parentName + "/mp3/" + mp3No + ".mp3";
	}
	
	/**
	 * The asset is first copied to a file on external storage, since the DATA column records a
	 * filesystem path and assets inside the APK have none. The file is then registered with the
	 * media provider and made the default for the chosen type.
	 */
	void SetAsRingtone(boolean is_ringtone,boolean is_alarm,boolean is_notification){				
		String ringFolderName = "Notification";                            		
		if(!Utils.CreateSDFolder(ringFolderName)){
			Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();	
			return;
		}
		else{						
			// For example, parentName "ghost" and mp3No "3" give <external
			// storage>/Notification/ghost3.mp3, so the same track always maps to the same file.
			String newFileName = Environment.getExternalStorageDirectory().getPath() + "/" + ringFolderName + "/" + parentName + mp3No + ".mp3";
				
			boolean isSuc = Utils.CopyStreamFromAssetsTo(am, GetMp3Path() , newFileName);			
			if (isSuc == false){
				Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();	
				return;
			}
			else{		
												
				try{
					File k = new File(newFileName);
			
			        ContentValues values = new ContentValues();
			        values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
			        values.put(MediaStore.MediaColumns.TITLE, getString(R.string.app_name_short) + " " + mp3No);
			        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
			        values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
			        values.put(MediaStore.Audio.Media.IS_RINGTONE, is_ringtone);
			        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, is_notification);
			        values.put(MediaStore.Audio.Media.IS_ALARM, is_alarm);			        
			        values.put(MediaStore.Audio.Media.IS_MUSIC, false);			        
			
			        // The content URI is chosen from the path, so a file on external storage goes
			        // into that volume's audio table.
			        Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());			        
			        Uri newUri = getContentResolver().insert(uri, values);	
			        
			        // The branches are checked in the order ringtone, notification, alarm. With
			        // the single flag the callers pass, exactly one branch runs.
			        if(is_ringtone){
			        	RingtoneManager.setActualDefaultRingtoneUri(this,RingtoneManager.TYPE_RINGTONE,newUri);
			        	Toast.makeText(this, getString(R.string.ringtone_success), Toast.LENGTH_SHORT).show();
					}
					else if(is_notification){
						RingtoneManager.setActualDefaultRingtoneUri(this,RingtoneManager.TYPE_NOTIFICATION,newUri);
						Toast.makeText(this, getString(R.string.notification_success), Toast.LENGTH_SHORT).show();
					}
					else if(is_alarm){
						RingtoneManager.setActualDefaultRingtoneUri(this,RingtoneManager.TYPE_ALARM,newUri);
						Toast.makeText(this, getString(R.string.alarm_success), Toast.LENGTH_SHORT).show();
					}											
				}
				catch(Exception ex){
					// Any exception from the file, provider or ringtone calls ends in the generic
					// error toast.
					Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();	
					return;
				}
			}					
		}
	}
		
	
	
	/**
	 * Null when no track is prepared: before setup, after DestroyPlayer, or after a failed
	 * prepare.
	 */
	MediaPlayer player;	
	
	/**
	 * Toggles between pause and play, and pausing keeps the position. When the player is null it
	 * is only prepared, so playback starts on the next tap.
	 */
	void PlayPlayer(){
		if(player != null){
			if(player.isPlaying()){
				player.pause();
		    }    
			else
				player.start();
			
		}
		else prepareMediaPlayer();
	}
	
	/**
	 * Pauses without releasing, so the position is kept.
	 */
	void PausePlayer(){		
		if(player != null && player.isPlaying())
			player.pause();
	}
		
	
	/**
	 * Assets live inside the APK, so the descriptor's offset and length select the track within
	 * it. A player already there is released first, and on any failure player ends up null.
	 */
	void prepareMediaPlayer() {
		DestroyPlayer();
	    try {	    	
	    	player = new MediaPlayer();
	    	
	    	AssetFileDescriptor descriptor = am.openFd(GetMp3Path());
	    	player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
	    	descriptor.getLength());
	    	// Reaching the end of a track moves to the next file, just as a right-to-left swipe
	    	// does.
	    	player.setOnCompletionListener(new OnCompletionListener() {				
				public void onCompletion(MediaPlayer arg0) {
					HistoryGo(false);					
				}
			});
	    	
	    	// prepare is synchronous, so the player is ready once this returns.
	    	player.prepare();
	    	
	    	descriptor.close();
	    } catch (Exception e) {
	        Log.e(Tools.TAG, "Couldn't setup MediaPlayer", e);
	        if(player != null) player.release();
	        player = null;
	    }
	}
	
	/**
	 * Stops, then releases. Nulling the field lets PlayPlayer and prepareMediaPlayer see that no
	 * player exists.
	 */
	void DestroyPlayer(){
		if(player != null){
			player.stop();
			player.release();
			player = null;
		}		
	}
		
	@Override
	protected void onPause() {		
		// Releasing here stops playback whenever the screen is covered, and the position is lost.
		DestroyPlayer();		
		super.onPause();
	}

	@Override
	protected void onStop() {
		// Repeats the release from onPause; DestroyPlayer does nothing when player is already
		// null.
		DestroyPlayer();		
		super.onStop();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The player is rebuilt each time the screen returns to the front. prepareMediaPlayer
		// releases any existing player first, so calls from here and from FirstInitialize do not
		// leave two players.
		prepareMediaPlayer();
	}
	
	

	/**
	 * Picks any file listed in the wp folder, not only numbered ones. An empty folder falls back
	 * to default.png in AssetDrawableFolder. Any exception returns null, and FirstInitialize then
	 * leaves the layout's own image in place.
	 */
	Bitmap GetRandomImage(){
		Bitmap bitmap = null;
		try {						
			String[] images = am.list(BaseTools.AssetStoreFolder + "/" + parentName +"/wp");
			
			if(images.length>0){				
				Random r = new Random();
				// nextInt is bounded by the length, so the index is always valid; 12 files give 0
				// to 11.
				int random = r.nextInt(images.length);
				
				String imgPath = BaseTools.AssetStoreFolder + "/" + parentName + "/wp/" + images[random];
				
				InputStream is = am.open(imgPath);	    	
				bitmap = Tools.decodeFile(is, screenWidth);		    	
			}
			else{
				String imgPath = BaseTools.AssetDrawableFolder + "/default.png";
				
				InputStream is = am.open(imgPath);	    	
				bitmap = Tools.decodeFile(is, screenWidth);		    	
			}			 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
				
	
	/*
	 * START HISTORY CHANGER
	 * */
	Handler handler = new Handler();
	/**
	 * Names in the mp3 folder, filled by FirstInitialize and walked by GetPrevOrNextFile.
	 */
	String[] allFiles;
	
    CustomTouchHelper touchHelper = new CustomTouchHelper(); 
    /**
     * Maps OnkaTouchHelper swipe codes to track changes: left-to-right goes to the previous file
     * and right-to-left to the next. Vertical swipes are only logged.
     */
    public class CustomTouchHelper extends OnkaTouchHelper{
    	@Override
    	public void SwipeResult(Integer _result){
    		if(_result == EnumSwipeResult.LeftToRightSwipe){
    			Log.i(Tools.TAG, "lr");
    			HistoryGo(true);
    		}
    		else if(_result == EnumSwipeResult.RightToLeftSwipe){
    			Log.i(Tools.TAG, "rl");
    			HistoryGo(false);
    		}
    		else if(_result == EnumSwipeResult.TopToBottomSwipe){
    			Log.i(Tools.TAG, "tb");
    		}
    		else if(_result == EnumSwipeResult.BottomToTopSwipe){
    			Log.i(Tools.TAG, "bt");
    		}
    	}    	
	}
        
    
    /**
     * Walks the list in order, remembering the previous name and setting a flag when the current
     * one is seen. With files 1.mp3, 2.mp3 and 3.mp3 and current 2.mp3, a previous lookup returns
     * 1.mp3, and a next lookup returns 3.mp3 on the following iteration. The previous of the first
     * file returns the initial "". The next of the last file, or any name not listed, falls
     * through to "".
     */
    String GetPrevOrNextFile(String _current,boolean _isPrev){
    	String lastFile = "";
    	boolean isReturnNextFile = false;
    	
    	for(String file : allFiles){
    		
    		if(isReturnNextFile)
    			return file;
    		
    		if(_current.equals(file))
    			if(_isPrev)
    				return lastFile;
    			else
    				isReturnNextFile = true;
    		
    		lastFile = file;
    	}
    	
    	return "";    	
    }
    /**
     * Starts another DisplayMp3 with the same extras that onCreate reads.
     */
    public void displayContent(String _mp3No) {
		Intent intent = new Intent(this, DisplayMp3.class);
		intent.putExtra("parentName", parentName);
		intent.putExtra("mp3No", _mp3No);	    
		startActivity(intent);		
	}
    
    void HistoryGo(boolean _isPrev){    	
    	// allFiles holds full file names, so the extension is added back before the lookup.
    	final String file = GetPrevOrNextFile(mp3No + ".mp3", _isPrev);    	
    	// An empty result means there is no neighbour in that direction, so nothing happens.
    	if(!file.equals("")){
    		
    		Animation a = null;					
			// Going to the previous file slides left; going to the next slides right.
			if(_isPrev)
				a = AnimationUtils.loadAnimation(DisplayMp3.this, R.anim.slide_left);
            else
				a = AnimationUtils.loadAnimation(DisplayMp3.this, R.anim.slide_right);
                
            a.setAnimationListener(new AnimationListener() {                	
                @Override
                public void onAnimationStart(Animation animation) {}
                @Override
                public void onAnimationRepeat(Animation animation) {}
                @Override
                public void onAnimationEnd(Animation animation) {
               	 displayContent(file.replace(".mp3", ""));
               	 DisplayMp3.this.finish();
                }
            });
            View panelRoot = findViewById(R.id.panelRoot);
            panelRoot.startAnimation(a);    		
    	}
    }
    
    
    
}
