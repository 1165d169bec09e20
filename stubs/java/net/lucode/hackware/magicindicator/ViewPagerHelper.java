// Small stand-in for the MagicIndicator library's ViewPagerHelper, written from the project's callers.
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

public class ViewPagerHelper {

    /** Shows the pager's page titles in the indicator and keeps the two in step. */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        magicIndicator.setTabs(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
    }
}
