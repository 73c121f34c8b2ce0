/*
 * Registers the screens of the work route group: loadInto fills a map supplied by the caller, from
 * route path to RouteMeta, with 34 entries, one per destination. Each entry ties a path string to
 * an activity class, the group name, an optional map from extra key to type code, and two trailing
 * integers (-1 and Integer.MIN_VALUE) that every entry repeats unchanged. The router looks entries
 * up in that map by path, so a new screen needs a put here with a key no other entry uses. The
 * class holds no state, so calling loadInto again writes the same keys with equal values.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.rmcb.work.activity.AudioPlayActivity
import com.dravator.rmcb.work.activity.AudioRecordActivity
import com.dravator.rmcb.work.activity.CancelDraftActivity
import com.dravator.rmcb.work.activity.CentralManuscriptLibraryActivity
import com.dravator.rmcb.work.activity.ChannelSelectActivity
import com.dravator.rmcb.work.activity.CheckerSelectActivity
import com.dravator.rmcb.work.activity.ChooseSignChannelActivity
import com.dravator.rmcb.work.activity.CloudEditorActivity
import com.dravator.rmcb.work.activity.CloudManuscriptLibraryActivity
import com.dravator.rmcb.work.activity.CreateAtlasActivity
import com.dravator.rmcb.work.activity.CreateAudioActivity
import com.dravator.rmcb.work.activity.CreateManuscriptActivity
import com.dravator.rmcb.work.activity.CreateVideoActivity
import com.dravator.rmcb.work.activity.DepartmentSelectActivity
import com.dravator.rmcb.work.activity.DraftsActivity
import com.dravator.rmcb.work.activity.FastChannelSelectActivity
import com.dravator.rmcb.work.activity.FastManuscriptDetailActivity
import com.dravator.rmcb.work.activity.FastManuscriptInfoActivity
import com.dravator.rmcb.work.activity.FastPassOnActivity
import com.dravator.rmcb.work.activity.FastReviewerSelectActivity
import com.dravator.rmcb.work.activity.FilePickActivity
import com.dravator.rmcb.work.activity.LesseeSelectActivity
import com.dravator.rmcb.work.activity.ManuscriptDetailActivity
import com.dravator.rmcb.work.activity.ManuscriptInfoActivity
import com.dravator.rmcb.work.activity.ManuscriptReviewActivity
import com.dravator.rmcb.work.activity.MyManuscriptActivity
import com.dravator.rmcb.work.activity.PendingManuscriptLibraryActivity
import com.dravator.rmcb.work.activity.PendingReviewActivity
import com.dravator.rmcb.work.activity.PicturesDetailsActivity
import com.dravator.rmcb.work.activity.ReferrerListSelectActivity
import com.dravator.rmcb.work.activity.VideoSingleActivity
import com.dravator.rmcb.work.activity.operation.FinalReviewActivity
import com.dravator.rmcb.work.activity.operation.PassOnActivity
import com.dravator.rmcb.work.activity.operation.TransferReviewActivity

/**
 * Implements the router's IRouteGroup contract with loadInto as its only member, so an instance
 * carries nothing between calls and any number of instances behave the same.
 */
class `ARouter$$Group$$work` : IRouteGroup {

    /**
     * Writes into atlas instead of returning a map, so entries from several groups can be merged
     * into one table the caller owns. put replaces a value whose key is already present, so if two
     * groups used the same path, whichever group loaded last would win.
     */
    override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
        // A null atlas turns the whole block into a no-op; inside run each bare put goes to atlas
        // itself, so no entry is written anywhere else.
        atlas?.run {
            // The key keeps mixed case, but the path given to RouteMeta is all lower case, so a
            // lookup in atlas must use /work/AudioPlayActivity exactly; /work/audioplayactivity
            // finds nothing here. The parameter map names the three extras this screen declares,
            // and all three carry the same type code, 8.
            put("/work/AudioPlayActivity", RouteMeta.build(RouteType.ACTIVITY, AudioPlayActivity::class.java, "/work/audioplayactivity", "work", mapOf(
                    "audioUrl" to 8,
                    "coverImg" to 8,
                    "audioName" to 8
            ), -1, Integer.MIN_VALUE))
            // Like its two neighbours, this key uses the shorter /work/ prefix without /activity/,
            // and it passes null for parameters, so the screen declares no extras.
            put("/work/FilePickActivity", RouteMeta.build(RouteType.ACTIVITY, FilePickActivity::class.java, "/work/filepickactivity", "work", null, -1, Integer.MIN_VALUE))
            // item_data is the only extra here, and its type code is 10, a different code from the
            // three audio extras above, so the router handles it as a different kind of value.
            put("/work/PicturesDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, PicturesDetailsActivity::class.java, "/work/picturesdetailsactivity", "work", mapOf(
                    "item_data" to 10
            ), -1, Integer.MIN_VALUE))
            // From here on, keys share the /work/activity/ prefix. Keys follow plain character
            // order, where uppercase letters come before lowercase ones, which is why these
            // entries sit after the three above. Each passes null parameters and the group work.
            put("/work/activity/AudioRecordActivity", RouteMeta.build(RouteType.ACTIVITY, AudioRecordActivity::class.java, "/work/activity/audiorecordactivity", "work", null, -1, Integer.MIN_VALUE))
            put("/work/activity/CancelDraftActivity", RouteMeta.build(RouteType.ACTIVITY, CancelDraftActivity::class.java, "/work/activity/canceldraftactivity", "work", null, -1, Integer.MIN_VALUE))
            put("/work/activity/CentralManuscriptLibraryActivity", RouteMeta.build(RouteType.ACTIVITY, CentralManuscriptLibraryActivity::class.java, "/work/activity/centralmanuscriptlibraryactivity", "work", null, -1, Integer.MIN_VALUE))
            put("/work/activity/ChannelSelectActivity", RouteMeta.build(RouteType.ACTIVITY, ChannelSelectActivity::class.java, "/work/activity/channelselectactivity", "work", null, -1, Integer.MIN_VALUE))
            put("/work/activity/CheckerSelectActivity", RouteMeta.build(RouteType.ACTIVITY, CheckerSelectActivity::class.java, "/work/activity/checkerselectactivity", "work", null, -1, Integer.MIN_VALUE))
            put("/work/activity/ChooseSignChannelActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseSignChannelActivity::class.java, "/work/activity/choosesignchannelactivity", "work", null, -1, Integer.MIN_VALUE))
            put("/work/activity/CloudEditorActivity", RouteMeta.build(RouteType.ACTIVITY, CloudEditorActivity::class.java, "/work/activity/cloudeditoractivity", "work", null, -1, Integer.MIN_VALUE))
            put("/work/activity/CloudManuscriptLibraryActivity", RouteMeta.build(RouteType.ACTIVITY, CloudManuscriptLibraryActivity::class.java, "/work/activity/cloudmanuscriptlibraryactivity", "work", null, -1, Integer.MIN_VALUE))
            put("/work/activity/CreateAtlasActivity", RouteMeta.build(RouteType.ACTIVITY, CreateAtlasActivity::class.java, "/work/activity/createatlasactivity", "work", null, -1, Integer.MIN_VALUE))
            put("/work/activity/CreateAudioActivity", RouteMeta.build(RouteType.ACTIVITY, CreateAudioActivity::class.java, "/work/activity/createaudioactivity", "work", null, -1, Integer.MIN_VALUE))
            put("/work/activity/CreateManuscriptActivity", RouteMeta.build(RouteType.ACTIVITY, CreateManuscriptActivity::class.java, "/work/activity/createmanuscriptactivity", "work", null, -1, Integer.MIN_VALUE))
            put("/work/activity/CreateVideoActivity", RouteMeta.build(RouteType.ACTIVITY, CreateVideoActivity::class.java, "/work/activity/createvideoactivity", "work", null, -1, Integer.MIN_VALUE))
            put("/work/activity/DepartmentSelectActivity", RouteMeta.build(RouteType.ACTIVITY, DepartmentSelectActivity::class.java, "/work/activity/departmentselectactivity", "work", null, -1, Integer.MIN_VALUE))
            put("/work/activity/DraftsActivity", RouteMeta.build(RouteType.ACTIVITY, DraftsActivity::class.java, "/work/activity/draftsactivity", "work", null, -1, Integer.MIN_VALUE))
            put("/work/activity/FastChannelSelectActivity", RouteMeta.build(RouteType.ACTIVITY, FastChannelSelectActivity::class.java, "/work/activity/fastchannelselectactivity", "work", null, -1, Integer.MIN_VALUE))
            put("/work/activity/FastManuscriptDetailActivity", RouteMeta.build(RouteType.ACTIVITY, FastManuscriptDetailActivity::class.java, "/work/activity/fastmanuscriptdetailactivity", "work", null, -1, Integer.MIN_VALUE))
            put("/work/activity/FastManuscriptInfoActivity", RouteMeta.build(RouteType.ACTIVITY, FastManuscriptInfoActivity::class.java, "/work/activity/fastmanuscriptinfoactivity", "work", null, -1, Integer.MIN_VALUE))
            put("/work/activity/FastPassOnActivity", RouteMeta.build(RouteType.ACTIVITY, FastPassOnActivity::class.java, "/work/activity/fastpassonactivity", "work", null, -1, Integer.MIN_VALUE))
            put("/work/activity/FastReviewerSelectActivity", RouteMeta.build(RouteType.ACTIVITY, FastReviewerSelectActivity::class.java, "/work/activity/fastreviewerselectactivity", "work", null, -1, Integer.MIN_VALUE))
            // FinalReviewActivity, PassOnActivity and TransferReviewActivity come from the
            // operation subpackage, yet their keys sit under /work/activity/ like the rest, so the
            // path does not show the package.
            put("/work/activity/FinalReviewActivity", RouteMeta.build(RouteType.ACTIVITY, FinalReviewActivity::class.java, "/work/activity/finalreviewactivity", "work", null, -1, Integer.MIN_VALUE))
            put("/work/activity/LesseeSelectActivity", RouteMeta.build(RouteType.ACTIVITY, LesseeSelectActivity::class.java, "/work/activity/lesseeselectactivity", "work", null, -1, Integer.MIN_VALUE))
            put("/work/activity/ManuscriptDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ManuscriptDetailActivity::class.java, "/work/activity/manuscriptdetailactivity", "work", null, -1, Integer.MIN_VALUE))
            put("/work/activity/ManuscriptInfoActivity", RouteMeta.build(RouteType.ACTIVITY, ManuscriptInfoActivity::class.java, "/work/activity/manuscriptinfoactivity", "work", null, -1, Integer.MIN_VALUE))
            put("/work/activity/ManuscriptReviewActivity", RouteMeta.build(RouteType.ACTIVITY, ManuscriptReviewActivity::class.java, "/work/activity/manuscriptreviewactivity", "work", null, -1, Integer.MIN_VALUE))
            put("/work/activity/MyManuscriptActivity", RouteMeta.build(RouteType.ACTIVITY, MyManuscriptActivity::class.java, "/work/activity/mymanuscriptactivity", "work", null, -1, Integer.MIN_VALUE))
            put("/work/activity/PassOnActivity", RouteMeta.build(RouteType.ACTIVITY, PassOnActivity::class.java, "/work/activity/passonactivity", "work", null, -1, Integer.MIN_VALUE))
            put("/work/activity/PendingManuscriptLibraryActivity", RouteMeta.build(RouteType.ACTIVITY, PendingManuscriptLibraryActivity::class.java, "/work/activity/pendingmanuscriptlibraryactivity", "work", null, -1, Integer.MIN_VALUE))
            put("/work/activity/PendingReviewActivity", RouteMeta.build(RouteType.ACTIVITY, PendingReviewActivity::class.java, "/work/activity/pendingreviewactivity", "work", null, -1, Integer.MIN_VALUE))
            put("/work/activity/ReferrerListSelectActivity", RouteMeta.build(RouteType.ACTIVITY, ReferrerListSelectActivity::class.java, "/work/activity/referrerlistselectactivity", "work", null, -1, Integer.MIN_VALUE))
            put("/work/activity/TransferReviewActivity", RouteMeta.build(RouteType.ACTIVITY, TransferReviewActivity::class.java, "/work/activity/transferreviewactivity", "work", null, -1, Integer.MIN_VALUE))
            // This is the only key that does not repeat its class name: callers reach
            // VideoSingleActivity through /work/videoSingleDetail. It comes last because lowercase
            // v sorts after the a of /activity/.
            put("/work/videoSingleDetail", RouteMeta.build(RouteType.ACTIVITY, VideoSingleActivity::class.java, "/work/videosingledetail", "work", null, -1, Integer.MIN_VALUE))
        }

    }
}
