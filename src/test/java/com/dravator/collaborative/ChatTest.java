package com.dravator.collaborative;

import static org.junit.Assert.assertEquals;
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alivc.rtc.AliRtcEngine;
import com.dravator.basic.BackendTestBase;
import com.dravator.collaborative.service.CollaborativeServiceImp;
import com.dravator.collaborative.ui.activity.ChatGroupActivity;
import com.dravator.collaborative.ui.activity.ChatGroupMessageActivity;
import com.dravator.collaborative.ui.activity.ChatSingleActivity;
import com.dravator.collaborative.ui.activity.CollaborativeLinkageActivity;
import com.dravator.collaborative.ui.fragment.CollaborativeGroupFragment;
import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import xiaoyu.XiaoYuManager;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends BackendTestBase {
    /** Opens a team chat as the user taps it in the hub's group list. */
    private ChatGroupActivity openTeamChat(String userId, String team) throws Exception {
        logInAs(userId, "seed-session-" + userId);
        CollaborativeServiceImp service = new CollaborativeServiceImp();
        service.init(RuntimeEnvironment.getApplication());
        service.openLinkageTab(1);
        waitFor(() -> userId.equals(XiaoYuManager.INSTANCE.getLoginId()) && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        CollaborativeLinkageActivity hub = openStarted(CollaborativeLinkageActivity.class);
        RecyclerView list = null;
        for (androidx.fragment.app.Fragment page : hub.getSupportFragmentManager().getFragments()) {
            if (page instanceof CollaborativeGroupFragment) list = ((CollaborativeGroupFragment) page).recyclerView;
        }
        RecyclerView groups = list;
        waitFor(() -> texts(groups).contains(team));
        for (int i = 0; i < groups.getChildCount(); i++) {
            if (texts(groups.getChildAt(i)).contains(team)) groups.getChildAt(i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return openStarted(ChatGroupActivity.class);
    }

    /** The topic that the chat's page has loaded, if any (its status decides what may be uploaded). */
    private static Object topicOf(ChatGroupActivity chat) {
        for (androidx.fragment.app.Fragment page : chat.getSupportFragmentManager().getFragments()) {
            if (page instanceof com.dravator.collaborative.ui.fragment.BaseChatFragment) {
                return ((com.dravator.collaborative.ui.fragment.BaseChatFragment) page).getTopicInfo();
            }
        }
        return null;
    }

    /** The texts shown under a view, laid out on a phone's screen. */
    private static List<String> texts(View view) {
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
        List<String> texts = new ArrayList<>();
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
        List<IMMessage> history = ImCloud.history(session);
        return history.get(history.size() - 1);
    }

    /** Taps an action of the input bar's "more" panel. */
    private static void action(Activity chat, String label) {
        chat.findViewById(R.id.chat_message_more).performClick();
        RecyclerView actions = chat.findViewById(R.id.chat_message_action_container);
        actions.measure(0, 0);
        actions.layout(0, 0, 1080, 200);
        for (int i = 0; i < actions.getChildCount(); i++) {
            if (((TextView) actions.getChildAt(i)).getText().toString().equals(label)) actions.getChildAt(i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void send(Activity chat, String text) {
        EditText input = chat.findViewById(R.id.chat_message_input_et);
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
        assertEquals("im-1", last("g1").getFromAccount());
        waitFor(() -> texts(messages(chat)).contains("今晚八点交稿"));

        ImCloud.deliver(com.netease.nimlib.sdk.msg.MessageBuilder.createTextMessage("g1",
                com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.Team, "收到"), "im-2");
        waitFor(() -> texts(messages(chat)).contains("收到"));

        ((ViewGroup) chat.findViewById(R.id.chat_view_title)).getChildAt(2).performClick(); // "more"
        assertEquals(ChatGroupMessageActivity.class.getName(),
                shadowOf(chat).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aMessageIsRecalledFromItsMenu() throws Exception {
        ChatGroupActivity chat = openTeamChat("1", "编辑部工作群");
        send(chat, "错别字");
        RecyclerView list = messages(chat);
        waitFor(() -> texts(list).contains("错别字"));
        list.getChildAt(list.getChildCount() - 1).performLongClick();
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView recall = (TextView) menu.getChildAt(menu.getChildCount() - 1);
        assertEquals("撤回", recall.getText().toString());
        recall.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, texts(list).contains("错别字"));
        assertEquals(false, ImCloud.history("g1").stream().anyMatch(m -> "错别字".equals(m.getContent())));
    }

    @Test
    public void aTopicTakesFilesOnlyWhileInProgress() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ChatGroupActivity done = openTeamChat("2", "旧城记忆选题");
        waitFor(() -> topicOf(done) != null);
        action(done, "文件");
        assertEquals("话题执行中才能上传文件", toastText());

        ChatGroupActivity chat = openTeamChat("2", "城市更新选题");
        waitFor(() -> topicOf(chat) != null);
        action(chat, "文件");
        ShadowActivity shadow = shadowOf(chat);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        File pdf = new File(chat.getCacheDir(), "采访提纲.pdf");
        java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        waitFor(() -> server.group("g3").has("attachments"));
        assertEquals(MsgTypeEnum.file, last("g3").getMsgType());
        waitFor(() -> texts(messages(chat)).contains("采访提纲.pdf")); // the file card
        RecyclerView list = messages(chat);
        list.getChildAt(list.getChildCount() - 1).performClick();
        assertEquals(com.dravator.collaborative.ui.activity.FileReaderActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anImageOverTenMegabytesIsNotSent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ChatGroupActivity chat = openTeamChat("2", "城市更新选题");
        waitFor(() -> topicOf(chat) != null);
        int before = ImCloud.history("g3").size();
        action(chat, "素材");
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        File big = new File(chat.getCacheDir(), "现场.jpg");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            file.setLength(10 * 1024 * 1024 + 1);
        }
        Intent data = new Intent();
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
        assertEquals(1002, ((com.dravator.collaborative.utils.attachment.VideoCallAttachment) last("g2").getAttachment()).getType());
        RecyclerView list = messages(chat);
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_join).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AliRtcEngine.getInstance(chat).isInCall());
    }

    @Test
    public void oneToOneChatByItsRoute() throws Exception {
        logInAs("1", "seed-session-1");
        CollaborativeServiceImp service = new CollaborativeServiceImp();
        service.init(RuntimeEnvironment.getApplication());
        service.openLinkageTab(2);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        openStarted(CollaborativeLinkageActivity.class);
        ARouter.getInstance().build("/collaborative/ChatSingleActivity").withString("chat_account_id", "im-2").navigation();
        ChatSingleActivity chat = openStarted(ChatSingleActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(chat.findViewById(R.id.chat_view_title)).contains("李四"));
        send(chat, "稿子收到了吗");
        IMMessage sent = ImCloud.all().get(ImCloud.all().size() - 1);
        assertEquals("im-2", sent.getSessionId());
        waitFor(() -> texts(messages(chat)).contains("稿子收到了吗"));
    }
}
