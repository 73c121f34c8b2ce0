/*
 * Gives every callback listed here an empty body, so a subclass overrides only the events it
 * handles. LivePushSdk.createPusher registers such a listener on each pusher it builds.
 */
package listener

import com.alivc.live.pusher.AlivcLivePushError
import com.alivc.live.pusher.AlivcLivePushListener
import com.alivc.live.pusher.AlivcLivePusher

/** The push page's pusher callbacks; each does nothing unless overridden. */
open class PushStatusListener : AlivcLivePushListener {
    override fun onPushStarted(pusher: AlivcLivePusher?) {}
    override fun onSystemError(pusher: AlivcLivePusher?, error: AlivcLivePushError?) {}
    override fun onSDKError(pusher: AlivcLivePusher?, error: AlivcLivePushError?) {}
    override fun onConnectFail(pusher: AlivcLivePusher?) {}
    override fun onConnectionLost(pusher: AlivcLivePusher?) {}
    override fun onReconnectSucceed(pusher: AlivcLivePusher?) {}
}
