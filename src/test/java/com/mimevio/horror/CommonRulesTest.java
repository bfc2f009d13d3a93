package com.mimevio.horror;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CommonRulesTest extends ScreenTest {

	@Test
	public void bannerIsShownAndLoadedOnce() {
		Activity activity = open(DisplayHtml.class, intent(DisplayHtml.class, "ghosts").putExtra("name", "Midnight"));
		BaseTools.Adver(activity, R.id.adver, 0);
		LinearLayout adver = activity.findViewById(R.id.adver);
		assertEquals(View.VISIBLE, adver.getVisibility());
		assertEquals(1, adver.getChildCount());
		assertEquals("Ad", ((AdView) adver.getChildAt(0)).getText().toString());
	}

	@Test
	public void screensWithoutTheirExtrasSaySo() {
		Class<?>[] screens = {DisplaySubmenus.class, DisplayImageList.class, DisplayMp3List.class, DisplayHtmlList.class, DisplayHtml.class};
		for (Class<?> screen : screens) {
			ShadowToast.reset();
			open(screen.asSubclass(Activity.class), new Intent(RuntimeEnvironment.getApplication(), screen));
			assertEquals(screen.getSimpleName(), "couldn't get parameters", lastToast());
		}
		ShadowToast.reset();
		open(DisplayMp3.class, intent(DisplayMp3.class, "screams"));
		assertEquals("couldn't get parameters", lastToast());
		Activity image = open(DisplayImage.class, intent(DisplayImage.class, "").putExtra("number", 1));
		assertEquals(image.getString(R.string.error), lastToast());
	}
}
