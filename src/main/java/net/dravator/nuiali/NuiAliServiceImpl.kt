/*
 * Router-registered speech service that only hands out NuiAliSpeechHelper instances; init needs no
 * setup.
 */
package net.dravator.nuiali

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.common.service.NuiAliService

import speech.SpeechHelper

@Route(path = "/nuiali/NuiALiService")
class NuiAliServiceImpl : NuiAliService {

    override fun init(context: Context?) {
    }

    /**
     * The activity is unused, and every call returns a new helper.
     */
    override fun createSpeechHelper(activity: Activity): SpeechHelper = NuiAliSpeechHelper()
}
