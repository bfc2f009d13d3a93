package com.mimevio.horror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class MainActivityTest extends ScreenTest {

	MainActivity launch() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.mimevio.horror");
		return open(MainActivity.class, launch);
	}

	@Test
	public void launchShowsLogoAndOneButtonPerMenuAsset() {
		MainActivity activity = launch();
		ImageView logo = activity.findViewById(R.id.btnLogo);
		assertNotNull(logo.getDrawable());

		LinearLayout panel = activity.findViewById(R.id.panelButtons);
		String[] expected = {"ghosts", "legends", "screams", "zombies"};
		assertEquals(expected.length, panel.getChildCount());
		for (int i = 0; i < expected.length; i++) {
			ImageView button = (ImageView) panel.getChildAt(i);
			assertNotNull(button.getDrawable());
			assertEquals(expected[i], ((HelperClasses.ButonItemDetail) button.getTag()).ParentName);
		}
	}

	@Test
	public void menuButtonOpensTheScreenOfItsStoreFolder() {
		MainActivity activity = launch();
		LinearLayout panel = activity.findViewById(R.id.panelButtons);
		List<Class<? extends Activity>> expected = Arrays.asList(DisplaySubmenus.class, DisplayHtmlList.class, DisplayMp3List.class, DisplayImageList.class);
		for (int i = 0; i < expected.size(); i++) {
			panel.getChildAt(i).performClick();
			assertStarted(activity, expected.get(i), ((HelperClasses.ButonItemDetail) panel.getChildAt(i).getTag()).ParentName);
		}
	}

	@Test
	public void categoryWithoutStoreFolderShowsError() {
		MainActivity activity = launch();
		HelperClasses.ButonItemDetail detail = new HelperClasses.ButonItemDetail();
		detail.ParentName = "nowhere";
		activity.displayContent(detail);
		assertEquals(activity.getString(R.string.error), lastToast());
		assertEquals(null, nextStarted(activity));
	}
}
