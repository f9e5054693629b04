package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

/**
 * Stands in for the two callback types of MagicIndicator's CommonPagerTitleView (not served here), which
 * the app's own tab views take: a listener for the tab's page events, and a provider of the tab's
 * content bounds.
 */
public class CommonPagerTitleView {

    private CommonPagerTitleView() {
    }

    public interface OnPagerTitleChangeListener {
        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
    }

    public interface ContentPositionDataProvider {
        int getContentLeft();

        int getContentTop();

        int getContentRight();

        int getContentBottom();
    }
}
