package com.mimevio.horror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.selroza.lib.common.Tools;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.List;

public class DisplayImageTest extends ScreenTest {

	DisplayImage openGhost(int number) {
		return open(DisplayImage.class, intent(DisplayImage.class, "ghosts").putExtra("number", number));
	}

	/** Clicks the folder picker's entry with that text in the dialog on screen. */
	static void pick(String entry) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		CharSequence[] items = shadowOf(dialog).getItems();
		for (int i = 0; i < items.length; i++)
			if (items[i].toString().equals(entry)) {
				shadowOf(dialog).clickOnItem(i);
				return;
			}
		throw new AssertionError(entry + " not offered");
	}

	@Test
	public void swipesPageThroughTheImages() {
		DisplayImage activity = openGhost(2);
		assertNotNull(((ImageView) activity.findViewById(R.id.image)).getDrawable());
		swipe(activity, 100, 200);
		assertEquals("store/ghosts/wp/1.jpg", activity._fileName);
		assertNotNull(activity.findViewById(R.id.image).getAnimation());
		swipe(activity, 200, 100);
		assertEquals("store/ghosts/wp/2.jpg", activity._fileName);
	}

	@Test
	public void swipeNeedsMoreThan20PixelsAndStopsAtTheEnds() {
		DisplayImage activity = openGhost(2);
		swipe(activity, 100, 120);
		assertEquals(2, activity.PageNumber);
		swipe(activity, 121, 100);
		assertEquals(3, activity.PageNumber);
		swipe(activity, 200, 100);
		assertEquals(3, activity.PageNumber);
		swipe(activity, 100, 200);
		swipe(activity, 100, 200);
		swipe(activity, 100, 200);
		assertEquals(1, activity.PageNumber);
	}

	@Test
	public void verticalSwipeIsReportedAndKeepsThePage() {
		DisplayImage activity = openGhost(2);
		View image = activity.findViewById(R.id.image);
		image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		assertTrue(image.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 105, 200, 0)));
		assertEquals(2, activity.PageNumber);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Tools.TAG);
		assertEquals("tb", logs.get(logs.size() - 1).msg);
	}

	@Test
	public void copySavesIntoTheChosenFolder() {
		File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
		pictures.mkdirs();
		DisplayImage activity = openGhost(2);
		shadowOf(activity).clickMenuItem(R.id.menu_copy);
		pick("Pictures");
		pick(activity.getString(R.string.saveto));
		assertTrue(new File(pictures, "ghosts2.jpg").isFile());
		assertEquals(activity.getString(R.string.copy_success), lastToast());
	}

	@Test
	public void folderPickerGoesBackWithDotDot() {
		File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
		new File(pictures, "Horror").mkdirs();
		DisplayImage activity = openGhost(2);
		shadowOf(activity).clickMenuItem(R.id.menu_copy);
		pick("Pictures");
		pick("Horror");
		pick("..");
		pick(activity.getString(R.string.saveto));
		assertTrue(new File(pictures, "ghosts2.jpg").isFile());
		assertFalse(new File(pictures, "Horror/ghosts2.jpg").exists());
	}

	@Test
	public void shareSendsACopyOfTheImage() {
		DisplayImage activity = openGhost(2);
		shadowOf(activity).clickMenuItem(R.id.menu_share);
		Intent chooser = nextStarted(activity);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		File copy = new File(Environment.getExternalStorageDirectory(), "mimevio/ghosts2.jpg");
		assertEquals(Uri.parse("file://" + copy.getPath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(copy.isFile());
	}

	@Test
	public void shareOfAMissingImageFailsAndLeavesNoFile() {
		DisplayImage activity = openGhost(99);
		shadowOf(activity).clickMenuItem(R.id.menu_share);
		assertEquals(activity.getString(R.string.error), lastToast());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "mimevio/ghosts99.jpg").exists());
	}

	@Test
	public void setAsWallpaper() {
		DisplayImage activity = openGhost(2);
		shadowOf(activity).clickMenuItem(R.id.menu_wallpaper);
		assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		assertEquals(activity.getString(R.string.wallpaper_success), lastToast());
	}
}
