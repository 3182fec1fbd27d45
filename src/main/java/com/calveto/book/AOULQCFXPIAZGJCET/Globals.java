package com.calveto.book.AOULQCFXPIAZGJCET;

import android.widget.ScrollView;

public class Globals {
	private static Globals instance;
	private int mSectionType;
	private String mMenuType = "";
	public int[] mpositionXY = { 0, 0 }; // Global variable for store x,y
											// position of ScrollView.
	public int mTextSize = 30; // Set default Zoom control textsize	
	public ScrollView mScrollview;
	public int mShapeOption = 0;
	// Restrict the constructor from being instantiated
	private Globals() {
	}

	public void setMenuType(String menuType) {
		this.mMenuType = menuType;
	}

	public String getMenuType() {
		return this.mMenuType;
	}

	public void setSectionType(int sectionType) {
		this.mSectionType = sectionType;
	}

	public int getSectionTypeData() {
		return this.mSectionType;
	}

	/**
	 * Synchronized so threads racing on the first call still share one instance; every screen
	 * reads and writes section, scroll and text size through it.
	 */
	public static synchronized Globals getInstance() {
		if (instance == null) {
			instance = new Globals();
		}
		return instance;
	}
}
