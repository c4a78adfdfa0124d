/*
 * Holds typed references to the six child views of a product row card, so callers can fill its
 * text and image without searching the tree again. Both inflate overloads build the card from its
 * layout and pass it to bind. bind finds every child by id in a fixed order and builds the holder
 * only when all six exist; otherwise it throws with the name of the first absent id. getRoot
 * returns the card that bind received.
 */
package com.ixnenia.vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixnenia.vendor.R;

public final class ItemVendorProductRowBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView btnToggle;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvCategoryStock;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  private ItemVendorProductRowBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView btnToggle, @NonNull ImageView ivProduct,
      @NonNull TextView tvCategoryStock, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnToggle = btnToggle;
    this.ivProduct = ivProduct;
    this.tvCategoryStock = tvCategoryStock;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVendorProductRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVendorProductRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the card itself while a non-null parent still
    // supplies layout params; the card is attached separately below. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_vendor_product_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVendorProductRowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Success returns from inside this block, so the code after it runs only when a child is
    // absent.
    missingId: {
      id = R.id.btnToggle;
      TextView btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tvCategoryStock;
      TextView tvCategoryStock = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryStock == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The layout root must be a MaterialCardView; any other root type fails this cast even when
      // all six children are found.
      return new ItemVendorProductRowBinding((MaterialCardView) rootView, btnToggle, ivProduct,
          tvCategoryStock, tvName, tvPrice, tvStatus);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so a missing
    // status view yields a message ending in id/tvStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
