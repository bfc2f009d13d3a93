/*
 * Builds the launcher screen. After the layout is set, it queues a one-time setup that scales the
 * logo to the screen width and adds an image button for each entry in the menu asset folder. Each
 * button is tagged with its file name minus ".png". Tapping a button checks the folder of that
 * name under the store asset folder and opens a screen based on what the folder holds, passing the
 * name as the "parentName" extra. The logo fades in on every resume.
 */
package com.mimevio.horror;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selroza.lib.common.Tools;

import java.io.IOException;

public class MainActivity extends Activity {
	
	/**
	 * Filled from the display in FirstInitialize and used to scale the decoded images. It stays 0
	 * until that setup runs.
	 */
	int screenWidth = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Posting to a Handler made here places the setup on the main thread's queue, so it runs
		// after onCreate has returned.
		new Handler().post(new Runnable() {
			@Override
			public void run() {				
				FirstInitialize();
			}
		});
		
	}
	
	void FirstInitialize(){
		AssetManager am = getAssets();
		
		Display display = getWindowManager().getDefaultDisplay(); 
		 screenWidth = display.getWidth();
		
		ImageView btnLogo = (ImageView) findViewById(R.id.btnLogo);
		BaseTools.SetLogoImage(btnLogo, am,screenWidth);
		
		android.widget.TableLayout.LayoutParams layoutParams = 
				new android.widget.TableLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
		
		LinearLayout panelBtns = (LinearLayout) findViewById(R.id.panelButtons);
		
		try {
			String[] list = am.list(BaseTools.AssetMenuFolder);
			for (String string : list) {
				ImageView img = new ImageView(this);
				img.setLayoutParams(layoutParams);
				HelperClasses.ButonItemDetail detail = new HelperClasses.ButonItemDetail();
				// For example "ghosts.png" becomes "ghosts", which displayContent then uses as the
				// store subfolder name.
				detail.ParentName = string.replace(".png", "");
				// The tag is the only link between a view and its item, because all buttons share
				// one listener.
				img.setTag(detail);				
				img.setImageBitmap(Tools.decodeFile(am.open(
						BaseTools.AssetMenuFolder+"/"+string), screenWidth));
				img.setOnClickListener(listener);
				
				panelBtns.addView(img);
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		BaseTools.Adver(this, R.id.adver,0);
	}
	
	View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			HelperClasses.ButonItemDetail bid = (HelperClasses.ButonItemDetail) view.getTag();			
			displayContent(bid);			
		}
	};
	
	public void displayContent(HelperClasses.ButonItemDetail _detail) {
			
		Intent intent = null;
		try {
			String[] list = getAssets().list(BaseTools.AssetStoreFolder+"/"+_detail.ParentName);
			
			// With no entries it shows an error toast and opens nothing. With one entry, "wp"
			// opens the image list, "html" the HTML list and any other name the MP3 list. Two or
			// more entries open the submenu screen.
			switch (list.length) {
			case 0:
				Toast.makeText(this, getString(R.string.error), Toast.LENGTH_LONG).show();				
				return;
				
			case 1:
				String folder = list[0];				
				if(folder.equals("wp")){					
					intent = new Intent(this, DisplayImageList.class);
				}
				else if(folder.equals("html")){
					intent = new Intent(this, DisplayHtmlList.class);
				}
				else{
					intent = new Intent(this, DisplayMp3List.class);
				}
				break;
					
			default:
				intent = new Intent(this, DisplaySubmenus.class);
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();			
		}	
		
		intent.putExtra("parentName", _detail.ParentName);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// onResume also runs after onCreate, so the fade plays on first start and on each return
		// to the screen.
		View myView = findViewById(R.id.btnLogo);
		Animation FadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
		myView.startAnimation(FadeIn);
	}
}
