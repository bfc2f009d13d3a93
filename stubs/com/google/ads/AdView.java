// Stand-in for the ad service's banner view: ad services are not rebuilt here. It holds the
// banner's place on screen and shows a plain placeholder once it is asked to load.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdView extends TextView
{
	public AdView(Activity activity, AdSize adSize, String adUnitId)
	{
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		setLayoutParams(new LinearLayout.LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.DKGRAY);
		setTextColor(Color.WHITE);
	}

	public void loadAd(AdRequest request)
	{
		setText("Ad");
	}
}
