package com.mimevio.horror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DisplayHtmlTest extends ScreenTest {

	@Test
	public void storyListShowsLoadingThenOneRowPerPage() {
		DisplayHtmlList activity = Robolectric.buildActivity(DisplayHtmlList.class,
				intent(DisplayHtmlList.class, "ghosts")).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar1).getVisibility());
		idle();
		assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());

		ViewGroup rows = activity.findViewById(R.id.panelButtons);
		assertEquals(2, rows.getChildCount());
		assertEquals("Midnight", ((TextView) rows.getChildAt(0)).getText().toString());
		rows.getChildAt(1).performClick();
		assertEquals("Whispers", assertStarted(activity, DisplayHtml.class, "ghosts").getStringExtra("name"));
		activity.findViewById(R.id.btnLogo).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void storyPageLoadsTheBundledPage() {
		DisplayHtml activity = open(DisplayHtml.class, intent(DisplayHtml.class, "ghosts").putExtra("name", "Midnight"));
		WebView page = activity.findViewById(R.id.webView1);
		assertEquals("file:///android_asset/store/ghosts/html/Midnight.htm", shadowOf(page).getLastLoadedUrl());
		View title = ((ViewGroup) activity.findViewById(R.id.panelParent)).getChildAt(0);
		assertEquals("Midnight", ((TextView) title).getText().toString());
		title.performClick();
		assertTrue(activity.isFinishing());
	}
}
