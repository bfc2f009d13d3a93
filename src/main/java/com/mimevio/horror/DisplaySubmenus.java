/*
 * Shows the section buttons for one category. onCreate lists the entries of
 * AssetStoreFolder/<parentName>. FirstInitialize, run 100 ms later, enables the image, mp3 and
 * text buttons only when the wp, mp3 and html entries are found, and hides the rest.
 * displayContent then opens the matching list activity with the same parentName.
 */
package com.mimevio.horror;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;

public class DisplaySubmenus extends Activity{

	String parentName;	
	
	AssetManager am;
	/**
	 * Entry names directly under the category folder; only the exact names wp, mp3 and html
	 * matter.
	 */
	String[] submenus;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.display_submenu);
		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			parentName = extras.getString("parentName");
		}
		
		if(parentName==null || parentName.equals("")){
			Toast.makeText(this, "couldn't get parameters", Toast.LENGTH_SHORT).show();
		}
		else{
			try {
				am = getAssets();
				submenus = am.list(BaseTools.AssetStoreFolder + "/" + parentName);
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(this, "couldn't get parameters", Toast.LENGTH_SHORT).show();
			}	
			
			new Handler().postDelayed(new Runnable() {				
				@Override
				public void run() {
					FirstInitialize();					
				}
			}, 100);
		}	
	}
	
	void FirstInitialize(){
		/*
		 * LOGO
		 * */
		Display display = getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		ImageView imgLogo = (ImageView) findViewById(R.id.btnLogo);
		BaseTools.SetLogoImage(imgLogo, am, screenWidth);
		
		boolean isWPActive = false;
		boolean isMp3Active = false;
		boolean isHtmlActive = false;
		
		// Entries with other names are ignored. A folder holding only wp and mp3 hides the text
		// panel.
		for(int i=0;i<submenus.length;i++){
			if(submenus[i].equals("wp"))
				isWPActive = true;
			else if(submenus[i].equals("mp3"))
				isMp3Active = true;
			else if(submenus[i].equals("html"))
				isHtmlActive =true;			
		}
		
		// SET IMAGE
		if(isWPActive)
			findViewById(R.id.imgWP).setOnClickListener(new View.OnClickListener() {
	            public void onClick(View arg0) {
	                displayContent(HelperClasses.ButonItemDetail.Image);
	            }
	        });
		else
			findViewById(R.id.imgWP).setVisibility(View.GONE);
		
		// SET MP3
		if(isMp3Active)
			findViewById(R.id.imgMP3).setOnClickListener(new View.OnClickListener() {
	            public void onClick(View arg0) {
	                displayContent(HelperClasses.ButonItemDetail.Mp3);
	            }
	        });
		else
			findViewById(R.id.imgMP3).setVisibility(View.GONE);
		
		// SET TEXT		
		if(isHtmlActive)
			findViewById(R.id.panelText).setOnClickListener(new View.OnClickListener() {
	            public void onClick(View arg0) {
	                displayContent(2);
	            }
	        });
		else
			findViewById(R.id.panelText).setVisibility(View.GONE);
				
		// Looks up the logo view again; tapping it closes this screen.
		findViewById(R.id.btnLogo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
		
		BaseTools.Adver(this, R.id.adver, 0);
	}
	
	/**
	 * ButonItemDetail.Image opens the image list, ButonItemDetail.Mp3 the mp3 list and any other
	 * value, such as 2 from the text panel, the html list.
	 */
	public void displayContent(int _type) {
		Intent intent;
		if(_type == HelperClasses.ButonItemDetail.Image)
			intent = new Intent(this, DisplayImageList.class);
		else if(_type == HelperClasses.ButonItemDetail.Mp3)
			intent = new Intent(this, DisplayMp3List.class);
		else
			intent = new Intent(this, DisplayHtmlList.class);
		
		// Each list activity reads this same parentName extra to locate its folder.
		intent.putExtra("parentName", parentName);
		startActivity(intent);		
	}	
	
}
