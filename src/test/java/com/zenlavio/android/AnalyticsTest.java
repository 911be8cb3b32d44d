/*
 * Tests for the static tracking calls of the analytics helper, run against the stub Tracker. That
 * stub logs each hit under Tracker.TAG as tid, then cd when a screen name is set, then the hit's
 * own parameters. The setup builds the helper with property id UA-1-1 and clears the log, so each
 * test sees only its own hits.
 */
package com.zenlavio.android;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.analytics.Tracker;
import com.zenlavio.android.google.Helper__Analytics_google;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	private Helper__Analytics_google analytics;

	@Before
	public void launch() throws Exception {
		analytics = new Helper__Analytics_google(App.launch().get(), "", "UA-1-1");
		ShadowLog.clear();
	}

	@Test
	public void trackScreenSendsScreenViews() {
		Helper__Analytics_google.trackScreen("Menu");
		// Both an empty and a null screen name are expected to fall back to unknown screen.
		Helper__Analytics_google.trackScreen("");
		Helper__Analytics_google.trackScreen(null);

		assertEquals(List.of("hit {tid=UA-1-1, cd=Menu, t=screenview}",
				"hit {tid=UA-1-1, cd=unknown screen, t=screenview}",
				"hit {tid=UA-1-1, cd=unknown screen, t=screenview}"), App.logged(Tracker.TAG));
	}

	@Test
	public void trackEventSendsCategoryActionLabelAndValue() {
		Helper__Analytics_google.trackEvent("shop", "buy", "coins", 5);
		// Empty or null category, action and label each get their own unknown default, while the
		// value 0 passes through unchanged. These event hits carry no cd, since no screen name is
		// set in this test.
		Helper__Analytics_google.trackEvent("", null, "", 0);

		assertEquals(List.of("hit {tid=UA-1-1, t=event, ec=shop, ea=buy, el=coins, ev=5}",
				"hit {tid=UA-1-1, t=event, ec=unknown category, ea=unknown action, el=unknown label, ev=0}"), App.logged(Tracker.TAG));
	}

	@Test
	public void afterDisposeNothingIsSent() {
		// Once disposed, each tracking call logs that the tracker is null and sends no hit.
		analytics.dispose();

		Helper__Analytics_google.trackScreen("Menu");
		Helper__Analytics_google.trackEvent("shop", "buy", "coins", 5);

		assertEquals(List.of(), App.logged(Tracker.TAG));
		assertEquals(List.of("[Analytics] dispose called...",
				"[Analytics] Sorry, FAILED to track. The tracker instance t is null!",
				"[Analytics] Sorry, FAILED to track. The tracker instance t is null!"), App.logged("cocos2d.zenlavio.android.google.Helper__Analytics_google"));
	}

}
