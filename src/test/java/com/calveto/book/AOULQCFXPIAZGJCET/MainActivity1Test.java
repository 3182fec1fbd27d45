/*
 * Drives MainActivity1 under Robolectric through its drawer, next and previous buttons, zoom
 * controls, store buttons, options menu and saved preferences. Each test starts from a cleared
 * Globals singleton, and tests that check restoring state pause and stop the activity, clear
 * Globals again and start anew, so the next start reads from preferences. Helpers leave the main
 * looper to run for a simulated second after most actions, so drawer slides and posted work finish
 * before asserting.
 */
package com.calveto.book.AOULQCFXPIAZGJCET;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ZoomControls;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test {
	private ActivityController<MainActivity1> controller;
	private MainActivity1 activity;

	/**
	 * Also called inside tests, after saving state, so that the following start() reads it back
	 * from preferences.
	 */
	@Before
	public void newProcess() throws Exception {
		// Globals is a process-wide singleton: drop it, as a new process would.
		Field instance = Globals.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	private void start() {
		// setup() takes the activity through create, start and resume, so the drawer and first
		// section already exist.
		controller = Robolectric.buildActivity(MainActivity1.class).setup();
		activity = controller.get();
		idle();
	}

	/** Runs the main looper for a second, with the drawer's frames that a screen would draw. */
	private void idle() {
		// Fifty 20 ms steps make one second; each computeScroll moves the drawer's slide on, so
		// open and closed checks see a settled drawer.
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			drawer().computeScroll();
		}
	}

	private DrawerLayout drawer() {
		return (DrawerLayout) activity.findViewById(R.id.drawer_layout);
	}

	private TextView chapter() {
		return (TextView) activity.findViewById(R.id.TextViewChapter);
	}

	private ScrollView scroll() {
		return (ScrollView) activity.findViewById(R.id.ScrollView_about);
	}

	private String title() {
		return String.valueOf(activity.getSupportActionBar().getTitle());
	}

	private void home() {
		// The assertion checks the click was handled; one click opens a closed drawer and the next
		// closes it again.
		assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
		idle();
	}

	/** Chooses a section in the drawer's list, leaving the main looper to the caller. */
	private void choose(int position) {
		ListView list = (ListView) activity.getSupportFragmentManager()
				.findFragmentById(R.id.navigation_drawer).getView();
		// Clicking row position with id position runs the fragment's click listener, so selectItem
		// reports it to the activity.
		list.performItemClick(null, position, position);
	}

	private void click(int textId) {
		ArrayList<View> found = new ArrayList<View>();
		// Searches only under the container view and clicks the first view whose text matches;
		// get(0) throws if none is found.
		activity.findViewById(R.id.container).findViewsWithText(found,
				activity.getString(textId), View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		idle();
	}

	private void saved(int section, int y) {
		// commit writes synchronously, so the values are stored before start() reads them.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("menuposition", section).commit();
		RuntimeEnvironment.getApplication()
				.getSharedPreferences("xyposition", Context.MODE_PRIVATE).edit()
				.putInt("yposition", y).commit();
	}

	@Test
	public void startShowsFirstSection() {
		start();
		assertEquals("Chapter 1:", title());
		assertEquals("Chapter 1\n\nPlaceholder line 1 of chapter 1.\n"
				+ "Placeholder line 2 of chapter 1.\nPlaceholder line 3 of chapter 1.\n",
				chapter().getText().toString());
		assertEquals(30f, chapter().getTextSize(), 0.01f);
		// A load at start leaves the interstitial ready.
		assertTrue(activity.mInterstitialAd.isLoaded());
	}

	@Test
	public void drawerOpensFromHomeAndChoosesSection() {
		start();
		home();
		assertTrue(drawer().isDrawerOpen(Gravity.START));
		// Row 2 is the third section, hence Chapter 3.
		choose(2);
		idle();
		assertFalse(drawer().isDrawerOpen(Gravity.START));
		assertTrue(chapter().getText().toString().startsWith("Chapter 3\n\nPlaceholder"));
		assertEquals("Chapter 3:", title());
		home();
		home();
		assertFalse(drawer().isDrawerOpen(Gravity.START));
	}

	@Test
	public void onlyChangeOfSectionResetsScrollAndLastSectionsAreEmpty() {
		// Section 1 with scroll 100 is saved before the first start, so the start restores both.
		saved(1, 100);
		start();
		assertEquals(100, scroll().getScrollY());
		// Choosing the section already shown keeps the scroll at 100.
		choose(1);
		idle();
		assertEquals(100, scroll().getScrollY());
		choose(13);
		idle();
		// Row 13, the last section, has no chapter text.
		assertEquals("", chapter().getText().toString());
		home();
		choose(12);
		idle();
		// Row 12 is titled "Section 13", unlike the "Chapter N:" titles of earlier rows.
		assertEquals("Section 13", title());
		choose(1);
		idle();
		// Moving from row 12 to row 1 is a change of section, so scroll resets to 0.
		assertEquals(0, scroll().getScrollY());
	}

	@Test
	public void zoomChangesTextSizeByOneForEverySection() {
		start();
		ZoomControls zoom = (ZoomControls) activity.findViewById(R.id.zoomControls1);
		// Child 1 enlarges by one and child 0 shrinks by one: 30, 31, 32, then back to 31.
		zoom.getChildAt(1).performClick();
		zoom.getChildAt(1).performClick();
		assertEquals(32f, chapter().getTextSize(), 0.01f);
		zoom.getChildAt(0).performClick();
		assertEquals(31f, chapter().getTextSize(), 0.01f);
		click(R.string.next);
		assertEquals(31f, chapter().getTextSize(), 0.01f);
	}

	@Test
	public void nextAndPreviousStopAtTheEnds() throws Exception {
		start();
		click(R.string.prev);
		assertEquals("Chapter 1:", title());
		click(R.string.next);
		assertEquals("Chapter 2:", title());
		assertTrue(chapter().getText().toString().startsWith("Chapter 2\n"));

		// Row 12 is saved, so after a fresh start one next reaches row 13, the last, and the
		// second next stays there.
		saved(12, 0);
		newProcess();
		start();
		click(R.string.next);
		click(R.string.next);
		assertEquals("Section 14", title());
		click(R.string.prev);
		// Two steps back from row 13 land on row 11, titled Chapter 12.
		click(R.string.prev);
		assertEquals("Chapter 12:", title());
		assertTrue(chapter().getText().toString().startsWith("Chapter 12\n"));
	}

	@Test
	public void storeButtonsOpenMarketSearches() {
		start();
		click(R.string.other_novels);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pub:Example+Publisher", intent.getDataString());
		click(R.string.other_app);
		assertEquals("market://search?q=pub:Example+Studio",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void nextStartComesBackToSectionScrollAndSize() throws Exception {
		start();
		home();
		choose(1);
		idle();
		scroll().scrollTo(0, 150);
		((ZoomControls) activity.findViewById(R.id.zoomControls1)).getChildAt(1).performClick();
		// Pausing and stopping saves section, scroll and size for the next start.
		controller.pause().stop();

		newProcess();
		start();
		assertEquals("Chapter 2:", title());
		assertEquals(150, scroll().getScrollY());
		assertEquals(31f, chapter().getTextSize(), 0.01f);

		// A size out of 6 to 99 keeps the earlier saved scroll position and size.
		scroll().scrollTo(0, 50);
		// 100 lies outside 6 to 99, so this stop saves nothing new and the restart shows 150 and
		// 31 again.
		Globals.getInstance().mTextSize = 100;
		controller.pause().stop();
		newProcess();
		start();
		assertEquals(150, scroll().getScrollY());
		assertEquals(31f, chapter().getTextSize(), 0.01f);
	}

	@Test
	public void interstitialShowsOnChangeOfSectionAndReloadsWhenClosed() {
		start();
		// Row 0 is the current section, so no ad is shown and it stays loaded.
		choose(0);
		assertTrue(activity.mInterstitialAd.isLoaded());
		idle();
		choose(3);
		// A change of section shows the ad, which clears its loaded state; show() posts the close
		// to the main looper.
		assertFalse(activity.mInterstitialAd.isLoaded());
		idle();
		// Idling runs the posted close, after which the ad is loaded again.
		assertTrue(activity.mInterstitialAd.isLoaded());
	}

	@Test
	public void optionsMenuShowsSettingsOnlyWithDrawerClosed() {
		start();
		Menu menu = new RoboMenu(activity);
		// With the drawer closed the menu holds the settings item, and clicking it leaves the
		// section title unchanged.
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
		assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
		assertEquals("Chapter 1:", title());

		home();
		menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		// With the drawer open the settings item is left out.
		assertNull(menu.findItem(R.id.action_settings));
	}
}
