package com.mimevio.horror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.selroza.controls.OnkaScrollView;

import org.junit.Test;

public class DisplayImageListTest extends ScreenTest {

	@Test
	public void galleryShowsThumbnailsInRowsAndOpensTheTappedOne() {
		DisplayImageList activity = open(DisplayImageList.class, intent(DisplayImageList.class, "zombies"));
		ViewGroup flow = activity.findViewById(R.id.flow_layout);
		assertEquals(20, flow.getChildCount());
		assertNotNull(((ImageView) flow.getChildAt(0).findViewById(R.id.image)).getDrawable());
		// Thumbnails fill a row left to right, then wrap to the next row.
		assertEquals(flow.getChildAt(0).getTop(), flow.getChildAt(1).getTop());
		assertTrue(flow.getChildAt(1).getLeft() > flow.getChildAt(0).getLeft());
		assertTrue(flow.getChildAt(19).getTop() > flow.getChildAt(0).getTop());

		flow.getChildAt(2).findViewById(R.id.image).performClick();
		assertEquals(3, assertStarted(activity, DisplayImage.class, "zombies").getIntExtra("number", 0));

		activity.findViewById(R.id.btnLogo).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void nextBatchLoadsOnlyAtTheBottom() {
		DisplayImageList activity = open(DisplayImageList.class, intent(DisplayImageList.class, "zombies"));
		OnkaScrollView scroll = activity.findViewById(R.id.scrollview1);
		ViewGroup flow = activity.findViewById(R.id.flow_layout);
		int bottom = scroll.getChildAt(0).getHeight() - scroll.getHeight();
		assertTrue(bottom > 10);

		scroll.scrollTo(0, bottom / 2);
		idle();
		assertEquals(20, flow.getChildCount());

		scroll.scrollTo(0, bottom);
		idle();
		assertEquals(22, flow.getChildCount());
	}

	@Test
	public void emptyFolderShowsToast() {
		DisplayImageList activity = open(DisplayImageList.class, intent(DisplayImageList.class, "screams"));
		assertEquals("Empty folder store/screams/wp", lastToast());
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.flow_layout)).getChildCount());
	}
}
