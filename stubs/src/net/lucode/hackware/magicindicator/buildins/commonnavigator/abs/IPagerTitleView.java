// Stand-in for MagicIndicator (not served by the registry): a tab title that is told when its page is selected or left.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    /**
     * MagicIndicator's title interface also has onEnter and onLeave, which this stub lacks.
     */
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
