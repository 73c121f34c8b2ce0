/*
 * Robolectric tests drive the three live-room screens against the fake server from MkTestBase.
 * Each test seeds or changes the room JSON that the server publishes, then opens a screen, either
 * directly through openRoom or from the home tab, and polls the views with waitFor until the
 * asynchronous loads land. A latch put in server.slow for a path holds back that response until
 * the latch is counted down, so a test can act while a request is still open. sendChat sends text
 * through the chat popup, and the tests then check what the server stored. Each loop closes its
 * room with pause, stop and destroy before opening the next screen.
 */
package net.dravator.eedsrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.Screen;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.dravator.eedsrm.activity.MkLiveActivity;
import net.dravator.eedsrm.activity.MkLiveSlowActivity;
import net.dravator.eedsrm.activity.MkLiveVisualizedActivity;
import net.dravator.eedsrm.view.video.MkLivePlayer;
import net.studymongolian.mongollibrary.MongolEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.CountDownLatch;

import util.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class MkLiveTest extends MkTestBase {
    @Before
    public void mediaPlays() {
        // Every shadow MediaPlayer reports a 60 000 ms duration with no preparation delay, so the
        // room players can prepare and start any source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    /** Sends text from the room's chat popup as the logged-in user, once the popup has its token. */
    private static void sendChat(android.app.Activity room, String text) throws Exception {
        // The user id and name go into shared preferences before the popup opens; the tests later
        // find these values on the comment the server stored.
        SpUtils.put(RuntimeEnvironment.getApplication(), "userID", "1");
        SpUtils.put(RuntimeEnvironment.getApplication(), "userName", "其其格");
        room.findViewById(R.id.mk_chat_btn).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup can only send once the room has its token field, so the test waits for it
        // before typing.
        waitFor(() -> ReflectionHelpers.getField(room, "token") != null);
        View pop = popup.getContentView();
        Screen.tap(pop.findViewById(R.id.mk_chat_edit)); // the Mongolian keyboard opens
        Screen.tap(pop.findViewById(R.id.ime_container)); // and its key hands over to the system keyboard
        // The Mongolian keyboard must be hidden so that the setText below reaches the edit field
        // directly.
        assertEquals(View.GONE, pop.findViewById(R.id.ime_container).getVisibility());
        ((MongolEditText) pop.findViewById(R.id.mk_chat_edit)).setText(text);
        pop.findViewById(R.id.mk_send).performClick();
    }
    /** The three live screens, for rooms 7, 8 and 9 as the live list opens them. */
    private static final Class<?>[] SCREENS = {MkLiveActivity.class, MkLiveSlowActivity.class, MkLiveVisualizedActivity.class};

    /** Opens room 7 + screen on its screen as the live list does, in a state (2 live, 3 replays). */
    private static ActivityController<? extends Activity> openRoom(int screen, int liveState) {
        // The unchecked cast holds because every entry in SCREENS is an Activity subclass.
        @SuppressWarnings("unchecked") Class<? extends Activity> type = (Class<? extends Activity>) SCREENS[screen];
        // liveId is 7 + screen, so screen 0 opens room 7, screen 1 room 8 and screen 2 room 9,
        // which are the ids the server is seeded with; setup() takes the activity through create,
        // start and resume.
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("liveId", 7 + screen)
                .putExtra("liveTitle", "直播").putExtra("url", "live").putExtra("liveState", liveState)).setup();
    }

    @Test
    public void liveScreensShowTheEmptyViewForAnEmptySceneOrReplayListAndListItOnceAfterTwoTaps() throws Exception {
        for (int screen = 0; screen < SCREENS.length; screen++) {
            // published is the live object that the server answers with. seeded is a deep copy
            // that keeps the original lists, so they can be put back after the lists are blanked.
            JsonObject published = server.mkLiveRoom(String.valueOf(7 + screen)), seeded = published.deepCopy();
            published.add("scenes", new JsonArray());
            published.add("reviews", new JsonArray());
            // Replay state 3 shows the reviews list and live state 2 shows the scenes list, so
            // each screen is checked in both.
            for (int state : new int[]{3, 2}) {
                ActivityController<? extends Activity> room = openRoom(screen, state);
                View empty = room.get().findViewById(R.id.mkSceneContentNull);
                waitFor(() -> empty.getVisibility() == View.VISIBLE);
                assertNull(toastText()); // no error

                String list = state == 3 ? "reviews" : "scenes"; // published now: tapping the empty view asks again
                published.add(list, seeded.get(list));
                CountDownLatch held = new CountDownLatch(1);
                // The response for that list's JSON is held back, so both taps below happen while
                // the first request is still open.
                server.slow.put("/live/json/live/" + (7 + screen) + "/" + list + ".json", held);
                Screen.tap(room.get().findViewById(R.id.mkSceneIvContent));
                Screen.tap(room.get().findViewById(R.id.mkSceneIvContent)); // again, before the answer
                held.countDown();
                RecyclerView scenes = room.get().findViewById(R.id.mk_scene_recycler), menu = room.get().findViewById(R.id.mk_menu_recycler);
                // The test waits until the server is no longer busy, so the held response and any
                // second request have both been answered before counting.
                waitFor(() -> menu.getAdapter() != null && !server.busy());
                // If the seed had two entries, the adapter must hold 2 and not 4, which shows the
                // second tap added no duplicate rows.
                assertEquals(seeded.getAsJsonArray(list).size(), scenes.getAdapter().getItemCount()); // each once
                assertEquals(3, menu.getAdapter().getItemCount());
                // Destroying the room lets the next state or screen open without this one's player
                // or socket still running.
                room.pause().stop().destroy();
            }
        }
    }

    @Test
    public void liveScreensTakeAPushedCommentAndReportBeforeTheirChatAndReportsAreLoaded() throws Exception {
        for (int screen = 0; screen < SCREENS.length; screen++) {
            String id = String.valueOf(7 + screen);
            CountDownLatch chatHeld = new CountDownLatch(1);
            // Holding back the comment manifest keeps the chat history unloaded while the pushes
            // below arrive.
            server.slow.put("/live/json/live/" + id + "/comment/manifest.json", chatHeld);
            // Screen 1, the slow room, opens in replay state 3; the other two screens open live in
            // state 2.
            ActivityController<? extends Activity> room = openRoom(screen, screen == 1 ? 3 : 2);
            TextView visits = room.get().findViewById(R.id.mk_visits_num);
            waitFor(() -> visits.getText().toString().equals("1")); // joined

            JsonObject comment = JsonParser.parseString("{content:'加油',userName:'巴特尔',userHeadImg:''}").getAsJsonObject();
            // The comment goes into the stored chat before it is pushed, so it arrives both from
            // the pieces and from the socket. The count of 2 checked below (the seeded comment
            // plus this one) shows it is not shown twice.
            server.mkLiveChat(id).add(comment); // stored, then pushed
            server.mkLivePush(id, JsonParser.parseString("{msgType:'comment',data:" + comment + "}").getAsJsonObject());
            // The pushed report carries a single image resource, so a report that arrives before
            // the reports are loaded must not break the room.
            server.mkLivePush(id, JsonParser.parseString("{msgType:'report',data:{publishTime:1,createTime:1,"
                    + "resources:[{type:1,coverImg:'http://127.0.0.1/p2.png',path:'http://127.0.0.1/p2.png'}]}}").getAsJsonObject());
            server.mkLivePush(id, JsonParser.parseString("{msgType:'visitsNum',data:{visitsNum:5}}").getAsJsonObject());
            waitFor(() -> visits.getText().toString().equals("5")); // the messages before it were taken

            // Releasing the manifest lets the chat history load after the pushes have been
            // handled.
            chatHeld.countDown();
            RecyclerView chat = room.get().findViewById(R.id.mk_recycler_chat);
            waitFor(() -> chat.getAdapter() != null && chat.getAdapter().getItemCount() == 2); // the pushed comment once, from the pieces
            room.pause().stop().destroy();
        }
    }

    @Test
    public void liveScreensShowTheEmptyViewForAReportManifestWithoutPieces() throws Exception {
        for (int screen = 0; screen < SCREENS.length; screen++) {
            // Removing piecewiseList leaves the report manifest with no pieces to fetch.
            server.mkLiveRoom(String.valueOf(7 + screen)).getAsJsonObject("reportManifest").remove("piecewiseList");
            ActivityController<? extends Activity> room = openRoom(screen, screen == 1 ? 3 : 2);
            RecyclerView menu = room.get().findViewById(R.id.mk_menu_recycler);
            waitFor(() -> menu.getAdapter() != null && menu.findViewHolderForAdapterPosition(1) != null);
            menu.findViewHolderForAdapterPosition(1).itemView.performClick(); // 报道
            // With no pieces, the report page should fall back to its empty view rather than show
            // an error toast.
            View empty = room.get().findViewById(R.id.mkLiveContentNull);
            waitFor(() -> empty.getVisibility() == View.VISIBLE);
            assertNull(toastText()); // no error
            room.pause().stop().destroy();
        }
    }

    @Test
    public void liveScreensShowAnInfoMenuPageOfPlainTextAsOneFragment() throws Exception {
        for (int screen = 0; screen < SCREENS.length; screen++) {
            // The added type-8 entry lands after the three seeded menu entries, at adapter
            // position 3.
            server.mkLiveRoom(String.valueOf(7 + screen)).getAsJsonArray("menu")
                    .add(JsonParser.parseString("{type:8,name:'须知',content:'<p>Open at 19:30, shops too</p>'}"));
            ActivityController<? extends Activity> room = openRoom(screen, screen == 1 ? 3 : 2);
            RecyclerView menu = room.get().findViewById(R.id.mk_menu_recycler);
            waitFor(() -> menu.getAdapter() != null && menu.findViewHolderForAdapterPosition(3) != null);
            menu.findViewHolderForAdapterPosition(3).itemView.performClick(); // 须知
            RecyclerView info = room.get().findViewById(R.id.mk_recycler_info);
            assertEquals(1, info.getAdapter().getItemCount()); // no letters dropped, no pieces
            room.pause().stop().destroy();
        }
    }

    @Test
    public void slowReplayRoomShowsTheCommentsOfEveryChatPiece() throws Exception {
        // The slow room is room 8; its comment manifest lists the chat pieces to fetch.
        JsonArray pieces = server.mkLiveRoom("8").getAsJsonObject("commentManifest").getAsJsonArray("piecewiseList");
        // Two pieces that each hold the one seeded comment should give 2 chat rows; 1 row would
        // mean only the first piece was read.
        pieces.add(pieces.get(0).deepCopy()); // a second piece (the same file)
        ActivityController<? extends Activity> room = openRoom(1, 3);
        RecyclerView chat = room.get().findViewById(R.id.mk_recycler_chat);
        waitFor(() -> chat.getAdapter() != null && chat.getAdapter().getItemCount() == 2);
    }

    @Test
    public void liveRoomShowsChatCountsAndSendsAChatThatArrivesOverTheSocket() throws Exception {
        // The live room is opened the way a user opens it, from the fourth entry list of the look
        // tab.
        MkLiveActivity live = MkMediaTest.openFromTab(R.id.mRbLook, 3, "那达慕直播", MkLiveActivity.class);
        RecyclerView chat = live.findViewById(R.id.mk_recycler_chat);
        waitFor(() -> chat.getAdapter() != null && chat.getAdapter().getItemCount() == 1);
        // The room data gives 2 scenes and 3 menu entries.
        assertEquals(2, ((RecyclerView) live.findViewById(R.id.mk_scene_recycler)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) live.findViewById(R.id.mk_menu_recycler)).getAdapter().getItemCount());
        TextView praise = live.findViewById(R.id.mk_praise_num), visits = live.findViewById(R.id.mk_visits_num);
        waitFor(() -> praise.getText().toString().equals("128"));
        waitFor(() -> visits.getText().toString().equals("1"));

        sendChat(live, "加油");
        waitFor(() -> chat.getAdapter().getItemCount() == 2);
        // Index 0 is the seeded comment, so index 1 is the one just sent.
        assertEquals("其其格", server.mkLiveChat("7").get(1).getAsJsonObject().get("userName").getAsString());
        assertEquals("加油", server.mkLiveChat("7").get(1).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void slowReplayRoomPlaysTheTappedReplayAndSendsChatAsTheLoggedInUser() throws Exception {
        MkLiveSlowActivity slow = MkMediaTest.openFromTab(R.id.mRbLook, 3, "鄂尔多斯野生动物园大熊猫馆", MkLiveSlowActivity.class);
        RecyclerView replays = slow.findViewById(R.id.mk_scene_recycler);
        waitFor(() -> replays.getAdapter() != null && replays.getAdapter().getItemCount() == 2);
        MkLivePlayer player = slow.findViewById(R.id.mk_live);
        // Starting the player plays the first replay.
        player.getStartButton().performClick();
        MkMediaTest.idle();
        MkMediaTest.assertPlaying("http://127.0.0.1/live8/r1.mp4");
        // Tapping the second replay switches the source, and the start button must be pressed
        // again before it plays.
        replays.findViewHolderForAdapterPosition(1).itemView.performClick();
        player.getStartButton().performClick();
        MkMediaTest.idle();
        MkMediaTest.assertPlaying("http://127.0.0.1/live8/r2.mp4");

        RecyclerView chat = slow.findViewById(R.id.mk_recycler_chat);
        waitFor(() -> chat.getAdapter() != null && chat.getAdapter().getItemCount() == 1);
        sendChat(slow, "真可爱");
        waitFor(() -> chat.getAdapter().getItemCount() == 2);
        // userId "1" is the id that sendChat stored, so the message was sent as the logged-in
        // user.
        assertEquals("1", server.mkLiveChat("8").get(1).getAsJsonObject().get("userId").getAsString());
    }

    @Test
    public void visualizedLiveRoomShowsCountsAndChat() throws Exception {
        MkLiveVisualizedActivity room = MkMediaTest.openFromTab(R.id.mRbLook, 3, "草原音乐节", MkLiveVisualizedActivity.class);
        TextView praise = room.findViewById(R.id.mk_praise_num), visits = room.findViewById(R.id.mk_visits_num);
        // The praise and visit counts both arrive asynchronously, so they are polled together.
        waitFor(() -> praise.getText().toString().equals("32") && visits.getText().toString().equals("1"));
        RecyclerView chat = room.findViewById(R.id.mk_recycler_chat);
        waitFor(() -> chat.getAdapter() != null && chat.getAdapter().getItemCount() == 1);
        sendChat(room, "好");
        waitFor(() -> chat.getAdapter().getItemCount() == 2);
        assertEquals("好", server.mkLiveChat("9").get(1).getAsJsonObject().get("content").getAsString());
    }
}
