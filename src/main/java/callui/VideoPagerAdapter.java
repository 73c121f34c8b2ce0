/*
 * Gives the ViewPager its pages and keeps the call's layout state for them. Pages are created on
 * demand and kept in a list whose index is the page position; the list only grows. getCount, based
 * on the participant count, decides how many pages are shown. getItemPosition drops pages beyond
 * that count when setParticipantCount refreshes the pager. Most setters either store a value or
 * forward it to the ContentPage at index 0.
 */
package callui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ainemo.sdk.otf.Roster;
import com.ainemo.sdk.otf.RosterWrapper;
import com.ainemo.sdk.otf.VideoInfo;

import net.dravator.uisdk.ContentPage;
import net.dravator.uisdk.VideoPage;
import net.dravator.uisdk.face.FaceView;
import net.dravator.uisdk.share.ShareState;

import java.util.ArrayList;
import java.util.List;

/**
 * The call's video pages: page 0 is always the ContentPage (speaker, own video, whiteboard), and one gallery
 * page of four is added for each four further participants. Locks and the pinned participant are kept per page.
 */
public class VideoPagerAdapter extends FragmentPagerAdapter {
    /**
     * Four participants fill one gallery page.
     */
    private static final int PER_PAGE = 4;
    /**
     * Index 0 is always the ContentPage added in the constructor, so the casts of pages.get(0)
     * hold.
     */
    private final List<VideoPage> pages = new ArrayList<>();
    private VideoPage.VideoPageListener listener;
    private int currentIndex;
    /**
     * Starts at 1, so the pager first shows only the content page.
     */
    private int participantCount = 1;
    private RosterWrapper roster;
    private String localUri;
    private String chairmanUri;
    private boolean landscape;
    private boolean videoMuted;
    private boolean micMuted;
    private boolean remoteFaceDetect;

    public VideoPagerAdapter(FragmentManager fm) {
        // Only the page on screen is resumed; the other pages stay at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pages.add(new ContentPage());
    }

    /**
     * Pages that already exist get the listener here; later pages get it in getPage.
     */
    public void setListener(VideoPage.VideoPageListener listener) {
        this.listener = listener;
        for (VideoPage page : pages) {
            page.setListener(listener);
        }
    }

    public void setLocalVideoInfo(VideoInfo info) {
        ((ContentPage) pages.get(0)).setLocalVideoInfo(info);
    }

    public void setLocalUri(String uri) {
        localUri = uri;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return getPage(position);
    }

    /**
     * Fills every gap up to the index. With one page and index 3, pages 1, 2 and 3 are created,
     * each told its own index.
     */
    public VideoPage getPage(int index) {
        while (pages.size() <= index) {
            VideoPage page = new VideoPage();
            page.setPageIndex(pages.size());
            page.setListener(listener);
            pages.add(page);
        }
        return pages.get(index);
    }

    /** A page past the count (everybody on it left) is dropped, so the pager shows the last page that has someone. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // For example, when the count drops from 3 to 2, the page at index 2 gives 2 < 2, which is
        // false, so the pager removes it. The page stays in the list for reuse. An object not in
        // the list gives -1 and stays unchanged.
        return pages.indexOf(object) < getCount() ? POSITION_UNCHANGED : POSITION_NONE;
    }

    public List<VideoPage> getPages() {
        return pages;
    }

    @Override
    public int getCount() {
        // One content page plus the participants after the first, rounded up to pages of four.
        // Count 1 gives 1, 5 gives 1 + 7/4 = 2, and 6 gives 1 + 8/4 = 3. Zero or a negative count
        // still gives 1.
        return 1 + (Math.max(participantCount - 1, 0) + PER_PAGE - 1) / PER_PAGE;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    /**
     * An index past the created pages gives 0 without creating a page.
     */
    public int getLockedPid(int index) {
        return index < pages.size() ? pages.get(index).getLockedPid() : 0;
    }

    /** The participant locked on page 0, or 0. */
    public int getPinnedPid() {
        return getLockedPid(0);
    }

    /** The roster address of the pinned participant, or null. */
    public String getPinnedUri() {
        // Needs both a locked pid and a roster from setRoster; without either it returns null.
        int pid = getPinnedPid();
        if (pid == 0 || roster == null) {
            return null;
        }
        for (Roster r : roster.getRosters()) {
            // The "@" stops a partial number match: pid 42 matches "42@..." but not "420@...". The
            // first match is returned.
            if (r.getDeviceId().startsWith(pid + "@")) {
                return r.getDeviceId();
            }
        }
        return null;
    }

    /** The participant whose content fills page 0, or 0. */
    public int getContentPid() {
        return ((ContentPage) pages.get(0)).getContentPid();
    }

    public boolean hasSpeakerView() {
        return ((ContentPage) pages.get(0)).hasSpeakerView();
    }

    /** The host locked the layout: the chairman's video is the speaker. */
    public boolean isScreenLocked() {
        // Follows updateChairman: an empty or null URI, or chairman mode off, counts as unlocked.
        return chairmanUri != null && !chairmanUri.isEmpty();
    }

    public void unlockPages() {
        for (VideoPage page : pages) {
            page.unlock();
        }
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
        // Pages beyond the current count that are still in the list are updated too.
        for (VideoPage page : pages) {
            page.updateLayout();
        }
    }

    public void setVideoMuted(boolean muted) {
        videoMuted = muted;
        // Only page 0 is redrawn; the gallery pages are left as they are.
        pages.get(0).refreshPage();
    }

    public void setMicMuted(boolean muted) {
        micMuted = muted;
    }

    public void setParticipantCount(int count) {
        participantCount = count;
        // Makes the pager read getCount again and check each page through getItemPosition.
        notifyDataSetChanged();
    }

    public void setRoster(RosterWrapper roster) {
        this.roster = roster;
    }

    /** The names found in the videos, shown on the current page. */
    public void setFaceViews(List<FaceView> faceViews) {
        // If the current index has no page yet, getPage creates one.
        getPage(currentIndex).setFaceViews(faceViews);
    }

    public void setRemoteFaceDetect(boolean enabled) {
        remoteFaceDetect = enabled;
    }

    public void setMarkbarVisible(boolean visible) {
        ((ContentPage) pages.get(0)).setMarkbarVisible(visible);
    }

    public void setReName(String name) {
        // Only page 0 is redrawn.
        pages.get(0).refreshPage();
    }

    public void updateChairman(String chairmanUri, boolean chairmanMode) {
        // When chairman mode is off the URI is dropped, so isScreenLocked returns false.
        this.chairmanUri = chairmanMode ? chairmanUri : null;
    }

    public void updateStreamSize(int width, int height, int originalWidth, int originalHeight) {
        ((ContentPage) pages.get(0)).setStreamSize(width, height, originalWidth, originalHeight);
    }

    public void startWhiteboardPage() {
        ((ContentPage) pages.get(0)).startWhiteboard();
    }

    public void stopWhiteboardPage() {
        ((ContentPage) pages.get(0)).stopWhiteboard();
    }

    /** Local annotation was sent: nothing of the pages changes. */
    public void sendAnnotationSending() {
    }

    public void sendWhiteboardMessage(String message, ShareState state) {
        ((ContentPage) pages.get(0)).onWhiteboardMessage(message);
    }

    public void sendWhiteboardMessages(ArrayList<String> messages, ShareState state) {
        ((ContentPage) pages.get(0)).onWhiteboardLines(messages);
    }
}
