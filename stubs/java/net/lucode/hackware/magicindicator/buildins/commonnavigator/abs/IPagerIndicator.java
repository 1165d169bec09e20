// Small stand-in for MagicIndicator's IPagerIndicator, written from the project's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A CommonNavigator's indicator (a view over the titles), told the span it marks as the pages scroll. */
public interface IPagerIndicator {

    /** left and right are in the navigator's pixels. */
    void onPageScrolled(float left, float right);
}
