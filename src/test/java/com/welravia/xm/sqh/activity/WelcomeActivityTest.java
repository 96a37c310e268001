/*
 * Checks the splash screen's three routes: waiting out its timer, tapping the image, and backing
 * out early. Each check goes through the activity's shadow: which activity was started, whether
 * the splash is finishing, and which transition animations were set.
 */
package com.welravia.xm.sqh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.welravia.xm.sqh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	private void assertOpenedMain(WelcomeActivity activity) {
		ShadowActivity shadow = shadowOf(activity);
		Intent next = shadow.getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		assertEquals(R.anim.zoomin, shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.zoomout, shadow.getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void splashOpensMainAfterThreeSeconds() throws Exception {
		WelcomeActivity activity = Robolectric.setupActivity(WelcomeActivity.class);
		ImageView image = activity.findViewById(R.id.img_welcome);
		assertEquals(R.drawable.welcome, shadowOf(image.getDrawable()).getCreatedFromResId());

		// The two sleeps bracket the three-second delay: nothing has started at 2.5 s, and
		// MainActivity has by 4 s.
		Thread.sleep(2500);
		assertNull(shadowOf(activity).peekNextStartedActivity());
		Thread.sleep(1500);
		assertOpenedMain(activity);
	}

	@Test
	public void tapOpensMainOnceAndCancelsTheTimer() throws Exception {
		WelcomeActivity activity = Robolectric.setupActivity(WelcomeActivity.class);
		activity.findViewById(R.id.img_welcome).performClick();
		assertOpenedMain(activity);

		// assertOpenedMain already consumed the tap's intent, so any start from a timer left
		// running would show up here after the delay.
		Thread.sleep(3500);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void backBeforeThreeSecondsOpensNothing() throws Exception {
		ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
		controller.get().onBackPressed();
		// Backing out and tearing the activity down before the delay must leave no start pending
		// once the delay has passed.
		controller.pause().stop().destroy();

		Thread.sleep(3500);
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}
}
