package com.calveto.book.AOULQCFXPIAZGJCET;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.ShareActionProvider;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class MainActivity1 extends ActionBarActivity implements
		NavigationDrawerFragment.NavigationDrawerCallbacks {

	private NavigationDrawerFragment mNavigationDrawerFragment;
	/**
	 * Used to store the last screen title. For use in
	 * {@link #restoreActionBar()}.
	 */
	private CharSequence mTitle;
	private String mMenuType = "";
	InterstitialAd mInterstitialAd;
	// share Part
	private String mMessage;
	private ShareActionProvider mShareActionProvider;
	Globals g = Globals.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Prepare Interstitial Ad
		mInterstitialAd = new InterstitialAd(this);		
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		requestNewInterstitial(); // Initiate

		mMenuType = g.getMenuType();

		// Load the x,y position and text size.
		// Restore preferences
		SharedPreferences settings = getSharedPreferences("xyposition", MODE_PRIVATE);
		// The defaults 0, 0 and 30 match the Globals initial values, so a first launch starts at
		// the top at size 30.
		g.mpositionXY[0] = settings.getInt("xposition", 0);
		g.mpositionXY[1] = settings.getInt("yposition", 0);
		g.mTextSize = settings.getInt("textsize", 30);
		// The drawer's first selection is the section saved in onStop, so restoring it is no
		// change of section and keeps the restored scroll position.
		g.setSectionType(PreferenceManager.getDefaultSharedPreferences(this)
				.getInt("menuposition", 0));

		setContentView(R.layout.activity_main_activity1);

		mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager()
				.findFragmentById(R.id.navigation_drawer);
		mTitle = getTitle();

		// Set up the drawer.
		mNavigationDrawerFragment.setUp(R.id.navigation_drawer,
				(DrawerLayout) findViewById(R.id.drawer_layout));
	}

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		mInterstitialAd.loadAd(adRequest);
	}

	int pos;

	@Override
	public void onNavigationDrawerItemSelected(int position) {
		// update the main content by replacing fragments
		pos = position;

		// if section selection is changed reset the saved scroll position.
		boolean sectionChanged = false;
		// Only a change of section clears the stored scroll position, so reselecting the current
		// chapter keeps the reader's place; sectionChanged also gates the interstitial.
		if (position != g.getSectionTypeData()) {
			sectionChanged = true;
			g.mpositionXY[0] = 0;
			g.mpositionXY[1] = 0;
		}

		g.setSectionType(position); // Store the menu number

		FragmentManager fragmentManager = getSupportFragmentManager();
		// PlaceholderFragment takes a 1-based section number, hence position + 1.
		fragmentManager
				.beginTransaction()
				.replace(R.id.container,
						PlaceholderFragment.newInstance(position + 1)).commit();
		// Interstitial ad will display if it was loaded when the position is changed.
		if (mInterstitialAd.isLoaded() && sectionChanged) {
			// Shown only when a load has finished and the section actually changed; otherwise
			// navigation proceeds without an ad.
			mInterstitialAd.show();
		}
		// Load New Interstitial when one is closed
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Reloading after close keeps an ad ready for the next section change; the
				// listener is reinstalled on every selection, replacing the previous one.
				requestNewInterstitial();
			}
		});		
	}

	public void onSectionAttached(int number) {
		// Name the Action Bar title
		switch (number) {
		// The number is 1-based (1 to 14); any other value leaves mTitle unchanged.
		case 1:
			case1Selection();
			break;
		case 2:
			case2Selection();
			break;
		case 3:
			case3Selection();
			break;
		case 4:
			case4Selection();
			break;
		case 5:
			case5Selection();
			break;
		case 6:
			case6Selection();
			break;
		case 7:
			case7Selection();
			break;
		case 8:
			case8Selection();
			break;
		case 9:
			case9Selection();
			break;
		case 10:
			case10Selection();
			break;
		case 11:
			case11Selection();
			break;
		case 12:
			case12Selection();
			break;
		case 13:
			case13Selection();
			break;
		case 14:
			case14Selection();
			break;
		}
	}

	public void restoreActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setDisplayShowTitleEnabled(true);
		// mTitle is set by the caseNSelection methods through onSectionAttached.
		actionBar.setTitle(mTitle);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (!mNavigationDrawerFragment.isDrawerOpen()) {
			// Only show items in the action bar relevant to this screen
			// if the drawer is not showing. Otherwise, let the drawer
			// decide what to show in the action bar.
			getMenuInflater().inflate(R.menu.main_activity1, menu);			
			restoreActionBar();
			return true;
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {
		/**
		 * The fragment argument representing the section number for a fragment.
		 */
		private static final String ARG_SECTION_NUMBER = "section_number";

		private int mSectionType = 0;
		private String mMenuType = "";
		Globals g = Globals.getInstance();
		int mTextSize = 30; // Set the default text size
		ZoomControls zoom;

		/**
		 * Returns a new instance of this fragment for the given section number.
		 */
		public static PlaceholderFragment newInstance(int sectionNumber) {
			// The section number travels in the arguments Bundle so it is kept if the system
			// recreates the fragment.
			PlaceholderFragment fragment = new PlaceholderFragment();
			Bundle args = new Bundle();
			args.putInt(ARG_SECTION_NUMBER, sectionNumber);
			fragment.setArguments(args);
			return fragment;
		}

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// The section comes from Globals, not the fragment arguments;
			// onNavigationDrawerItemSelected stores it before committing the replace, so it is set
			// when this runs.
			mSectionType = g.getSectionTypeData();
			mMenuType = g.getMenuType();
			View rootView;
			
			
			rootView = inflater.inflate(R.layout.about, container, false);

			// Look up the AdView as a resource and load a request.
			AdView mAdView_about = (AdView) rootView
					.findViewById(R.id.adView_about);
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			mAdView_about.loadAd(adRequest);

			// onStop reads the scroll position from this view, so it is replaced each time a
			// section view is created.
			g.mScrollview = (ScrollView) rootView
					.findViewById(R.id.ScrollView_about);

			final TextView ChTxt = (TextView) rootView
					.findViewById(R.id.TextViewChapter);

			Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
					"Dvwyg0nt.ttf");
			ChTxt.setTypeface(font);
			ChTxt.setTextSize(g.mTextSize);

			String chapterText = "";
			chapterText += readTxt(); // the text to be displayed
			
			
			ChTxt.setText(chapterText);

			/**
			 * Scrolling portion for set saved position
			 */
			g.mScrollview.post(new Runnable() {

				// Posted so the scroll runs after the text is laid out; ScrollView clamps scrollTo
				// to the content range, which is empty before layout.
				@Override
				public void run() {
					g.mScrollview
							.scrollTo(g.mpositionXY[0], g.mpositionXY[1]);
				}
			});

			/**
			 * Zoom portion
			 */
			zoom = (ZoomControls) rootView.findViewById(R.id.zoomControls1);
			zoom.setOnZoomInClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The size lives in Globals so it survives switching sections and is saved in
					// onStop.
					g.mTextSize += 1;
					ChTxt.setTextSize(g.mTextSize);
				}
			});
			zoom.setOnZoomOutClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					g.mTextSize -= 1;
					ChTxt.setTextSize(g.mTextSize);

				}
			});

			return rootView;

		}

		@Override
		public void onAttach(Activity activity) {
			// The host must be MainActivity1; the stored 1-based number sets the action bar title
			// before the view is created.
			super.onAttach(activity);
			((MainActivity1) activity).onSectionAttached(getArguments().getInt(
					ARG_SECTION_NUMBER));
		}

		private String readTxt() {
			InputStream inputStream = null;
			// Maps 0-based section types 0 to 11 onto ch1 to ch12; types 12 and 13 have no chapter
			// file and show empty text.
			if (g.getSectionTypeData() == 0) {
				inputStream = getResources().openRawResource(R.raw.ch1);
			}
			if (g.getSectionTypeData() == 1) {
				inputStream = getResources().openRawResource(R.raw.ch2);
			}
			if (g.getSectionTypeData() == 2) {
				inputStream = getResources().openRawResource(R.raw.ch3);
			}
			if (g.getSectionTypeData() == 3) {
				inputStream = getResources().openRawResource(R.raw.ch4);
			}
			if (g.getSectionTypeData() == 4) {
				inputStream = getResources().openRawResource(R.raw.ch5);
			}
			if (g.getSectionTypeData() == 5) {
				inputStream = getResources().openRawResource(R.raw.ch6);
			}
			if (g.getSectionTypeData() == 6) {
				inputStream = getResources().openRawResource(R.raw.ch7);
			}
			if (g.getSectionTypeData() == 7) {
				inputStream = getResources().openRawResource(R.raw.ch8);
			}
			if (g.getSectionTypeData() == 8) {
				inputStream = getResources().openRawResource(R.raw.ch9);
			}
			if (g.getSectionTypeData() == 9) {
				inputStream = getResources().openRawResource(R.raw.ch10);
			}
			if (g.getSectionTypeData() == 10) {
				inputStream = getResources().openRawResource(R.raw.ch11);
			}
			if (g.getSectionTypeData() == 11) {
				inputStream = getResources().openRawResource(R.raw.ch12);
			}
			if (g.getSectionTypeData() == 12) {
				return "";
			}
			if (g.getSectionTypeData() == 13) {
				return "";
			}

			InputStreamReader inputreader;
			try {
				inputreader = new InputStreamReader(inputStream, "UTF-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
				return null;
			}
			BufferedReader buffreader = new BufferedReader(inputreader);
			String line;
			StringBuilder text = new StringBuilder();

			// readLine strips line terminators, so each line is rejoined with '\n' and the text
			// ends with a newline.
			try {
				while ((line = buffreader.readLine()) != null) {
					text.append(line);
					text.append('\n');
				}
			} catch (IOException e) {
				return null;
			} finally {
				try {
					buffreader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return text.toString();

		}

	}

	public void Next_about(View view) {
		int i = g.getSectionTypeData();
		if (g.getSectionTypeData() < 13) {
			// Section type is 0-based while section numbers are 1-based, so i + 2 is the number of
			// the next section; type 3 (the fourth section) gives 5.
			onSectionAttached(i + 2);
			// The guard stops at type 12 moving to 13, the last position.
			onNavigationDrawerItemSelected(i + 1);
			restoreActionBar();
		}
	}

	public void Prev_about(View view) {
		int i = g.getSectionTypeData();
		if (g.getSectionTypeData() > 0) {
			// Here i already equals the 1-based number of the previous section: type 3 is section
			// 4, and number 3 is the section at type 2.
			onSectionAttached(i);
			onNavigationDrawerItemSelected(i - 1);
			restoreActionBar();
		}

	}

	// Call back procedures from each chapter
	public void case1Selection() {
		// mMenuType is read once in onCreate, so later changes in Globals are not reflected until
		// the activity is recreated.
		mTitle = getString(R.string.title_about_section1) + ":" + mMenuType;
	}

	public void case2Selection() {
		mTitle = getString(R.string.title_about_section2) + ":" + mMenuType;
	}

	public void case3Selection() {
		mTitle = getString(R.string.title_about_section3) + ":" + mMenuType;
	}

	public void case4Selection() {
		mTitle = getString(R.string.title_about_section4) + ":" + mMenuType;
	}

	public void case5Selection() {
		mTitle = getString(R.string.title_about_section5) + ":" + mMenuType;
	}

	public void case6Selection() {
		mTitle = getString(R.string.title_about_section6) + ":" + mMenuType;
	}

	public void case7Selection() {
		mTitle = getString(R.string.title_about_section7) + ":" + mMenuType;
	}

	public void case8Selection() {
		mTitle = getString(R.string.title_about_section8) + ":" + mMenuType;
	}

	public void case9Selection() {
		mTitle = getString(R.string.title_about_section9) + ":" + mMenuType;
	}

	public void case10Selection() {
		mTitle = getString(R.string.title_about_section10) + ":" + mMenuType;
	}

	public void case11Selection() {
		mTitle = getString(R.string.title_about_section11) + ":" + mMenuType;
	}

	public void case12Selection() {
		mTitle = getString(R.string.title_about_section12) + ":" + mMenuType;
	}

	/**
	 * The last two sections show the plain title without the menu type suffix.
	 */
	public void case13Selection() {
		mTitle = getString(R.string.title_about_section13);
	}

	public void case14Selection() {
		mTitle = getString(R.string.title_about_section14);
	}

	public void other_novels(View view) {
		Intent browse = new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://search?q=pub:Example+Publisher"));
		startActivity(browse);
	}

	public void other_app(View view) {
		Intent browse = new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://search?q=pub:Example+Studio"));
		startActivity(browse);
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Save the status of the Zoom text size when close the app or when App
		// goes to background.
		SharedPreferences settings = getSharedPreferences("xyposition", MODE_PRIVATE);
		// Scroll position and text size are saved together and only when the size is 6 to 99; a
		// size zoomed to 5 or 100 keeps the earlier saved values for both.
		if (g.mTextSize > 5 && g.mTextSize < 100) {
			// We need an Editor object to make preference changes.
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("xposition", g.mScrollview.getScrollX());
			editor.putInt("yposition", g.mScrollview.getScrollY());
			editor.putInt("textsize", g.mTextSize);
			// Commit the edits!
			editor.commit();
		}

		// Save menu selection on preferences
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		// The section is saved on every stop, independent of the text-size range check above.
		sp.edit().putInt("menuposition", g.getSectionTypeData()).commit();

	}

}
