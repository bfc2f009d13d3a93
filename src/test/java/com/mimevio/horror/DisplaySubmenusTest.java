package com.mimevio.horror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class DisplaySubmenusTest extends ScreenTest {

	@Test
	public void eachSectionOpensItsListAndLogoGoesBack() {
		DisplaySubmenus activity = open(DisplaySubmenus.class, intent(DisplaySubmenus.class, "ghosts"));
		int[] sections = {R.id.imgWP, R.id.imgMP3, R.id.panelText};
		List<Class<? extends Activity>> expected = Arrays.asList(DisplayImageList.class, DisplayMp3List.class, DisplayHtmlList.class);
		for (int i = 0; i < sections.length; i++) {
			assertEquals(View.VISIBLE, activity.findViewById(sections[i]).getVisibility());
			activity.findViewById(sections[i]).performClick();
			assertStarted(activity, expected.get(i), "ghosts");
		}
		activity.findViewById(R.id.btnLogo).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void sectionsWithoutFolderAreHidden() {
		DisplaySubmenus activity = open(DisplaySubmenus.class, intent(DisplaySubmenus.class, "legends"));
		assertEquals(View.GONE, activity.findViewById(R.id.imgWP).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.imgMP3).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.panelText).getVisibility());
	}
}
