// Small stand-in for BottomBar's OnTabSelectListener, written from the project's callers.
package com.roughike.bottombar;

public interface OnTabSelectListener {
    /** tabId: the id the tab XML gives the selected tab. */
    void onTabSelected(int tabId);
}
