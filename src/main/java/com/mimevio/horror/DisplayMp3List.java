/*
 * Lists every file in AssetStoreFolder/<parentName>/mp3 as a row labelled with its name minus
 * ".mp3", and opens DisplayMp3 for the tapped row. onCreate checks the parentName extra and defers
 * FirstInitialize by 100 ms. FirstInitialize builds the rows and tags each with its track name for
 * the shared click listener, which passes that name on through displayContent.
 */
package com.mimevio.horror;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

public class DisplayMp3List extends Activity {

	String parentName;
	int screenWidth;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			parentName = extras.getString("parentName");
		}		
		
		// Without a parent name, no rows are built and only the toast appears.
		if(parentName==null || parentName.equals("")){
			Toast.makeText(this, "couldn't get parameters", Toast.LENGTH_SHORT).show();
		}
		else{
			Display display = getWindowManager().getDefaultDisplay();
			screenWidth = display.getWidth();
						
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					FirstInitialize();
				}
			}, 100);
						
		}
	}

	
	/*
	 * BUTTON LISTENER
	 * */	
	View.OnClickListener listener = new View.OnClickListener() {
        public void onClick(View v) {     
        		// The tag set in FirstInitialize is the name without extension, which DisplayMp3
        		// turns back into <name>.mp3.
        		displayContent(v.getTag().toString());        				        	                	
        }
    };	
    
	void FirstInitialize(){		
		LinearLayout panelBtns = (LinearLayout) findViewById(R.id.panelButtons);		
		
		AssetManager am = getAssets();		
		
		/*
		 * LOGO
		 * */
		ImageView imgLogo = (ImageView) findViewById(R.id.btnLogo);
		BaseTools.SetLogoImage(imgLogo, am, screenWidth);
			
		/*
		 * LIST MP3
		 * */				
		LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		try{
			String[] mp3Files = am.list(BaseTools.AssetStoreFolder + "/" + parentName + "/mp3");
			for(String mp3 : mp3Files){
				// replace removes every ".mp3" in the name, so 7.mp3 becomes "7".
				String mp3No = mp3.replace(".mp3", "");
				
				View v = vi.inflate(R.layout.mp3_list_item, null);
				TextView txt = (TextView) v.findViewById(R.id.txt);
				txt.setText(mp3No);
				
				v.setTag(mp3No);
				v.setOnClickListener(listener);
				
				panelBtns.addView(v);
			}
		}
		catch(IOException ex){
			// A listing failure leaves the panel empty, while the advert and logo are still set
			// up.
			ex.printStackTrace();
		}
				
		BaseTools.Adver(this, R.id.adver, 0);
														
		imgLogo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
		
	}

	public void displayContent(String _mp3No) {
		Intent intent = new Intent(this, DisplayMp3.class);
		intent.putExtra("parentName", parentName);
		intent.putExtra("mp3No", _mp3No);	    
		startActivity(intent);		
	}	
}
