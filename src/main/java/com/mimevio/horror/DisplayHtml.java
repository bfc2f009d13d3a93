/*
 * Shows one HTML page from the assets, chosen by the parentName and name extras as
 * store/<parentName>/html/<name>.htm. onCreate checks both extras, adds a banner, then posts
 * FirstInitialize so it runs after onCreate returns. FirstInitialize adds a header row showing the
 * page name, which closes the activity when tapped, and then points the WebView at the asset.
 */
package com.mimevio.horror;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class DisplayHtml extends Activity {

	String parentName, name;
	Handler handler = new Handler();
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// requestFeature must be called before setContentView, or the window throws.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.display_html);
		        
		Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
        	parentName = extras.getString("parentName");
        	name = extras.getString("name");        	            
        }
        
        // Missing or empty extras only show a toast, and the activity stays open with nothing
        // loaded.
        if (parentName == null || parentName.equals("") || name == null || name.equals(""))
        	Toast.makeText(this, "couldn't get parameters", Toast.LENGTH_SHORT).show();
        else {
        	BaseTools.Adver(this, R.id.adver, 0);
        	handler.post(new Runnable() {
				
				@Override
				public void run() {
					FirstInitialize();					
				}
			});
        }
	}
	
	void FirstInitialize()
	{
		final LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		LinearLayout panelParent = (LinearLayout) findViewById(R.id.panelParent);
		
		try{
			View v = vi.inflate(R.layout.html_list_item, null);
	    	TextView txtTextView = (TextView) v.findViewById(R.id.txt);
	    	txtTextView.setText(name);
	    	v.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {					
					finish();
				}
			});
	    	panelParent.addView(v);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// For example, parentName "tales" and name "night" give store/tales/html/night.htm.
		String str = BaseTools.AssetStoreFolder + "/" + parentName + "/html" + "/" + name + ".htm";
		
		WebView webview = (WebView) findViewById(R.id.webView1);
	    webview.setPadding(10, 10, 10, 30);
	    
	    WebSettings settings = webview.getSettings();
	    settings.setJavaScriptEnabled(true);
	    settings.setAllowFileAccess(true);
	    settings.setBuiltInZoomControls(true);
	    
	    try {
	    	// The path is URL-decoded before it is appended to the asset URL, so a '+' in a name
	    	// becomes a space and a '%' sequence is decoded.
	    	webview.loadUrl("file:///android_asset/" + URLDecoder.decode(str,"utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}		
	}
}
