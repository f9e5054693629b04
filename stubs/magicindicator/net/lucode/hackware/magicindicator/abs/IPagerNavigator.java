package net.lucode.hackware.magicindicator.abs;

/**
 * Stands in for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator, hackware1993/
 * MagicIndicator, not served here): what a MagicIndicator shows and forwards the pager's events to.
 */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
