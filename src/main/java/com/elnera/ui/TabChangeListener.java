package com.elnera.ui;

/**
 * Tab ids must be numeric strings. A non-numeric id makes parseInt throw NumberFormatException.
 */
final class TabChangeListener implements android.widget.TabHost.OnTabChangeListener {
	final MainActivity activity;
	
	TabChangeListener(MainActivity a) {
		activity = a;
	}
	
	@Override
	public final void onTabChanged(String tabId) {
		int index = Integer.parseInt(tabId);
		activity.highlightTab(index);
	}
}
