/*
 * Shows the numbered JPEG assets under AssetStoreFolder/<parentName>/wp as a grid of tappable
 * thumbnails, appended to a FlowLayout in batches of 20. onCreate lists the folder only to learn
 * how many images it holds, loads the first batch, then attaches a scroll listener that asks for
 * the next batch when the user reaches the bottom. LoadImageThread and LoadImages share
 * lastImageIndex and isProcessing, so a new batch is not started while one is pending. Tapping a
 * thumbnail opens DisplayImage with the folder name and the image's 1-based number.
 */
package com.mimevio.horror;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.selroza.controls.FlowLayout;
import com.selroza.controls.OnkaScrollView;
import com.selroza.controls.ScrollViewListener;
import com.selroza.lib.common.Tools;

import java.io.IOException;
import java.io.InputStream;

public class DisplayImageList extends Activity {

	ListView list;
	AssetManager am;

	String parentName = null;
	/**
	 * Names listed in the wp folder. Only the array's length is used, because files are opened by
	 * number rather than by these names. It stays null if listing fails.
	 */
	String[] images = null;

	OnkaScrollView scrollView;
	ScrollViewListener scrollViewListener = new ScrollViewListener() {
		public void onScrollChanged(OnkaScrollView scrollView, int x, int y, int oldx, int oldy) {
			if (!isProcessing) {
				// This is the scroll offset at which the bottom is reached. For content 3000 px
				// tall in an 800 px viewport, any y of 2200 or more asks for the next batch. The
				// isProcessing check keeps repeated scroll events from queuing more batches.
				int totHeight = scrollView.getChildAt(0).getHeight() - scrollView.getHeight();
				if (totHeight <= y) {
					// user comes end of list										
					LoadImageThread();
				}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_list);
		
		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			parentName = extras.getString("parentName");			
		}		
		
		// Without a folder name nothing is loaded, and the screen stays empty apart from the
		// toast.
		if(parentName==null || parentName.equals("")){
			Toast.makeText(this, "couldn't get parameters", Toast.LENGTH_SHORT).show();
		}
		else{
			am = getAssets();
			
			/*
			 * LOGO
			 * */
			Display display = getWindowManager().getDefaultDisplay();
			int screenWidth = display.getWidth();
			ImageView imgLogo = (ImageView) findViewById(R.id.btnLogo);
			BaseTools.SetLogoImage(imgLogo, am, screenWidth);
			
			
			try {
				// An IOException returns early, leaving images null, with no batch loaded and no
				// listeners attached.
				images = am.list(BaseTools.AssetStoreFolder + "/" + parentName + "/wp");
			}catch (IOException e) {
				e.printStackTrace();
				return;
			}
				
			// An empty folder skips loading, the advert, and both the logo and scroll listeners.
			if(images.length == 0){
				Toast.makeText(this, "Empty folder "+ BaseTools.AssetStoreFolder + "/" + parentName + "/wp", Toast.LENGTH_SHORT).show();
			}
			else{
				
				//first section					
				LoadImageThread();
				
				BaseTools.Adver(this, R.id.adver, 0);
															
				imgLogo.setOnClickListener(new View.OnClickListener() {
		            public void onClick(View v) {
		                finish();
		            }
		        });
				

				// The listener is attached only when there are images to page through; every batch
				// after the first comes from it.
				scrollView = (OnkaScrollView) findViewById(R.id.scrollview1);
				scrollView.setScrollViewListener(scrollViewListener);				
			}
		}
	}

	/**
	 * lastImageIndex counts the images already added and is also the index of the next one to
	 * load. isProcessing is set while a batch is queued or running.
	 */
	int lastImageIndex = 0;
	boolean isProcessing = false;
	void LoadImageThread() {
		if (!isProcessing && (lastImageIndex < images.length)) {
			isProcessing = true;
			// The same posted runnable dismisses the dialog after LoadImages returns.
			ProgressDialog dialog = ProgressDialog.show(DisplayImageList.this, "", "Loading. Please wait...");			
			// The 100 ms delay lets the main thread draw the dialog before LoadImages, which
			// decodes on that same thread, blocks it.
			new Handler().postDelayed(new Runnable() {				
				@Override
				public void run() {
					LoadImages();
					dialog.dismiss();										
				}
			}, 100);
		}
	}

	void LoadImages() {
		if (lastImageIndex < images.length) {
			isProcessing = true;
			LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);						
			 
			FlowLayout flowLayout = (FlowLayout) findViewById(R.id.flow_layout);
			
			ImageView img1;						
			int end = 0;			
			
			// load at most 20 images per batch
			if(images.length > lastImageIndex + 20)
				end = lastImageIndex + 20;
			else
				end = images.length;
			
			// With 45 images, the batches cover indexes 0–19, 20–39 and 40–44, which are the files
			// 1.jpg to 20.jpg, 21.jpg to 40.jpg and 41.jpg to 45.jpg.
			for(int i=lastImageIndex;i<end;i++){
				int imageOrder = i + 1;
				try {
					View itemView = vi.inflate(R.layout.item, null);
					
					img1 = (ImageView) itemView.findViewById(R.id.image);
														
					// Files are opened as <index+1>.jpg, so the folder needs consecutively
					// numbered JPEGs. A missing number throws, and the catch skips that item
					// without adding its view.
					InputStream is = am.open(BaseTools.AssetStoreFolder + "/" +  parentName + "/wp/" + imageOrder + ".jpg");												
					
					if (is != null){						
						// The item layout's width is passed as the target size, so each bitmap is
						// decoded for its slot.
						Bitmap bitmap = Tools.decodeFile(is, img1.getLayoutParams().width);
						
						img1.setImageBitmap(bitmap);
			            // The tag carries the 1-based number that the click listener parses back.
			            img1.setTag(imageOrder);
			            is.close();
			            img1.setOnClickListener(listener);
					}	

		            flowLayout.addView(itemView);					
				} catch (Exception e) {
					e.printStackTrace();
				}						
			}			
			
			// The index advances even when single items failed, so failed files are not retried.
			lastImageIndex = end;
			isProcessing = false;						
		}
	}
	
	View.OnClickListener listener = new View.OnClickListener() {
        public void onClick(View v) {     
        	// LoadImages stores an Integer tag, so toString followed by parseInt recovers the
        	// image number.
        	DisplayImage(Integer.parseInt(v.getTag().toString()));        	                	
        }
    };		
			
			
	void DisplayImage(int _imageOrder){
		Intent intent = new Intent(this, DisplayImage.class);
		intent.putExtra("parentName", parentName);
		intent.putExtra("number", _imageOrder);	    
		startActivity(intent);		
	}
	
			
	@Override
	public void onDestroy(){
		list = null;
		super.onDestroy();
	}	
	
   

}
