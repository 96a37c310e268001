/*
 * Takes the title bar from a running MainActivity and records clicks on its two buttons through
 * listeners that add the clicked view to a list.
 */
package com.welravia.xm.sqh.title;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.welravia.xm.sqh.R;
import com.welravia.xm.sqh.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseTitleBarTest {

	@Test
	public void clicksGoToTheListenerSetForEachButtonAndAreDroppedWithoutOne() {
		BaseTitleBar titleBar = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.title_bar);
		View left = titleBar.findViewById(R.id.top_left);
		View right = titleBar.findViewById(R.id.top_right);
		List<View> leftClicks = new ArrayList<>();
		List<View> rightClicks = new ArrayList<>();

		// This click comes before the test's listeners are set, and the last click comes after the
		// left listener is cleared with null. Neither may reach a list.
		left.performClick();
		titleBar.setLeftButtonOnClickListener(leftClicks::add);
		titleBar.setRightButtonOnClickListener(rightClicks::add);
		left.performClick();
		right.performClick();
		right.performClick();
		titleBar.setLeftButtonOnClickListener(null);
		left.performClick();

		// Only the single left click made while the listener was set counts. Both right clicks
		// count, and each list holds the button view itself.
		assertEquals(1, leftClicks.size());
		assertSame(left, leftClicks.get(0));
		assertEquals(2, rightClicks.size());
		assertSame(right, rightClicks.get(0));
	}
}
