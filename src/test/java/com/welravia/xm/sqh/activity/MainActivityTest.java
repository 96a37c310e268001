/*
 * Exercises MainActivity in Robolectric. setUp gives each test a freshly resumed activity, its web
 * view and that view's shadow. The tests then call the web view's clients, title buttons and back
 * key directly, and check the views, shadow counters, toasts and started intents left behind. The
 * longest test walks the back key from history navigation through the exit warning to the TV-off
 * animation, sampling its frames by mapping the frame's top-left corner.
 */
package com.welravia.xm.sqh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welravia.xm.sqh.R;
import com.welravia.xm.sqh.animation.TVOffAnimation;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;
	private WebView webView;
	private ShadowWebView shadowWebView;

	@Before
	public void setUp() {
		// setupActivity runs create through resume, so the web view is already configured and has
		// loaded its first page before any test looks at it.
		activity = Robolectric.setupActivity(MainActivity.class);
		webView = activity.findViewById(R.id.web_view);
		shadowWebView = shadowOf(webView);
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	private void pressBack() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void mainScreenLoadsThePortal() {
		assertTrue(view(R.id.title_bar).isShown());
		WebSettings settings = webView.getSettings();
		assertTrue(settings.getJavaScriptEnabled());
		assertTrue(settings.supportZoom());
		assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());
		assertTrue(shadowWebView.wasClearCacheCalled());
		assertEquals("http://app.open.example/huiarea_p/index.html", shadowWebView.getLastLoadedUrl());
	}

	@Test
	public void progressBarFollowsTheLoad() {
		ProgressBar bar = (ProgressBar) view(R.id.myProgressBar);
		shadowWebView.getWebChromeClient().onProgressChanged(webView, 30);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(30, bar.getProgress());
		shadowWebView.getWebChromeClient().onProgressChanged(webView, 100);
		assertEquals(View.GONE, bar.getVisibility());
		// Once 100 has hidden the bar, a lower value must show it again, as when a new page starts
		// loading.
		shadowWebView.getWebChromeClient().onProgressChanged(webView, 10);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(10, bar.getProgress());
	}

	@Test
	public void finishedPageShowsTitleAndReturnButtonWhileItCanGoBack() {
		View left = view(R.id.top_left);
		// With a single history entry the web view cannot go back, so the return button stays
		// gone. The second entry pushed below is what makes it show.
		shadowWebView.pushEntryToHistory("http://app.open.example/a.html");
		shadowWebView.getWebViewClient().onPageFinished(webView, "http://app.open.example/a.html");
		assertEquals(webView.getTitle(), ((TextView) view(R.id.top_title)).getText().toString());
		assertEquals(View.GONE, left.getVisibility());

		shadowWebView.pushEntryToHistory("http://app.open.example/b.html");
		shadowWebView.getWebViewClient().onPageFinished(webView, "http://app.open.example/b.html");
		assertEquals(View.VISIBLE, left.getVisibility());
		left.performClick();
		assertEquals(1, shadowWebView.getGoBackInvocations());

		shadowWebView.getWebViewClient().onPageFinished(webView, "http://app.open.example/a.html");
		assertEquals(View.GONE, left.getVisibility());
	}

	@Test
	public void refreshButtonReloads() {
		view(R.id.top_right).performClick();
		assertEquals(1, shadowWebView.getReloadInvocations());
	}

	@Test
	public void linksLoadInTheSameWebView() {
		String link = "http://app.open.example/news.html";
		assertTrue(shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView, link));
		assertEquals(link, shadowWebView.getLastLoadedUrl());
	}

	@Test
	public void backKeyGoesBackThenWarnsThenPlaysTvOffAndGoesHome() throws Exception {
		shadowWebView.pushEntryToHistory("http://app.open.example/a.html");
		shadowWebView.pushEntryToHistory("http://app.open.example/b.html");
		pressBack();
		assertEquals(1, shadowWebView.getGoBackInvocations());
		assertNull(ShadowToast.getLatestToast());

		// With nothing left to go back to, the press shows the warning toast. Sleeping past the
		// warning window lets it lapse, so the next press only warns again, which is why two
		// toasts are counted and no animation runs.
		pressBack();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		Thread.sleep(3300);
		pressBack();
		assertEquals(2, ShadowToast.shownToastCount());
		View frame = view(R.id.main_frame);
		assertNull(frame.getAnimation());

		// A press inside the warning window starts the TV-off animation on the main frame instead
		// of another toast.
		pressBack();
		TVOffAnimation animation = (TVOffAnimation) frame.getAnimation();
		assertEquals(1000, animation.getDuration());

		int w = frame.getWidth(), h = frame.getHeight();
		// Initializing by hand and starting at time 0 lets getTransformation be called at chosen
		// times against the 1000 ms duration. For interpolated progress t below one half, the
		// corner's y is h·t, between 0 and h/2. Above one half, x is w/2 − (1 − t)·w, between 0
		// and w/2, and y sits within the 0.01 line height of h/2.
		animation.initialize(w, h, w, h);
		animation.setStartTime(0);
		float[] early = transformedCorner(animation, 200);
		assertEquals(0, early[0], 0.5f);
		assertTrue(early[1] > 0 && early[1] < h / 2f);
		float[] late = transformedCorner(animation, 750);
		assertTrue(late[0] > 0 && late[0] < w / 2f);
		assertEquals(h / 2f, late[1], h / 100f);

		// This manager allows every permission but turns an exit into an exception, so the exit at
		// the animation's end is caught instead of ending the test run. Clearing it in finally
		// restores normal exits.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// Reaching the end time must call System.exit with status 0; returning normally fails
			// the test.
			transformedCorner(animation, 1000);
			throw new AssertionError("the app did not exit");
		} catch (SecurityException exited) {
			assertEquals("exit 0", exited.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		// A second call at the end time does not exit again, because the animation reports its end
		// only once. Fill-after keeps the last frame, with zero width scale and the thin line
		// height, so the corner rests at the centre.
		float[] end = transformedCorner(animation, 1000);
		assertEquals(w / 2f, end[0], 0.5f);
		assertEquals(h / 2f, end[1], h / 100f);
		// Besides exiting, the end of the animation starts the home screen.
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	/** Where the frame's top left corner goes at the given time of the animation. */
	private static float[] transformedCorner(TVOffAnimation animation, long time) {
		// A fresh Transformation starts from the identity matrix, so the mapped point shows only
		// this animation's scale.
		Transformation t = new Transformation();
		animation.getTransformation(time, t);
		float[] corner = {0, 0};
		t.getMatrix().mapPoints(corner);
		return corner;
	}
}
