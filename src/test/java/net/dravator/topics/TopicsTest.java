/*
 * Exercises the topics module's screens end to end under Robolectric, against the server object
 * that BackendTestBase provides. The tests cover a user's page (follow, unfollow, share, and
 * hiding one's own lists) and a plate's post feed (paging, switching plate through the
 * change-plate screen, and a closed plate). They also cover the plate and topic picker dialogs,
 * with and without a reachable backend. Screens are opened through their ARouter routes.
 * Robolectric only records an activity start, so openStarted then builds the activity that was
 * asked for. The no-backend tests point the stored base URL at port 1 of the local host, so every
 * request fails and the error states show.
 */
package net.dravator.topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.BackendTestBase;
import com.dravator.basic.dao.db.AppDataBase;
import com.dravator.basic.dao.model.response.community.CommunityChannelBean;
import com.dravator.basic.dao.model.response.strait.TopicData;
import com.dravator.basic.me.activity.LoginByPhoneActivity;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import net.dravator.topics.activity.CommunityChangePlateActivity;
import net.dravator.topics.activity.UserPageActivity;
import net.dravator.topics.databinding.TopicFragmentPostlistBinding;
import net.dravator.topics.fragment.ChangePlateFragment;
import net.dravator.topics.fragment.InteractionTopicFragment;
import net.dravator.topics.widget.dialog.ChoosePlateDialog;
import net.dravator.topics.widget.dialog.ChooseTopicDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopicsTest extends BackendTestBase {
    /**
     * Measures the list at exactly 1000 by 3000 px and lays it out. The RecyclerView then creates
     * and positions child views for its rows, so getChildAt(i) afterwards is the i-th laid-out
     * row. It returns the same list, so a call can be chained into getChildAt(...).performClick().
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /**
     * Route navigation only records the start of UserPageActivity with the user id extra, and
     * openStarted then builds that activity, so the two calls must come in this order.
     */
    private UserPageActivity openUserPage(String userId) {
        ARouter.getInstance().build("/topics/UserPageActivity").withString(UserPageActivity.KEY_USER_ID, userId).navigation();
        return openStarted(UserPageActivity.class);
    }

    /**
     * Reads a TextView's current text by id. The cast fails the test if the id names some other
     * kind of view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Logged in as user 1 while viewing user 2. Following must reach the server's follower list,
     * the local follow table and the page's result code. Unfollowing must undo the first two, and
     * the more button must then offer a share of the user's name and link.
     */
    @Test
    public void followAUserOnTheirPageThenUnfollowAndShare() throws Exception {
        logInAs("1", "seed-session-1");
        UserPageActivity page = openUserPage("2");
        // The profile loads asynchronously, so the name is awaited before any field that the same
        // response fills is checked. On another user's page the settings button stays hidden.
        waitFor(() -> text(page, R.id.sc_user_name).equals("李四"));
        assertEquals("粉丝 0", text(page, R.id.sc_fans_count));
        assertEquals(View.GONE, page.findViewById(R.id.sc_setting).getVisibility());

        page.findViewById(R.id.sc_follow).performClick();
        waitFor(() -> text(page, R.id.sc_follow).equals("已关注"));
        assertTrue(server.followersOf("2").contains("1"));
        // The follow row is keyed by the numeric id of the logged-in user and the string id of the
        // followed user: (1, "2") here.
        assertNotNull(AppDataBase.getInstance(page).followDao().query(1, "2"));
        assertEquals(101, shadowOf(page).getResultCode());

        // This check runs before any wait, so the followed label must already be there when a
        // second page opens.
        UserPageActivity again = openUserPage("2");
        assertEquals("已关注", text(again, R.id.sc_follow));
        waitFor(() -> text(again, R.id.sc_user_name).equals("李四"));
        again.findViewById(R.id.sc_follow).performClick();
        waitFor(() -> text(again, R.id.sc_follow).equals("关注"));
        assertTrue(server.followersOf("2").isEmpty());
        assertNull(AppDataBase.getInstance(page).followDao().query(1, "2"));

        again.findViewById(R.id.iv_more).performClick();
        // The share goes through a chooser, so the text sits on the wrapped intent under
        // EXTRA_INTENT and not on the started intent itself.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("李四 http://127.0.0.1:8080/u/2", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * With no login, a follow tap must start the phone login screen and leave the server's
     * follower list unchanged.
     */
    @Test
    public void followingAsAGuestOpensTheLogin() throws Exception {
        UserPageActivity page = openUserPage("2");
        waitFor(() -> text(page, R.id.sc_user_name).equals("李四"));
        page.findViewById(R.id.sc_follow).performClick();
        openStarted(LoginByPhoneActivity.class);
        assertTrue(server.followersOf("2").isEmpty());
    }

    /**
     * On one's own page the follow button is hidden and settings shows instead. The settings
     * dialog's item at position 1 must end with isShowList set to 0 on the server's user record.
     */
    @Test
    public void onMyOwnPageIHideMyLists() throws Exception {
        logInAs("1", "seed-session-1");
        UserPageActivity page = openUserPage("1");
        waitFor(() -> text(page, R.id.sc_user_name).equals("张三"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.sc_setting).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.sc_follow).getVisibility());
        page.findViewById(R.id.sc_setting).performClick();
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        // performItemClick with a null view still runs the list's item listener for position 1,
        // the same way a tap on that row would.
        popup.getListView().performItemClick(null, 1, 1);
        waitFor(() -> server.user("1").has("isShowList") && server.user("1").get("isShowList").getAsInt() == 0);
    }

    /**
     * The first page must bring 10 posts plus the one header of topics. A direct onLoadMore call
     * brings the count to 12. Picking the second plate on the change-plate screen then reloads the
     * feed: 1 post and 1 topic, under the new plate's name.
     */
    @Test
    public void aPlateFeedPagesItsPostsAndSwitchesPlateThroughTheChangePlateScreen() throws Exception {
        Fragment fragment = (Fragment) ARouter.getInstance().build("/topics/InteractionTopicFragment").navigation();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        InteractionTopicFragment feed = (InteractionTopicFragment) fragment;
        TopicFragmentPostlistBinding view = (TopicFragmentPostlistBinding) feed.viewBinding;

        // Both conditions share one wait, because the posts and the header can arrive in either
        // order.
        waitFor(() -> feed.getPostAdapter().getData().size() == 10 && feed.adapter.getHeaderLayoutCount() == 1);
        assertEquals("民生", view.tvBbsName.getText().toString());
        RecyclerView topics = feed.adapter.getHeaderLayout().findViewById(R.id.recyclerView);
        assertEquals(5, topics.getAdapter().getItemCount());
        // onLoadMore is called directly with the refresh layout, since no scroll in this test
        // would trigger it.
        feed.onLoadMore(view.refreshLayout);
        waitFor(() -> feed.getPostAdapter().getData().size() == 12);

        view.llSelect.performClick();
        // peek keeps the for-result start in the queue, so openStarted can still take it next. The
        // request intent is kept so the result can be fed back to the host.
        Intent sent = shadowOf(host).peekNextStartedActivityForResult().intent;
        CommunityChangePlateActivity change = openStarted(CommunityChangePlateActivity.class);
        ChangePlateFragment plates = (ChangePlateFragment) change.getSupportFragmentManager().findFragmentById(R.id.fl_plate_container);
        waitFor(() -> plates.adapter.getItemCount() == 3);
        laidOut(plates.recyclerView).getChildAt(1).performClick();
        change.findViewById(R.id.tv_confirm).performClick();
        // Robolectric does not route a finished activity's result back on its own, so the change
        // screen's result code and intent are handed to the host by hand.
        shadowOf(host).receiveResult(sent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());

        waitFor(() -> feed.getPostAdapter().getData().size() == 1);
        assertEquals("问政", view.tvBbsName.getText().toString());
        // The header's topic list is replaced when the plate changes, so the wait also allows a
        // moment with no adapter.
        waitFor(() -> topics.getAdapter() != null && topics.getAdapter().getItemCount() == 1);
        assertEquals("问政帖子", feed.getPostAdapter().getData().get(0).getContent());

        // The test is not logged in, so publishing from the feed must open the login screen.
        view.ivPublish.performClick();
        openStarted(LoginByPhoneActivity.class);
    }

    /**
     * Plate p3 comes with a closed state: the publish button is hidden and the empty view shows in
     * place of posts.
     */
    @Test
    public void aClosedPlateShowsNoFeed() throws Exception {
        android.os.Bundle args = new android.os.Bundle();
        args.putString("PLATE_CODE", "p3");
        Fragment fragment = (Fragment) ARouter.getInstance().build("/topics/InteractionTopicFragment").with(args).navigation();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TopicFragmentPostlistBinding view = (TopicFragmentPostlistBinding) ((InteractionTopicFragment) fragment).viewBinding;
        waitFor(() -> view.ivPublish.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, view.emptyViewContent.getVisibility());
    }

    /**
     * Replacing the feed and popping the back stack destroys the feed's view and creates it again.
     * showEmptyView must act on the new binding, and the check reads the binding the fragment
     * holds after the pop.
     */
    @Test
    public void aFeedBackFromTheBackStackShowsItsEmptyStateOnItsNewView() throws Exception {
        InteractionTopicFragment feed = (InteractionTopicFragment) ARouter.getInstance().build("/topics/InteractionTopicFragment").navigation();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        waitFor(() -> feed.getPostAdapter().getData().size() == 10);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        host.getSupportFragmentManager().popBackStackImmediate();
        feed.showEmptyView();
        assertEquals(View.VISIBLE, ((TopicFragmentPostlistBinding) feed.viewBinding).emptyViewContent.getVisibility());
    }

    /**
     * The caller's plate comes in the intent extras. Its row, the second one, must show as
     * selected, and confirming without a tap must return that plate, code p2 and page style 1,
     * under the "search_key" extra.
     */
    @Test
    public void theChangePlateScreenMarksAndReturnsTheCallersPlate() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityChangePlateActivity.class)
                .putExtra("BBS_CODE", "p2").putExtra("BBS_NAME", "问政").putExtra("PAGE_STYLE", 1);
        CommunityChangePlateActivity change = Robolectric.buildActivity(CommunityChangePlateActivity.class, intent).setup().get();
        ChangePlateFragment plates = (ChangePlateFragment) change.getSupportFragmentManager().findFragmentById(R.id.fl_plate_container);
        waitFor(() -> plates.adapter.getItemCount() == 3);
        assertTrue(laidOut(plates.recyclerView).getChildAt(1).findViewById(R.id.tv_title).isSelected());
        change.findViewById(R.id.tv_confirm).performClick();
        CommunityChannelBean plate = shadowOf(change).getResultIntent().getParcelableExtra("search_key");
        assertEquals("p2", plate.getCode());
        assertEquals(1, plate.getPageStyle());
    }

    @Test
    public void theChangePlateScreenShowsAnErrorWithoutTheBackend() throws Exception {
        // commit() writes synchronously, so the unreachable base URL is stored before the activity
        // below reads it.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(com.dravator.basic.common.http.RetrofitManager.BASE_URL_KEY, "http://127.0.0.1:1/").commit();
        CommunityChangePlateActivity change = Robolectric.buildActivity(CommunityChangePlateActivity.class).setup().get();
        ChangePlateFragment plates = (ChangePlateFragment) change.getSupportFragmentManager().findFragmentById(R.id.fl_plate_container);
        // Error type 1 is the state this test waits for after the plate request fails.
        waitFor(() -> plates.emptyLayout.getErrorType() == 1);
        change.findViewById(R.id.tv_confirm).performClick();
        // With no plates loaded, confirming must finish with RESULT_CANCELED and no plate.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(change).getResultCode());
    }

    /**
     * Both dialogs use the unreachable base URL. showNow commits at once, so each dialog's view
     * exists before its empty layout is polled.
     */
    @Test
    public void thePlateAndTopicDialogsShowAnErrorWithoutTheBackend() throws Exception {
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(com.dravator.basic.common.http.RetrofitManager.BASE_URL_KEY, "http://127.0.0.1:1/").commit();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChoosePlateDialog plateDialog = new ChoosePlateDialog();
        plateDialog.showNow(host.getSupportFragmentManager(), "plate");
        waitFor(() -> plateDialog.emptyLayout.getErrorType() == 1);
        ChooseTopicDialog topicDialog = new ChooseTopicDialog();
        topicDialog.setQueryId("p1");
        topicDialog.showNow(host.getSupportFragmentManager(), "topic");
        waitFor(() -> topicDialog.emptyLayout.getErrorType() == 1);
    }

    @Test
    public void chooseAPlateAndAPagedTopicInTheirDialogs() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Both dialogs' listeners add to this one list in callback order: the plate lands at index
        // 0 and the topic at index 1.
        List<Object> picked = new ArrayList<>();
        ChoosePlateDialog plateDialog = new ChoosePlateDialog();
        plateDialog.setListener(picked::add);
        plateDialog.show(host.getSupportFragmentManager(), "plate");
        // The plate request fills three rows. A tap on the first must hand plate p1 to the
        // listener.
        waitFor(() -> plateDialog.getAdapter().getData().size() == 3);
        laidOut(plateDialog.requireView().findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        assertEquals("p1", ((CommunityChannelBean) picked.get(0)).getCode());

        ChooseTopicDialog topicDialog = new ChooseTopicDialog();
        topicDialog.setQueryId("p1");
        topicDialog.setListener(picked::add);
        topicDialog.show(host.getSupportFragmentManager(), "topic");
        waitFor(() -> topicDialog.getAdapter().getData().size() == 6);
        // No footer is set here (the larger program's start sets the default one), so load more is asked for as
        // the footer would ask: through the listener that the dialog set.
        OnLoadMoreListener loadMore = ReflectionHelpers.getField(topicDialog.refreshLayout, "mLoadMoreListener");
        // The count is held in a one-element array because the lambda cannot assign to a local
        // variable.
        int[] answers = {0};
        // This counts completion notices from here on. It includes the current value, if any, that
        // LiveData hands to a newly added observer.
        topicDialog.getViewModel().getCompletionLiveData().observeForever(c -> answers[0]++);
        loadMore.onLoadMore(topicDialog.refreshLayout);
        // The page number goes up at the moment of the call, before the page-2 request answers.
        assertEquals(2, topicDialog.getPageNum());
        waitFor(() -> answers[0] == 2);
        // Page 2 adds no rows, so the six from page 1 stay and the sixth row is topic t6.
        assertEquals(6, topicDialog.getAdapter().getData().size());
        laidOut(topicDialog.requireView().findViewById(R.id.recyclerView)).getChildAt(5).performClick();
        assertEquals("t6", ((TopicData) picked.get(1)).getId());
    }
}
