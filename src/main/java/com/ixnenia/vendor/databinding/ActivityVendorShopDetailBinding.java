/*
 * Wraps the shop detail screen's layout so callers reach its views through typed final fields
 * instead of repeated lookups. The root is a LinearLayout that holds a toolbar, action rows, a
 * product list, a cart bar and shop text views. Instances come only from the two inflate overloads
 * or from bind, and both inflate overloads end in bind. bind looks up every required view under
 * the root in a fixed order, then either returns a fully populated binding or throws naming the
 * first absent id. The binding holds only view references and has no other state.
 */
package com.ixnenia.vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixnenia.vendor.R;

public final class ActivityVendorShopDetailBinding implements ViewBinding {
  /**
   * The inflated root itself, returned by getRoot with the narrower LinearLayout type rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnCall, btnDirections, btnHistory and btnMessage are typed as LinearLayout, not Button, so
   * only LinearLayout and View methods are available on them.
   */
  @NonNull
  public final LinearLayout btnCall;

  @NonNull
  public final Button btnCheckout;

  @NonNull
  public final LinearLayout btnDirections;

  @NonNull
  public final LinearLayout btnHistory;

  @NonNull
  public final LinearLayout btnMessage;

  /**
   * The cart summary card that holds tvCartItemCount and tvCartTotalAmount in the layout; the
   * binding only references it and never changes its visibility or content.
   */
  @NonNull
  public final MaterialCardView cartBottomBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCartItemCount;

  @NonNull
  public final TextView tvCartTotalAmount;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvShopMeta;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvVerifiedBadge;

  /**
   * Private, so bind is the only way in, and every field it receives has already passed a null
   * check there.
   */
  private ActivityVendorShopDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCall, @NonNull Button btnCheckout,
      @NonNull LinearLayout btnDirections, @NonNull LinearLayout btnHistory,
      @NonNull LinearLayout btnMessage, @NonNull MaterialCardView cartBottomBar,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvProducts, @NonNull Toolbar toolbar,
      @NonNull TextView tvCartItemCount, @NonNull TextView tvCartTotalAmount,
      @NonNull TextView tvDistance, @NonNull TextView tvShopMeta, @NonNull TextView tvShopName,
      @NonNull TextView tvVerifiedBadge) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnCheckout = btnCheckout;
    this.btnDirections = btnDirections;
    this.btnHistory = btnHistory;
    this.btnMessage = btnMessage;
    this.cartBottomBar = cartBottomBar;
    this.progressBar = progressBar;
    this.rvProducts = rvProducts;
    this.toolbar = toolbar;
    this.tvCartItemCount = tvCartItemCount;
    this.tvCartTotalAmount = tvCartTotalAmount;
    this.tvDistance = tvDistance;
    this.tvShopMeta = tvShopMeta;
    this.tvShopName = tvShopName;
    this.tvVerifiedBadge = tvVerifiedBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root gets no layout params from a container and is not attached, so the
   * caller places it, for example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityVendorShopDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater is always told not to attach; a non-null parent still supplies the root's
   * layout params. Attaching is then done by hand, so passing attachToParent true with a null
   * parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityVendorShopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vendor_shop_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout whose descendants include all fifteen ids below;
   * ViewBindings.findChildViewById searches through rootView's children.
   */
  @NonNull
  public static ActivityVendorShopDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order matters for the error: if btnCall is found but btnCheckout is not, id still holds
      // R.id.btnCheckout at the break, so that id is reported even if later views are also
      // missing.
      id = R.id.btnCall;
      LinearLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnCheckout;
      Button btnCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckout == null) {
        break missingId;
      }

      id = R.id.btnDirections;
      LinearLayout btnDirections = ViewBindings.findChildViewById(rootView, id);
      if (btnDirections == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      LinearLayout btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btnMessage;
      LinearLayout btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.cartBottomBar;
      MaterialCardView cartBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (cartBottomBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvProducts;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCartItemCount;
      TextView tvCartItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartItemCount == null) {
        break missingId;
      }

      id = R.id.tvCartTotalAmount;
      TextView tvCartTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvShopMeta;
      TextView tvShopMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvShopMeta == null) {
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

      // The cast runs only after every lookup succeeds, so a non-LinearLayout root that has all
      // the children fails here with ClassCastException rather than the missing-view error.
      return new ActivityVendorShopDetailBinding((LinearLayout) rootView, btnCall, btnCheckout,
          btnDirections, btnHistory, btnMessage, cartBottomBar, progressBar, rvProducts, toolbar,
          tvCartItemCount, tvCartTotalAmount, tvDistance, tvShopMeta, tvShopName, tvVerifiedBadge);
    }
    // getResourceName gives "package:type/entry", e.g. "com.ixnenia.vendor:id/btnCall", which ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, because the labelled block otherwise ends in a return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
