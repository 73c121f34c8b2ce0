/*
 * Exercises the collaborative chat screens against the test backend. openTeamChat logs in, opens
 * the linkage hub through CollaborativeServiceImp, waits for the IM login and the group list, taps
 * the named team and returns the ChatGroupActivity it started. ImCloud holds the messages for each
 * session: tests read its history and deliver messages as other accounts. Helpers collect the
 * visible texts under a view, tap entries of the more panel or of a long-press menu, and send text
 * through the input's send action. The tests cover sending, reply and recall, removal from a
 * group, topic-gated uploads, file fetch and open, the image size limit, video-call cards and
 * one-to-one chat.
 */
package com.dravator.collaborative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alivc.rtc.AliRtcEngine;
import com.dravator.basic.BackendTestBase;
import com.dravator.basic.Screen;
import com.dravator.collaborative.service.CollaborativeServiceImp;
import com.dravator.collaborative.ui.activity.ChatGroupActivity;
import com.dravator.collaborative.ui.activity.ChatGroupMessageActivity;
import com.dravator.collaborative.ui.activity.ChatSingleActivity;
import com.dravator.collaborative.ui.activity.CollaborativeLinkageActivity;
import com.dravator.collaborative.ui.activity.FileReaderActivity;
import com.dravator.collaborative.ui.fragment.CollaborativeGroupFragment;
import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import xiaoyu.XiaoYuManager;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends BackendTestBase {
    /** Opens a team chat as the user taps it in the hub's group list. */
    private ChatGroupActivity openTeamChat(String userId, String team) throws Exception {
        // The session token follows the backend's seed pattern for each user id.
        logInAs(userId, "seed-session-" + userId);
        CollaborativeServiceImp service = new CollaborativeServiceImp();
        service.init(RuntimeEnvironment.getApplication());
        service.openLinkageTab(1);
        // Waits until the IM reports this user's login id and an activity has been started.
        waitFor(() -> userId.equals(XiaoYuManager.INSTANCE.getLoginId()) && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        CollaborativeLinkageActivity hub = openStarted(CollaborativeLinkageActivity.class);
        RecyclerView list = null;
        for (androidx.fragment.app.Fragment page : hub.getSupportFragmentManager().getFragments()) {
            if (page instanceof CollaborativeGroupFragment) list = ((CollaborativeGroupFragment) page).recyclerView;
        }
        // Copied into an effectively final variable so the lambdas below can use it.
        RecyclerView groups = list;
        waitFor(() -> texts(groups).contains(team));
        // Taps the first row whose texts include the team name.
        for (int i = 0; i < groups.getChildCount(); i++) {
            if (texts(groups.getChildAt(i)).contains(team)) {
                Screen.tap(groups.getChildAt(i));
                break;
            }
        }
        // Runs the tap's posted work so the chat activity's start is recorded before openStarted
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return openStarted(ChatGroupActivity.class);
    }

    /** The topic that the chat's page has loaded, if any (its status decides what may be uploaded). */
    private static Object topicOf(ChatGroupActivity chat) {
        // Returns the topic of the first BaseChatFragment; it stays null until the page has loaded
        // it, which tests wait on.
        for (androidx.fragment.app.Fragment page : chat.getSupportFragmentManager().getFragments()) {
            if (page instanceof com.dravator.collaborative.ui.fragment.BaseChatFragment) {
                return ((com.dravator.collaborative.ui.fragment.BaseChatFragment) page).getTopicInfo();
            }
        }
        return null;
    }

    /** The texts shown under a view, its window laid out at 480x800. */
    private static List<String> texts(View view) {
        // Starting from a RecyclerView, the whole window is laid out first so its rows are bound
        // and have children to read.
        if (view instanceof RecyclerView) Screen.layOut(view.getRootView());
        List<String> texts = new ArrayList<>();
        // Only a TextView's own visibility is checked here, not that of its parents.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static RecyclerView messages(Activity chat) {
        return chat.findViewById(R.id.messageView);
    }

    private static IMMessage last(String session) {
        // The session's history must not be empty, or get throws.
        List<IMMessage> history = ImCloud.history(session);
        return history.get(history.size() - 1);
    }

    /** Taps an action of the input bar's "more" panel. */
    private static void action(Activity chat, String label) {
        // Opens the panel, then lays out the decor view so the action rows exist; every row whose
        // text equals the label is tapped, and each row is assumed to be a TextView.
        Screen.tap(chat.findViewById(R.id.chat_message_more));
        RecyclerView actions = chat.findViewById(R.id.chat_message_action_container);
        Screen.layOut(chat.getWindow().getDecorView());
        for (int i = 0; i < actions.getChildCount(); i++) {
            if (((TextView) actions.getChildAt(i)).getText().toString().equals(label)) Screen.tap(actions.getChildAt(i));
        }
    }

    private static void send(Activity chat, String text) {
        EditText input = chat.findViewById(R.id.chat_message_input_et);
        // The tap gives the field focus before the text is set and the IME send action fires; the
        // idle then runs the posted send work.
        Screen.tap(input);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void teamChatShowsTheHistoryAndSendsAText() throws Exception {
        ChatGroupActivity chat = openTeamChat("1", "编辑部工作群");
        waitFor(() -> texts(messages(chat)).contains("编辑部工作群")); // the team's creation notice
        send(chat, "今晚八点交稿");
        assertEquals("今晚八点交稿", last("g1").getContent());
        // im-1 is user 1's IM account, so the message went out as the logged-in user.
        assertEquals("im-1", last("g1").getFromAccount());
        waitFor(() -> texts(messages(chat)).contains("今晚八点交稿"));

        // Delivers a text into g1 from im-2, as if it were received from another member.
        ImCloud.deliver(com.netease.nimlib.sdk.msg.MessageBuilder.createTextMessage("g1",
                com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.Team, "收到"), "im-2");
        waitFor(() -> texts(messages(chat)).contains("收到"));
        for (int i = 1; i <= 12; i++) send(chat, "第" + i + "条"); // the list scrolls between the title and the input
        waitFor(() -> texts(messages(chat)).contains("第12条"));
        EditText input = chat.findViewById(R.id.chat_message_input_et);
        assertTrue(input.getWidth() > 400 && input.getHint().length() > 0); // the row's width, with a hint
        assertNotNull(((ImageView) chat.findViewById(R.id.chat_message_more)).getDrawable());

        View info = ((ViewGroup) chat.findViewById(R.id.chat_view_title)).getChildAt(2); // "more"
        Screen.tap(info);
        assertTrue(info.getHeight() >= 40); // a control to find, with its word
        assertEquals("群聊信息", ((TextView) info).getText().toString());
        // The title's info control opens the group info screen for a result.
        assertEquals(ChatGroupMessageActivity.class.getName(),
                shadowOf(chat).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** The last message's menu entry. */
    private static TextView menuEntry(RecyclerView list, String label) {
        // Long-presses the last child, the newest visible message, and searches the popup's
        // entries; it throws if no entry has the label.
        list.getChildAt(list.getChildCount() - 1).performLongClick();
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (((TextView) menu.getChildAt(i)).getText().toString().equals(label)) return (TextView) menu.getChildAt(i);
        }
        throw new AssertionError("no " + label);
    }

    @Test
    public void aMessageIsRepliedToThenRecalledFromItsMenu() throws Exception {
        ChatGroupActivity chat = openTeamChat("1", "编辑部工作群");
        send(chat, "错别字");
        RecyclerView list = messages(chat);
        waitFor(() -> texts(list).contains("错别字"));
        View close = chat.findViewById(R.id.iv_reply_close);
        assertEquals(false, close.isShown()); // no reply open
        // Reply opens the reply bar, whose close control is then tapped and must hide it again.
        menuEntry(list, "回复").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screen.tap(close);
        assertEquals(false, close.isShown());

        TextView recall = menuEntry(list, "撤回");
        recall.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // After confirming the recall, the message is gone both from the list and from the
        // session's history.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, texts(list).contains("错别字"));
        assertEquals(false, ImCloud.history("g1").stream().anyMatch(m -> "错别字".equals(m.getContent())));
    }

    @Test
    public void removedFromTheGroupWhileItsChatIsOpen() throws Exception {
        ChatGroupActivity chat = openTeamChat("2", "编辑部工作群");
        // the leader removes this member from his phone
        HttpURLConnection remove = (HttpURLConnection) new URL(server.url() + "group/deleteNewGroupUser?groupId=g1&userIds=2").openConnection();
        // The POST carries the session token of user 1, who leads the group.
        remove.setRequestMethod("POST");
        remove.setRequestProperty("token", "seed-session-1");
        assertEquals(200, remove.getResponseCode());
        // The removed member's open chat shows a dialog, and its positive button must finish the
        // chat.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("你已被移出该群", ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        Screen.tap(dialog.findViewById(R.id.tv_dialog_positive));
        waitFor(chat::isFinishing);
    }

    @Test
    public void aTopicTakesFilesOnlyWhileInProgress() throws Exception {
        // Storage permission is granted so the file action reaches the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ChatGroupActivity done = openTeamChat("2", "旧城记忆选题");
        waitFor(() -> topicOf(done) != null);
        action(done, "文件");
        // The first topic is not in progress, so the upload is refused with a toast.
        assertEquals("话题执行中才能上传文件", toastText());

        ChatGroupActivity chat = openTeamChat("2", "城市更新选题");
        waitFor(() -> topicOf(chat) != null);
        action(chat, "文件");
        ShadowActivity shadow = shadowOf(chat);
        // The picker asks for a document; the test writes a small PDF and returns its file URI as
        // the result.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        File pdf = new File(chat.getCacheDir(), "Q3 采访提纲.pdf");
        java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        // The backend's record of group g3 gains attachments once the upload lands, and the newest
        // g3 message is a file.
        waitFor(() -> server.group("g3").has("attachments"));
        assertEquals(MsgTypeEnum.file, last("g3").getMsgType());
        waitFor(() -> texts(messages(chat)).contains("Q3 采访提纲.pdf")); // the file card
        RecyclerView list = messages(chat);
        // Tapping the newest row, the file card, opens the reader.
        Screen.tap(list.getChildAt(list.getChildCount() - 1));
        // the reader fetches the file from where the IM keeps it, under its name with a space and Chinese
        FileReaderActivity reader = openStarted(FileReaderActivity.class);
        // The fetched copy is expected under the yunxin folder of external files, named by the
        // attachment's md5.
        File fetched = new File(reader.getExternalFilesDir("yunxin"), ((FileAttachment) last("g3").getAttachment()).getMd5());
        waitFor(fetched::exists);
        assertEquals("%PDF-1.4", new String(java.nio.file.Files.readAllBytes(fetched.toPath())));
    }

    /** A file that 王五 sends to the topic's team from his phone: the IM keeps it on the server, and here it has only its address. */
    private static IMMessage receivedFile(String name, String text) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        java.nio.file.Files.write(file.toPath(), text.getBytes("UTF-8"));
        // The message is built from a real file, delivered from im-3, and then loses its local
        // path.
        IMMessage message = MessageBuilder.createFileMessage("g3", SessionTypeEnum.Team, file, name);
        ImCloud.deliver(message, "im-3");
        ((FileAttachment) message.getAttachment()).setPath(null);
        return message;
    }

    private static View row(RecyclerView list, String text) {
        // Returns the first row whose texts contain the given text, or fails the test.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void aReceivedFileIsFetchedThenOpensInTheReader() throws Exception {
        IMMessage plan = receivedFile("采访安排.docx", "周三上午九点，市规划馆");
        IMMessage gone = receivedFile("旧稿.docx", "初稿");
        ((FileAttachment) gone.getAttachment()).setUrl(server.url() + "collab/files/gone/旧稿.docx"); // no longer kept
        ChatGroupActivity chat = openTeamChat("2", "城市更新选题");
        RecyclerView list = messages(chat);
        waitFor(() -> texts(list).contains("旧稿.docx"));
        Screen.tap(row(list, "采访安排.docx"));
        // The first tap only starts the fetch; the attachment turns transferred once it lands.
        waitFor(() -> plan.getAttachStatus() == AttachStatusEnum.transferred);
        shadowOf(Looper.getMainLooper()).idle(); // the row shows the fetch's end before it is tapped again
        Screen.tap(row(list, "采访安排.docx"));
        FileReaderActivity reader = openStarted(FileReaderActivity.class);
        // The reader receives the attachment as the serializable KEY_DATA extra, and its path
        // points at the fetched copy with the sent text.
        FileAttachment opened = (FileAttachment) reader.getIntent().getSerializableExtra("KEY_DATA");
        assertEquals("周三上午九点，市规划馆", new String(java.nio.file.Files.readAllBytes(new File(opened.getPath()).toPath()), "UTF-8"));

        Screen.tap(row(list, "旧稿.docx"));
        // The second file's URL points to a location the backend no longer keeps, so its fetch
        // ends in fail.
        waitFor(() -> gone.getAttachStatus() == AttachStatusEnum.fail);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row(list, "旧稿.docx").findViewById(com.netease.yunxin.kit.chatkit.ui.R.id.tvStatus).isShown()); // the failed mark
    }

    @Test
    public void anImageOverTenMegabytesIsNotSent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ChatGroupActivity chat = openTeamChat("2", "城市更新选题");
        waitFor(() -> topicOf(chat) != null);
        // The size of g3's history is taken first, so the test can prove afterwards that nothing
        // was added.
        int before = ImCloud.history("g3").size();
        action(chat, "素材");
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        File big = new File(chat.getCacheDir(), "现场.jpg");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // 10 * 1024 * 1024 + 1 = 10485761 bytes, one byte over a ten-megabyte limit.
            file.setLength(10 * 1024 * 1024 + 1);
        }
        Intent data = new Intent();
        // The picked image comes back as ClipData rather than as the intent's data.
        data.setClipData(android.content.ClipData.newRawUri("", Uri.fromFile(big)));
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("图片不能大于10M", toastText());
        assertEquals(before, ImCloud.history("g3").size());
    }

    @Test
    public void aVideoCallCardIsSentAndJoined() throws Exception {
        ChatGroupActivity chat = openTeamChat("1", "选题讨论群");
        waitFor(() -> texts(messages(chat)).contains("选题讨论群"));
        action(chat, "视频通话");
        waitFor(() -> texts(messages(chat)).contains("标题：张三发起的视频通话"));
        // The newest g2 message carries a VideoCallAttachment, checked by its type value.
        assertEquals(1002, ((com.dravator.collaborative.utils.attachment.VideoCallAttachment) last("g2").getAttachment()).getType());
        RecyclerView list = messages(chat);
        // Tapping join on the newest card must leave the RTC engine in a call.
        Screen.tap(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_join));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AliRtcEngine.getInstance(chat).isInCall());
    }

    @Test
    public void oneToOneChatByItsRoute() throws Exception {
        logInAs("1", "seed-session-1");
        CollaborativeServiceImp service = new CollaborativeServiceImp();
        service.init(RuntimeEnvironment.getApplication());
        // After the hub opens, the one-to-one chat is opened directly by its router path with the
        // peer's IM account.
        service.openLinkageTab(2);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        openStarted(CollaborativeLinkageActivity.class);
        ARouter.getInstance().build("/collaborative/ChatSingleActivity").withString("chat_account_id", "im-2").navigation();
        ChatSingleActivity chat = openStarted(ChatSingleActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(chat.findViewById(R.id.chat_view_title)).contains("李四"));
        send(chat, "稿子收到了吗");
        // The last message across all sessions is the one just sent; in a one-to-one chat its
        // session id is the peer's account.
        IMMessage sent = ImCloud.all().get(ImCloud.all().size() - 1);
        assertEquals("im-2", sent.getSessionId());
        waitFor(() -> texts(messages(chat)).contains("稿子收到了吗"));
        View back = ((ViewGroup) chat.findViewById(R.id.chat_view_title)).getChildAt(0);
        // The title's first child is the back control; it must be at least 48x48 and carry a back
        // label.
        assertTrue(back.getWidth() >= 48 && back.getHeight() >= 48 && ((TextView) back).getText().toString().contains("返回"));
        Screen.tap(back);
        assertTrue(chat.isFinishing());
    }
}
