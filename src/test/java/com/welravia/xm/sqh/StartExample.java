/*
 * Launches the app as a home screen would and prints what the main screen shows. It resolves the
 * package's launch intent and builds that activity. It waits out the splash delay, then builds
 * whatever activity the splash started and prints facts about its web view and title buttons. Both
 * launches use the helper that turns an intent's component name into a class.
 */
package com.welravia.xm.sqh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the manifest's launcher activity in Robolectric, the device's stand-in, lets the
 * splash move on and prints what the main screen shows. Run it with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.welravia.xm.sqh");
		// setup() takes the activity through create, start and resume, so the splash timer is
		// already running when the sleep begins.
		Activity splash = Robolectric.buildActivity(launcher(launch), launch).setup().get();
		System.out.println("started: " + splash.getClass().getSimpleName());
		// The sleep has to outlast the splash delay, which WelcomeActivityTest puts at three
		// seconds. Otherwise no activity has been started yet and building the next one fails.
		Thread.sleep(3500);

		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity main = Robolectric.buildActivity(launcher(next), next).setup().get();
		WebView webView = main.findViewById(R.id.web_view);
		System.out.println("after the splash: " + main.getClass().getSimpleName());
		System.out.println("web view loaded: " + shadowOf(webView).getLastLoadedUrl());
		System.out.println("progress bar joined by: " + shadowOf(webView).getWebChromeClient().getClass().getSimpleName());
		System.out.println("return button shown: " + main.findViewById(R.id.top_left).isShown());
		System.out.println("refresh button shown: " + main.findViewById(R.id.top_right).isShown());
	}

	@SuppressWarnings("unchecked")
	private static Class<Activity> launcher(Intent intent) throws ClassNotFoundException {
		// The unchecked cast only holds when the named class really is an Activity; any other
		// class fails later inside buildActivity.
		return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
	}
}
