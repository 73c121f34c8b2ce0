/*
 * Builds its list each time showMenu runs, from the three enable options. It keeps a code list
 * parallel to the labels so that a tapped row maps to its action code. Codes 2 and 3 are handled
 * here and close the dialog first; code 1 goes to the item listener, which decides about closing.
 */
package qp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dravator.basic.dao.model.others.ShareInfo;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ti.ShareManager;

/** The long-press menu of a page's image: item 1 saves it, 2 shares it (the app's share), 3 opens the image's link. */
public class LongClickDialog extends Dialog {
    public interface OnItemClickListener {
        void onItemClick(Dialog dialog, int which);
    }

    private WebView webView;
    private String imageUrl;
    private boolean shareEnabled;
    private boolean saveEnabled;
    private Function1<String, Unit> openUrlCallback;
    private OnItemClickListener listener;

    public LongClickDialog(Context context) {
        super(context);
        // The owner activity is what the share action receives; any other context leaves it null.
        if (context instanceof Activity) setOwnerActivity((Activity) context);
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
    }

    public void setSaveEnabled(boolean saveEnabled) {
        this.saveEnabled = saveEnabled;
    }

    public void setOpenUrlCallback(Function1<String, Unit> openUrlCallback) {
        this.openUrlCallback = openUrlCallback;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void showMenu() {
        List<String> labels = new ArrayList<>();
        // Parallel to labels: item i holds the code of label i.
        List<Integer> items = new ArrayList<>();
        if (saveEnabled) {
            labels.add("保存图片");
            items.add(1);
        }
        if (shareEnabled) {
            labels.add("分享图片");
            items.add(2);
        }
        if (openUrlCallback != null) {
            labels.add("打开链接");
            items.add(3);
        }
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, labels));
        // Example: save off, share on and a callback set give codes [2, 3]; tapping row 1 looks up
        // 3 and opens the link.
        list.setOnItemClickListener((parent, view, position, id) -> {
            int which = items.get(position);
            if (which == 3) {
                dismiss();
                openUrlCallback.invoke(imageUrl);
            } else if (which == 2) {
                dismiss();
                // The share carries only the image URL.
                ShareInfo info = new ShareInfo();
                info.setShareUrl(imageUrl);
                ShareManager.getInstance().share(getOwnerActivity(), info, false);
            } else if (listener != null) {
                listener.onItemClick(this, which);
            }
        });
        // Replaces any earlier list, so calling showMenu again reflects changed options.
        setContentView(list);
        show();
    }
}
