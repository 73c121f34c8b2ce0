package com.dravator.basic.common.service

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider
import speech.SpeechHelper

/** Provider "/nuiali/NuiALiService": makes the speech recognition helper. */
interface NuiAliService : IProvider {
    fun createSpeechHelper(activity: Activity): SpeechHelper
}
