package com.mimevio.horror;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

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

	static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
