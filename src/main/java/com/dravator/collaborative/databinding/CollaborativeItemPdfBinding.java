/*
 * Binds the single PhotoView child of an item layout whose root is a FrameLayout. inflate creates
 * the tree and hands it to bind, which returns an instance only if the PhotoView is found.
 */
package com.dravator.collaborative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bluemobi.dylan.photoview.library.PhotoView;

import com.dravator.collaborative.R;

public final class CollaborativeItemPdfBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView pvPdf;

  private CollaborativeItemPdfBinding(@NonNull FrameLayout rootView, @NonNull PhotoView pvPdf) {
    this.rootView = rootView;
    this.pvPdf = pvPdf;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollaborativeItemPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollaborativeItemPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collaborative_item_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollaborativeItemPdfBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the first missing view.
    int id;
    // With a single lookup the block can break at most once, and at that point id holds the pv_pdf
    // ID for the error message.
    missingId: {
      id = R.id.pv_pdf;
      PhotoView pvPdf = ViewBindings.findChildViewById(rootView, id);
      if (pvPdf == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. Any other root type throws
      // ClassCastException here, after the child check has passed.
      return new CollaborativeItemPdfBinding((FrameLayout) rootView, pvPdf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
