package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/** Stand-in for MagicIndicator's indicator interface: marks the selected tab, whose title view is given. */
public interface IPagerIndicator {
    void onPageSelected(View selectedTitle);
}
