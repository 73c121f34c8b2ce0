/* Stand-in for the NetEase UIKit's two-button dialog answer (IM service SDK, not served). */
package com.netease.yunxin.kit.common.ui.dialog;

public interface ChoiceListener {
    void onPositive();

    void onNegative();
}
