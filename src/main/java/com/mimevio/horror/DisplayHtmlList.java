/*
 * Lists the HTML pages in the asset folder store/<parentName>/html as tappable rows, and tapping a
 * row opens DisplayHtml for that page. onCreate reads parentName, shows the spinner and schedules
 * FirstInitialize 100 ms later, so onCreate returns before the list is built. FirstInitialize
 * builds the rows, sets the logo, adds a banner and hides the spinner. Each row carries its page
 * name as its tag, which the shared listener reads and passes to displayContent.
 */
package com.mimevio.horror;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

public class DisplayHtmlList extends Activity {
	String parentName;	
	int screenWidth;
	
	/**
	 * One listener serves every row, so each row needs a tag, which FirstInitialize sets.
	 */
	View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
                displayContent(v.getTag().toString());
        }
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		Bundle extras = getIntent().getExtras();
        if (extras != null)
        	parentName = extras.getString("parentName");        	               
        
        if (parentName != null && !parentName.equals(""))
        {
        	// This is the screen width in pixels, which is handed to the logo decoder.
        	screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        	BaseTools.DisplayLoading(this);        	
        	new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					FirstInitialize();
				}
			}, 100);
        }
        else
        	Toast.makeText(this, "couldn't get parameters", Toast.LENGTH_SHORT).show();      
	}
	
	void FirstInitialize() {
        LinearLayout panelBtns = (LinearLayout) findViewById(R.id.panelButtons);
        AssetManager am = getAssets();
        final ImageView btnLogo = (ImageView) findViewById(R.id.btnLogo);
    	BaseTools.SetLogoImage(btnLogo, am, screenWidth);
        final LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        try {
	    	String[] list = am.list(BaseTools.AssetStoreFolder + "/" + parentName + "/html");
	    	// am.list returns bare names. An entry whose own listing is non-empty is treated as a
	    	// folder and skipped, while a file lists as empty. A failed listing is ignored, so
	    	// that entry is still shown.
	    	for (String item: list){
	    		// skip sub folders, only files are listed
	    		try{
	    			String[] subList = am.list(BaseTools.AssetStoreFolder + "/" + parentName + "/html/" + item);
	    			if (subList.length > 0)
	    				continue;	    			
	    		}
	    		catch (Exception e){
	    			
	    		}
	    		// This strips ".htm" wherever it occurs, so "story.htm" becomes "story".
	    		// DisplayHtml adds the extension back when it builds the path.
	    		String name = item.replace(".htm", "");	    		
				View v = vi.inflate(R.layout.html_list_item, null);
		    	TextView txtTextView = (TextView) v.findViewById(R.id.txt);
		    	txtTextView.setText(name);
		    	v.setTag(name);
		    	v.setOnClickListener(listener);
		    	panelBtns.addView(v);		    	
	    	}
	    } catch (IOException e) {
	    	e.printStackTrace();
	    }
        
        BaseTools.Adver(this, R.id.adver, 0);
        btnLogo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				finish();
			}
		});
        
        // The spinner is hidden even if listing the folder threw, because that IOException is
        // caught above.
        BaseTools.HideLoading(this);
	}
		
	public void displayContent(String _name) {
		Intent i = new Intent(DisplayHtmlList.this, DisplayHtml.class);
        // Only the bare page name is sent, and DisplayHtml rebuilds the full asset path from
        // parentName and name.
        i.putExtra("parentName", parentName);        
        i.putExtra("name", _name);       
        startActivity(i);
	}
}
