/*
 * Gives typed access to the five TextViews of one item_material_order card, whose root is a
 * MaterialCardView. Both inflate overloads inflate that layout and hand the root to bind. bind
 * builds the instance only if every id is found; otherwise it throws naming the first one missing.
 */
package com.ixnenia.vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixnenia.vendor.R;

public final class ItemMaterialOrderBinding implements ViewBinding {
  /**
   * The card root, returned as-is by getRoot and stored after bind's cast to MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so every instance comes from bind with all five TextViews already checked for null.
   */
  private ItemMaterialOrderBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvAmount,
      @NonNull TextView tvDate, @NonNull TextView tvPayment, @NonNull TextView tvShopName,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvPayment = tvPayment;
    this.tvShopName = tvShopName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and false, leaving the card detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens next when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_material_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialOrderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the
    // lookup and its id is reported below.
    int id;
    missingId: {
      // Lookups run tvAmount, tvDate, tvPayment, tvShopName, tvStatus. If tvPayment and tvStatus
      // are both absent, id stays at R.id.tvPayment and tvStatus is never checked.
      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvPayment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here, even though every
      // TextView lookup succeeded.
      return new ItemMaterialOrderBinding((MaterialCardView) rootView, tvAmount, tvDate, tvPayment,
          tvShopName, tvStatus);
    }
    // Converts the failing id to its package:id/name form so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
