/*
 * Each test gets a fresh server before it runs, which is closed after it. The tests either drive
 * the game or start an SDK screen directly, wait for its background work through waitFor, then
 * check what reached the screen, the database or the next started Intent. Two tests close the
 * server midway to check what happens once it no longer answers.
 */
package braderix.rpg.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import braderix.rpg.data.HeroQueries;

import com.talleria.connect.AppExchange;
import com.talleria.connect.Badge;
import com.talleria.connect.BadgeListing;
import com.talleria.connect.Fan;
import com.talleria.connect.RewardBadge;
import com.talleria.server.TalleriaServer;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The badges the game awards and the five SDK Activities, against the stand-in server on the port of the talleria_server setting. */
@RunWith(RobolectricTestRunner.class)
public class BadgeTest {

	private Application app;
	private String server;
	private AutoCloseable standIn;

	@Before
	public void startServer() throws Exception {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// getIdentifier looks the string up by name at run time, so the test uses the same server
		// URL the app is built with. The server is started on that URL's port.
		server = app.getString(app.getResources().getIdentifier("talleria_server", "string", app.getPackageName()));
		standIn = TalleriaServer.start(new URL(server).getPort());
	}

	@After
	public void stopServer() throws Exception {
		standIn.close();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // to compare the badge's pixels
	public void theFiveThousandthStepAwardsTheTravelBadgeOnce() throws Exception {
		GameDriver d = new GameDriver().newGame("Brad");
		// One step short of the 5000 at which the flag turns on, so the single move below crosses
		// the threshold.
		d.game.rpgHero.travelCount = 4999;
		d.click(R.id.imgLeftMiddle);
		assertTrue(d.game.rpgHero.travelBadgeAwarded);
		// Fails unless the game's next started Activity is RewardBadge, then builds that screen
		// from the same Intent.
		Activity first = award(d);
		waitFor(() -> text(first, R.id.badgeDetails).length() > 0);
		assertEquals("Congratulations!", text(first, R.id.badgeTitle));
		assertEquals("You have earned the Traveler badge.", text(first, R.id.badgeDetails));
		// The image on screen must equal the PNG fetched from the server at the badge's path.
		// Bitmap.sameAs compares size, config and every pixel.
		Bitmap shown = ((BitmapDrawable) ((ImageView) first.findViewById(R.id.badgeImage)).getDrawable()).getBitmap();
		Bitmap fetched = BitmapFactory.decodeStream(new URL(server + "img/badge-21927.png").openStream());
		assertTrue(shown.sameAs(fetched));
		Cursor awards = HeroQueries.GetBadgeStatusCursor(d.game.getDb());
		awards.moveToFirst();
		// The first award row records which counter earned the badge.
		assertEquals("travelCount", awards.getString(awards.getColumnIndex("award")));

		// the same badge earned again on this device, in another game
		d.game.rpgHero.travelBadgeAwarded = false;
		// With the flag cleared, the next step awards the badge again, and this time the server
		// reports it as already earned.
		d.click(R.id.imgRightMiddle);
		Activity second = award(d);
		waitFor(() -> text(second, R.id.badgeDetails).length() > 0);
		assertEquals("You have already earned the Traveler badge.", text(second, R.id.badgeDetails));
	}

	/** the RewardBadge screen that the game started */
	private static Activity award(GameDriver d) {
		// getNextStartedActivity removes the Intent it returns, so each call sees the next one.
		Intent intent = shadowOf(d.game).getNextStartedActivity();
		assertEquals(RewardBadge.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(RewardBadge.class, intent).setup().get();
	}

	@Test
	public void badgeListingListsTheServersBadges() throws Exception {
		Activity listing = start(BadgeListing.class);
		ListView list = listing.findViewById(R.id.list);
		waitFor(() -> list.getAdapter() != null);
		assertTrue(list.getAdapter().getCount() > 0);

		// a badge's page gets its app from the market only while the server flags it
		list.performItemClick(null, 0, 0);
		getApp(listing, "1", "com.example.puzzle");
		assertEquals("market://details?id=com.example.puzzle", shadowOf(listing).getNextStartedActivity().getDataString());
		standIn.close();
		getApp(listing, "2", "com.example.chess");
		assertNull(shadowOf(listing).getNextStartedActivity());
	}

	@Test
	public void appExchangeListsTheOtherAppsThatCalledTheServerAndGetsOneFromTheMarket() throws Exception {
		// A request to app-listing.php naming another package makes that package the one app the
		// exchange lists.
		new URL(server + "app-listing.php?udid=42&pn=com.example.puzzle").openStream().close();
		Activity exchange = start(AppExchange.class);
		ListView list = exchange.findViewById(R.id.list);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("com.example.puzzle", ((TextView) row.findViewById(R.id.text)).getText().toString());

		// the Get button on that app's page
		list.performItemClick(null, 0, 0);
		getApp(exchange, "1", "com.example.puzzle");
		assertEquals("market://details?id=com.example.puzzle", shadowOf(exchange).getNextStartedActivity().getDataString());

		// with the server gone the app is not flagged, so the market does not open
		standIn.close();
		getApp(exchange, "2", "com.example.chess");
		assertNull(shadowOf(exchange).getNextStartedActivity());
	}

	/** the Get button on the page on show: it calls the page's Android.loadApp */
	private static void getApp(Activity activity, String auid, String packageName) throws Exception {
		// The page registers a JavaScript interface named "Android". getDeclaredMethod finds
		// loadApp whatever its access, and setAccessible lets it be invoked from here.
		Object page = shadowOf((WebView) activity.findViewById(R.id.webview)).getJavascriptInterface("Android");
		Method loadApp = page.getClass().getDeclaredMethod("loadApp", String.class, String.class);
		loadApp.setAccessible(true);
		loadApp.invoke(page, auid, packageName);
	}

	@Test
	public void badgeLoadsItsProfilePageFromTheServer() throws Exception {
		WebView web = start(Badge.class, "badgeID", "21927", "appID", "braderix").findViewById(R.id.webview);
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		// Only the prefix is checked: the badge-check page for badge 21927. Anything after it may
		// vary.
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server + "remote_member_check_reward_badge.php?bID=21927"));
	}

	@Test
	public void fanLoadsTheGamesFanPageFromTheServer() throws Exception {
		WebView web = start(Fan.class).findViewById(R.id.webview);
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		// The whole URL must match, including the game's package as the namespace.
		assertEquals(server + "android_apps_profile.php?namespace=braderix.rpg.lite", shadowOf(web).getLastLoadedUrl());
	}

	/**
	 * Extras come as key-value pairs, so their count must be even.
	 */
	private Activity start(Class<? extends Activity> type, String... extras) {
		Intent intent = new Intent(app, type);
		for (int i = 0; i < extras.length; i += 2)
			intent.putExtra(extras[i], extras[i + 1]);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Runs the paused main looper until the background work is done, for at most ten seconds. */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Each pass sleeps 20 ms so background threads can progress, then runs what they posted to
		// the main looper so results reach the views.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
	}
}
