/*
 * Gives typed access to the shop card's logo image and its five text views, so a caller can fill
 * them without repeated lookups. inflate builds the card from its layout, attaches it only on
 * request, and passes it to bind. bind checks the six ids in a fixed order and stops at the first
 * one it cannot find, turning that id into a readable name for the thrown exception. The holder is
 * built only when every child exists, and it keeps the card as its root.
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

public final class ItemVendorShopBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivShopLogo;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvOwnerName;

  @NonNull
  public final TextView tvProductCount;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvVerifiedBadge;

  private ItemVendorShopBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivShopLogo,
      @NonNull TextView tvDistance, @NonNull TextView tvOwnerName,
      @NonNull TextView tvProductCount, @NonNull TextView tvShopName,
      @NonNull TextView tvVerifiedBadge) {
    this.rootView = rootView;
    this.ivShopLogo = ivShopLogo;
    this.tvDistance = tvDistance;
    this.tvOwnerName = tvOwnerName;
    this.tvProductCount = tvProductCount;
    this.tvShopName = tvShopName;
    this.tvVerifiedBadge = tvVerifiedBadge;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVendorShopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated card gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVendorShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the card itself rather than the parent, so bind always
    // receives the card. Attaching is done by hand afterwards, which throws when attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.item_vendor_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVendorShopBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Falling out of this block by break is the only way to reach the throw, and id then still
    // holds the failed lookup's value.
    missingId: {
      id = R.id.ivShopLogo;
      ImageView ivShopLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivShopLogo == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvOwnerName;
      TextView tvOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerName == null) {
        break missingId;
      }

      id = R.id.tvProductCount;
      TextView tvProductCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCount == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tvVerifiedBadge;
      TextView tvVerifiedBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifiedBadge == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a MaterialCardView; any other root type
      // throws ClassCastException here.
      return new ItemVendorShopBinding((MaterialCardView) rootView, ivShopLogo, tvDistance,
          tvOwnerName, tvProductCount, tvShopName, tvVerifiedBadge);
    }
    // For an absent distance view, for example, the message ends in id/tvDistance rather than
    // showing the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
