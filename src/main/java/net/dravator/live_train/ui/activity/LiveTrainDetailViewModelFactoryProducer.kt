/*
 * Returns the activity's default ViewModelProvider.Factory on each call, as a zero-argument
 * function for lazily created view models.
 */
package net.dravator.live_train.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

internal class LiveTrainDetailViewModelFactoryProducer(private val activity: ComponentActivity) :
    Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
