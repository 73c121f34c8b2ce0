/*
 * Draws one PDF page per bind. pages maps a pager position to a page index of the renderer, so
 * with pages [0, 2, 5], position 1 shows page 2. The renderer belongs to the caller, who must keep
 * it open while the pager shows pages.
 */
package adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravator.collaborative.databinding.CollaborativeItemPdfBinding

/** A PDF's pages, one a page of the pager, each drawn by the renderer when shown. */
class PdfRenderPagerAdapter(private val renderer: PdfRenderer, private val pages: List<Int>) :
    RecyclerView.Adapter<PdfRenderPagerAdapter.Holder>() {

    class Holder(val binding: CollaborativeItemPdfBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(CollaborativeItemPdfBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = pages.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The renderer opens one page at a time.
        synchronized(renderer) {
            // use closes the page once it is drawn. PdfRenderer allows only one open page, and
            // openPage throws while another page is still open.
            renderer.openPage(pages[position]).use { page ->
                val bitmap = Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888)
                // Page width and height are in points, so a 612 x 792 page gives a 1224 x 1584
                // bitmap. Erasing to white first gives the areas the page leaves transparent a
                // paper background.
                bitmap.eraseColor(Color.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                holder.binding.pvPdf.setImageBitmap(bitmap)
            }
        }
    }
}
