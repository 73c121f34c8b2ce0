/*
 * Tests the newspaper flow: an issue date picked in a calendar dialog lists its pages, and tapping
 * a page stores a history record in Realm and opens MkPDFActivity's pager at that page. The
 * downloaded PDF is compared byte for byte with the stub file the backend serves, then
 * MkReadPDFActivity is opened from the stored record, as the history screen does. `PDF` is read at
 * class load from a path relative to the working directory, and `read` turns an IOException into
 * an AssertionError, so a missing file fails the class's initialisation. `shared` takes the text
 * out of the next started chooser.
 */
package net.dravator.eedsrm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.wdeo3601.pdfview.PDFView;

import net.dravator.eedsrm.activity.MkNewsActivity;
import net.dravator.eedsrm.activity.MkPDFActivity;
import net.dravator.eedsrm.activity.MkReadPDFActivity;
import net.dravator.eedsrm.bean.MkRecordBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import io.realm.Realm;
import pageradapter.PdfPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class MkNewspaperTest extends MkTestBase {
    /** The page PDF the backend serves (PdfRenderer's pdfium is native, so the test host renders no pages). */
    private static final byte[] PDF = read("stubs/server/newspaper.pdf");

    /**
     * Throws AssertionError instead of returning null, so a test never runs against a missing
     * file.
     */
    private static byte[] read(String path) {
        try {
            return Files.readAllBytes(Paths.get(path));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String shared(android.app.Activity activity) {
        // The share starts a chooser that wraps the send intent in EXTRA_INTENT; if nothing was
        // started, this throws a NullPointerException.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void anIssueIsPickedOnTheCalendarAndItsPagesAreReadAsPdfs() throws Exception {
        MkNewsActivity news = MkArticlesTest.openFromTab(1, "鄂尔多斯日报（蒙文版）", MkNewsActivity.class);
        RecyclerView pages = news.findViewById(R.id.mk_news_recycler);
        waitFor(() -> pages.getAdapter() != null);
        // Before a date is picked the list has an adapter but no pages, so the empty view is
        // shown.
        assertEquals(View.VISIBLE, news.findViewById(R.id.mRlContentNull).getVisibility());

        MkArticlesTest.tap(news.findViewById(R.id.ll_btn_date));
        CalendarView calendar = ShadowDialog.getLatestDialog().findViewById(R.id.mk_calendar);
        // CalendarView has no getter for its listener, so it is read through the private delegate
        // and called by hand, as a tap on a day would.
        CalendarView.OnDateChangeListener pick = ReflectionHelpers.getField(ReflectionHelpers.getField(calendar, "mDelegate"), "mOnDateChangeListener");
        // The month argument is zero-based, so 11 is shown as month 12.
        pick.onSelectedDayChange(calendar, 2026, 11, 1);
        assertEquals("2026-12-01", ((TextView) news.findViewById(R.id.tv_date)).getText().toString());
        // The picked issue has two pages.
        waitFor(() -> pages.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, news.findViewById(R.id.mRlContentNull).getVisibility());
        MkArticlesTest.tap(pages.findViewHolderForAdapterPosition(1).itemView);

        List<MkRecordBean> records = Realm.getDefaultInstance().where(MkRecordBean.class).findAll();
        // The tapped page is the last record stored.
        MkRecordBean record = records.get(records.size() - 1);
        assertEquals("212", record.getId());
        assertEquals(5, record.getDataType());
        MkPDFActivity issue = openStarted(MkPDFActivity.class);
        ViewPager2 pager = issue.findViewById(R.id.mk_view_pager2);
        // The pager opens on the tapped page, position 1.
        assertEquals(1, pager.getCurrentItem());
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child.
        RecyclerView shown = (RecyclerView) pager.getChildAt(0);
        // The page's document is set once its download has finished.
        waitFor(() -> ((PdfPagerAdapter.PageHolder) shown.findViewHolderForAdapterPosition(1)).pdfView.getDocument() != null);
        assertArrayEquals(PDF, Files.readAllBytes(((PdfPagerAdapter.PageHolder) shown.findViewHolderForAdapterPosition(1)).pdfView.getDocument().toPath()));
        pager.setCurrentItem(0, false);
        MkArticlesTest.tap(issue.findViewById(R.id.mkRightMore));
        // The shared text starts with the page's titles and the file's address on the server,
        // followed by a second line of the page's text.
        assertTrue(shared(issue).startsWith("第一版 要闻 " + server.url() + "mk/files/newspaper.pdf\nᠨᠢᠭᠡ 2026-1"));

        // the history screen opens a newspaper record in the reader
        Intent read = new Intent(issue, MkReadPDFActivity.class).putExtra("title", record.getCnTitle()).putExtra("image", record.getImgApp())
                .putExtra("content", record.getContent()).putExtra("mwTitle", record.getMwTitle()).putExtra("time", record.getReleaseDate());
        // The reader gets the same extras the history screen passes from the record.
        MkReadPDFActivity reader = Robolectric.buildActivity(MkReadPDFActivity.class, read).setup().get();
        PDFView pdf = reader.findViewById(R.id.mk_pdf_view);
        waitFor(() -> pdf.getDocument() != null);
        assertArrayEquals(PDF, Files.readAllBytes(pdf.getDocument().toPath()));
        MkArticlesTest.tap(reader.findViewById(R.id.mkRightMore));
        // The share reflects the record, which is for the second page.
        assertTrue(shared(reader).startsWith("第二版 经济 " + server.url() + "mk/files/newspaper.pdf"));
    }
}
