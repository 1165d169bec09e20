// Small stand-in for MagicIndicator's IPagerTitleView, written from the project's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A page's title in a CommonNavigator (a view), told when its page is selected or left. */
public interface IPagerTitleView {

    void onSelected();

    void onDeselected();
}
