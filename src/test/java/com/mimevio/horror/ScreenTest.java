package com.mimevio.horror;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Starts the app's screens the way their callers do and lets their posted setup run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

	static Intent intent(Class<? extends Activity> screen, String parentName) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("parentName", parentName);
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** Moves a finger across the screen's picture from fromX to toX. */
	static void swipe(Activity activity, float fromX, float toX) {
		View image = activity.findViewById(R.id.image);
		image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Checks the screen that activity started last and the "parentName" it was given. */
	static Intent assertStarted(Activity activity, Class<? extends Activity> screen, String parentName) {
		Intent next = nextStarted(activity);
		assertEquals(screen.getName(), next.getComponent().getClassName());
		assertEquals(parentName, next.getStringExtra("parentName"));
		return next;
	}

	static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
