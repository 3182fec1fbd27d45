/*
 * Starts MainActivity1 once and prints the action bar title, every drawer row and the chapter
 * text, so the first screen can be read in test output; it asserts nothing.
 */
package com.calveto.book.AOULQCFXPIAZGJCET;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app in Robolectric and prints what its screen shows: mvn -q test -Dtest=ShowScreen */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {
	@Test
	public void show() {
		MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class).setup().get();
		// Runs the tasks already queued on the main looper without advancing the clock, before the
		// title and text are read.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Title: " + activity.getSupportActionBar().getTitle());
		ListView drawer = (ListView) activity.getSupportFragmentManager()
				.findFragmentById(R.id.navigation_drawer).getView();
		for (int i = 0; i < drawer.getCount(); i++) {
			System.out.println("Drawer: " + drawer.getItemAtPosition(i));
		}
		System.out.println(((TextView) activity.findViewById(R.id.TextViewChapter)).getText());
	}
}
