package com.mimevio.horror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DisplayMp3Test extends ScreenTest {

	/** The host has no media store: this one keeps the inserted rows and answers their type. */
	public static class MediaProvider extends ContentProvider {
		final List<ContentValues> rows = new ArrayList<ContentValues>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			rows.add(values);
			return ContentUris.withAppendedId(uri, rows.size());
		}

		@Override
		public String getType(Uri uri) {
			return rows.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.MediaColumns.MIME_TYPE);
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	MediaProvider mediaStore;

	@Before
	public void setUpHost() {
		// The host plays no sound: every track is told to last 500 ms.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		mediaStore = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
	}

	DisplayMp3 openTrack(String parentName, String mp3No) {
		return open(DisplayMp3.class, intent(DisplayMp3.class, parentName).putExtra("mp3No", mp3No));
	}

	static void assertOpensTrack(DisplayMp3 activity, String mp3No) {
		assertEquals(mp3No, assertStarted(activity, DisplayMp3.class, activity.parentName).getStringExtra("mp3No"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void soundListOpensTheTappedTrack() {
		DisplayMp3List activity = open(DisplayMp3List.class, intent(DisplayMp3List.class, "screams"));
		ViewGroup rows = activity.findViewById(R.id.panelButtons);
		assertEquals(2, rows.getChildCount());
		assertEquals("1", ((TextView) rows.getChildAt(0).findViewById(R.id.txt)).getText().toString());
		rows.getChildAt(1).performClick();
		assertEquals("2", assertStarted(activity, DisplayMp3.class, "screams").getStringExtra("mp3No"));
		activity.findViewById(R.id.btnLogo).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void playPausesAndResumes() {
		DisplayMp3 activity = openTrack("screams", "1");
		assertEquals("1", ((TextView) ((ViewGroup) activity.findViewById(R.id.panelParent)).getChildAt(0)).getText().toString());
		View play = activity.findViewById(R.id.imgPlay);
		play.performClick();
		assertTrue(activity.player.isPlaying());
		play.performClick();
		assertFalse(activity.player.isPlaying());
		play.performClick();
		assertTrue(activity.player.isPlaying());
	}

	@Test
	public void playerPreparedTwiceOnOpeningReleasesTheFirst() {
		// The setup posted by onCreate and onResume both prepare a player; here the setup runs first.
		ActivityController<DisplayMp3> screen = Robolectric.buildActivity(DisplayMp3.class, intent(DisplayMp3.class, "screams").putExtra("mp3No", "1")).create();
		idle();
		MediaPlayer first = screen.get().player;
		screen.start().resume();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(screen.get().player).getState());
	}

	@Test
	public void pictureIsFromTheCategoryOrTheDefault() {
		BitmapDrawable picture = (BitmapDrawable) ((ImageView) openTrack("ghosts", "1").findViewById(R.id.image)).getDrawable();
		assertEquals(120, picture.getBitmap().getWidth());
		picture = (BitmapDrawable) ((ImageView) openTrack("screams", "1").findViewById(R.id.image)).getDrawable();
		assertEquals(160, picture.getBitmap().getWidth());
	}

	@Test
	public void trackChangesBySwipeAndAtTheEnd() {
		DisplayMp3 first = openTrack("screams", "1");
		swipe(first, 100, 200);
		idle();
		assertNull(nextStarted(first));
		first.findViewById(R.id.imgPlay).performClick();
		idle();
		assertOpensTrack(first, "2");

		DisplayMp3 last = openTrack("screams", "2");
		swipe(last, 200, 100);
		idle();
		assertNull(nextStarted(last));
		swipe(last, 100, 200);
		idle();
		assertOpensTrack(last, "1");
	}

	@Test
	public void setsRingtoneAlarmAndNotification() {
		DisplayMp3 activity = openTrack("screams", "1");
		int[] buttons = {R.id.imgSetAsRingtone, R.id.imgAlarm, R.id.imgNotifications};
		int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_ALARM, RingtoneManager.TYPE_NOTIFICATION};
		String[] flags = {MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.IS_ALARM, MediaStore.Audio.Media.IS_NOTIFICATION};
		int[] messages = {R.string.ringtone_success, R.string.alarm_success, R.string.notification_success};
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			ContentValues row = mediaStore.rows.get(i);
			for (String flag : flags)
				assertEquals(flag.equals(flags[i]), row.getAsBoolean(flag));
			// The default points at the row just added.
			Uri sound = RingtoneManager.getActualDefaultRingtoneUri(activity, types[i]);
			assertEquals(MediaStore.AUTHORITY, sound.getAuthority());
			assertEquals(i + 1, ContentUris.parseId(sound));
			assertEquals(activity.getString(messages[i]), lastToast());
		}
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Notification/screams1.mp3").isFile());
	}

	@Test
	public void ringtoneFailsWhenItCannotBeCopied() throws Exception {
		new File(Environment.getExternalStorageDirectory(), "Notification").createNewFile();
		DisplayMp3 activity = openTrack("screams", "1");
		activity.findViewById(R.id.imgSetAsRingtone).performClick();
		assertEquals(activity.getString(R.string.error), lastToast());
		assertTrue(mediaStore.rows.isEmpty());
	}
}
