/*
 * Opens MkHomeActivity on behalf of the MkService interface.
 */
package com.dravator.module.mk

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.common.service.MkService
import net.dravator.eedsrm.activity.MkHomeActivity

/**
 * ARouter registers the class under this path, so a lookup by that path returns this service.
 */
@Route(path = "/mk/service/MkService")
class MkServiceImpl : MkService {
    override fun init(context: Context) {

    }

    override fun open(context: Context) {
        val intent = Intent(context, MkHomeActivity::class.java)
        // Starting an activity from a context that is not an Activity needs a new task, otherwise
        // Android throws.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
