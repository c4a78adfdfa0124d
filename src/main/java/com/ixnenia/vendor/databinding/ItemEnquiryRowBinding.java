/*
 * Gives typed access to the five TextViews of one item_enquiry_row card, whose root is a
 * MaterialCardView. Both inflate overloads inflate that layout and pass the root to bind. bind
 * builds the instance only if all five ids are found; otherwise it throws with the name of the
 * first missing id.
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

public final class ItemEnquiryRowBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvProjectType;

  @NonNull
  public final TextView tvQuoteAmount;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so only bind creates instances, and each argument has passed its null check there.
   */
  private ItemEnquiryRowBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvCustomerName, @NonNull TextView tvDate, @NonNull TextView tvProjectType,
      @NonNull TextView tvQuoteAmount, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvCustomerName = tvCustomerName;
    this.tvDate = tvDate;
    this.tvProjectType = tvProjectType;
    this.tvQuoteAmount = tvQuoteAmount;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnquiryRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the card is inflated detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnquiryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false keeps the inflater from attaching; attaching
    // happens in the next step only when requested, and that step then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_enquiry_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnquiryRowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the
    // lookup and its id is reported below.
    int id;
    missingId: {
      // Lookups run tvCustomerName, tvDate, tvProjectType, tvQuoteAmount, tvStatus. If tvDate and
      // tvStatus are both absent, id stays at R.id.tvDate and tvStatus is never checked.
      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvProjectType;
      TextView tvProjectType = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectType == null) {
        break missingId;
      }

      id = R.id.tvQuoteAmount;
      TextView tvQuoteAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteAmount == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here, even when all five
      // TextViews were found.
      return new ItemEnquiryRowBinding((MaterialCardView) rootView, tvCustomerName, tvDate,
          tvProjectType, tvQuoteAmount, tvStatus);
    }
    // Turns the failing id into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
