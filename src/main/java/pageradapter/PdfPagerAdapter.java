/*
 * Shows one newspaper page per pager screen. Each holder gets a full-size PDFView built in code,
 * and every bind asks that view to show the PDF at the page item's content address.
 */
package pageradapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wdeo3601.pdfview.PDFView;

import net.dravator.eedsrm.bean.MkArticleBean;

import java.util.ArrayList;

/** One newspaper page a screen: its PDF (the item's content address). */
public class PdfPagerAdapter extends RecyclerView.Adapter<PdfPagerAdapter.PageHolder> {
    private final Context context;
    private final ArrayList<MkArticleBean.DataBean.ListBean> pages;

    public PdfPagerAdapter(Context context, ArrayList<MkArticleBean.DataBean.ListBean> pages) {
        this.context = context;
        // The caller's list is kept without copying, and its size is read on each count. After the
        // caller changes the list, the adapter needs a notify call.
        this.pages = pages;
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is built with the adapter's stored context, not with the parent's.
        PDFView pdfView = new PDFView(context);
        pdfView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new PageHolder(pdfView);
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        // A reused holder is asked to load the new position's PDF on every bind.
        holder.pdfView.showPdfFromUrl(pages.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    public static class PageHolder extends RecyclerView.ViewHolder {
        public final PDFView pdfView;

        PageHolder(PDFView pdfView) {
            super(pdfView);
            this.pdfView = pdfView;
        }
    }
}
