/*
 * Builds the drawer's list of fourteen section titles and passes each chosen position to the host
 * activity, which must implement NavigationDrawerCallbacks. onAttach keeps the host as the
 * callback, onCreate reports the starting position at once, and onCreateView builds the list.
 * setUp, called by the host, links the DrawerLayout and the action bar toggle. Both creation and
 * clicks go through selectItem, which records the position, marks its row, closes the drawer and
 * then calls the host. Until setUp runs, isDrawerOpen is false and selectItem closes nothing.
 */
package com.calveto.book.AOULQCFXPIAZGJCET;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The drawer of MainActivity1: lists the 14 sections and reports the chosen one to its host.
 */
public class NavigationDrawerFragment extends Fragment {

	/**
	 * Implemented by the host activity, which shows the chosen section.
	 */
	public interface NavigationDrawerCallbacks {
		/**
		 * Receives a 0-based index into SECTION_TITLES, 0 to 13, either from a list click or from
		 * the saved position at creation.
		 */
		void onNavigationDrawerItemSelected(int position);
	}

	/**
	 * Array order is position order: index i is list row i and the number passed to the host, so
	 * reordering entries changes what each position means.
	 */
	private static final int[] SECTION_TITLES = { R.string.title_about_section1,
			R.string.title_about_section2, R.string.title_about_section3,
			R.string.title_about_section4, R.string.title_about_section5,
			R.string.title_about_section6, R.string.title_about_section7,
			R.string.title_about_section8, R.string.title_about_section9,
			R.string.title_about_section10, R.string.title_about_section11,
			R.string.title_about_section12, R.string.title_about_section13,
			R.string.title_about_section14 };

	private NavigationDrawerCallbacks mCallbacks;
	private ActionBarDrawerToggle mDrawerToggle;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerListView;
	private View mFragmentContainerView;
	// MainActivity1 loads the saved section into Globals before the drawer is inflated.
	private int mCurrentSelectedPosition = Globals.getInstance().getSectionTypeData();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host that does not implement NavigationDrawerCallbacks fails here with
		// ClassCastException; onAttach runs before onCreate, so mCallbacks is already set when
		// onCreate reports.
		mCallbacks = (NavigationDrawerCallbacks) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The drawer handles the action bar's home button.
		setHasOptionsMenu(true);
		// Runs before onCreateView and setUp, so the list and drawer fields are still null: this
		// only records the position and makes the host show that section at once.
		selectItem(mCurrentSelectedPosition);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Resolves each title resource to text, keeping array order.
		String[] titles = new String[SECTION_TITLES.length];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = getString(SECTION_TITLES[i]);
		}
		mDrawerListView = new ListView(getActivity());
		mDrawerListView.setBackgroundColor(Color.WHITE);
		// Single choice mode lets setItemChecked highlight one row at a time through the activated
		// row layout below.
		mDrawerListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		mDrawerListView.setAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_activated_1, titles));
		// Highlights the position already reported in onCreate, e.g. row 1 if Globals held section
		// 1.
		mDrawerListView.setItemChecked(mCurrentSelectedPosition, true);
		mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectItem(position);
			}
		});
		return mDrawerListView;
	}

	/**
	 * Joins the drawer to the action bar's home button. The host sets its title only when the
	 * options menu is made, so the menu is refreshed whenever the drawer opens or closes.
	 */
	public void setUp(int fragmentId, DrawerLayout drawerLayout) {
		// Needs the host's layout to hold the fragment's container view; isDrawerOpen and
		// closeDrawer both name the drawer by this view.
		mFragmentContainerView = getActivity().findViewById(fragmentId);
		mDrawerLayout = drawerLayout;

		ActionBar actionBar = ((ActionBarActivity) getActivity()).getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout,
				R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
				getActivity().supportInvalidateOptionsMenu();
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				getActivity().supportInvalidateOptionsMenu();
			}
		};
		mDrawerLayout.addDrawerListener(mDrawerToggle);
		// Called after the listener is added, so the home icon matches the drawer's present open
		// or closed state.
		mDrawerToggle.syncState();
	}

	public boolean isDrawerOpen() {
		// Stays false before setUp, since no DrawerLayout is known yet.
		return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
	}

	private void selectItem(int position) {
		mCurrentSelectedPosition = position;
		if (mDrawerListView != null) {
			mDrawerListView.setItemChecked(position, true);
		}
		// The drawer closes before the host is called, and closing is skipped before setUp.
		if (mDrawerLayout != null) {
			mDrawerLayout.closeDrawer(mFragmentContainerView);
		}
		mCallbacks.onNavigationDrawerItemSelected(position);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle consumes the home button to open or close the drawer; any other item falls to
		// the default handling.
		return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
	}
}
