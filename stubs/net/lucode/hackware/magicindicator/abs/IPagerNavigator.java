package net.lucode.hackware.magicindicator.abs;

/** Stand-in for MagicIndicator's navigator interface: what a MagicIndicator shows and drives. */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}
