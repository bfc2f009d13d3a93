/*
 * Static helpers shared by the activities. The asset folder names are mutable statics that callers
 * join into asset paths such as store/<parentName>/html. The methods put a banner ad into a given
 * layout, decode the logo from the drawable asset folder, and show or hide the progressBar1
 * spinner.
 */
package com.mimevio.horror;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.selroza.lib.common.Tools;

import java.io.IOException;

public class BaseTools {		
	public static String AppSDFolderName = "mimevio";	
	public static String AssetMenuFolder = "menu";
	public static String AssetStoreFolder = "store";
	public static String AssetDrawableFolder = "drawable";
	
	/**
	 * This replaces anything the layout held with a single banner. _delay is in milliseconds, and
	 * a value of 0 or less keeps the banner visible. _id must name a LinearLayout, or the cast
	 * fails.
	 */
	public static void Adver(Activity activity, int _id, int _delay) {
		final LinearLayout layout = (LinearLayout) activity.findViewById(_id);
		layout.removeAllViews();
		layout.setVisibility(View.VISIBLE);		
		
		AdView adView = new AdView(activity, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		    
		// Add the adView to it
		layout.addView(adView);
		    
		// Initiate a generic request to load it with an ad
		AdRequest request = new AdRequest();
		adView.loadAd(request);		
		
		if (_delay > 0)
		{
			// The no-argument Handler binds to the calling thread's looper, so this method must be
			// called on the UI thread.
			new Handler().postDelayed(new Runnable() {					
				@Override
				public void run() {		
					if (layout != null)
						layout.setVisibility(View.GONE);
				}      
		    }, _delay);
		}
	}
	
	public static void SetLogoImage (ImageView btnLogo, AssetManager am, int screenWidth)
	{				
		try {
			// If opening the asset throws an IOException, the ImageView is left unchanged.
			btnLogo.setImageBitmap(Tools.decodeFile(am.open(AssetDrawableFolder + "/logo.png"), screenWidth));
		} catch (IOException e) {
			e.printStackTrace();
		}	    
	}
	
	public static void DisplayLoading(Activity _activity)
	{		
		View v = _activity.findViewById(R.id.progressBar1);
		if (v != null)
			v.setVisibility(View.VISIBLE);
	}
	
	public static void HideLoading(Activity _activity)
	{
		View v = _activity.findViewById(R.id.progressBar1);
		if (v != null)
			v.setVisibility(View.GONE);		
	}
	
}
