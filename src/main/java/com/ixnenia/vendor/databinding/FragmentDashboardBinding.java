/*
 * Binds the fragment_dashboard layout, whose root must be a NestedScrollView, to twenty-three
 * typed fields covering the greeting and shop texts, an earnings card, three label/value card
 * pairs, two quick actions and a recent-enquiries area. inflate creates the view tree from the
 * layout and forwards the root to bind. bind resolves each id in declaration order, stops at the
 * first one missing and throws with that id's resource name. Only a tree that contains every id
 * reaches the private constructor, which stores the references. The binding keeps no other state.
 */
package com.ixnenia.vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixnenia.vendor.R;

public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it already typed as NestedScrollView, so callers can scroll it
   * without casting.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared as LinearLayout, so the layout must give this id to a LinearLayout, or the lookup in
   * bind fails with a ClassCastException. The same holds for btnQuickReport.
   */
  @NonNull
  public final LinearLayout btnQuickQuotation;

  @NonNull
  public final LinearLayout btnQuickReport;

  /**
   * A MaterialCardView from the Material Components library. The layout must use that class, or a
   * plain card type, for this id.
   */
  @NonNull
  public final MaterialCardView cardHeroEarnings;

  @NonNull
  public final LinearLayout llQuickActions;

  @NonNull
  public final LinearLayout llRecentEnquiries;

  @NonNull
  public final LinearLayout llRecentEnquiriesList;

  @NonNull
  public final TextView tvCard1Label;

  @NonNull
  public final TextView tvCard1Value;

  @NonNull
  public final TextView tvCard2Label;

  @NonNull
  public final TextView tvCard2Value;

  @NonNull
  public final TextView tvCard3Label;

  @NonNull
  public final TextView tvCard3Value;

  @NonNull
  public final TextView tvGreeting;

  @NonNull
  public final TextView tvHeroLabel;

  @NonNull
  public final TextView tvHeroTotal;

  @NonNull
  public final TextView tvQuickAction1Icon;

  @NonNull
  public final TextView tvQuickAction1Label;

  @NonNull
  public final TextView tvQuickAction2Icon;

  @NonNull
  public final TextView tvQuickAction2Label;

  @NonNull
  public final TextView tvRecentListLabel;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvVerified;

  @NonNull
  public final TextView tvWelcomeMessage;

  /**
   * Private, so the only way to get an instance is through bind, after every argument has been
   * checked for null. The assignments just copy references, and the views stay owned by their view
   * tree.
   */
  private FragmentDashboardBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout btnQuickQuotation, @NonNull LinearLayout btnQuickReport,
      @NonNull MaterialCardView cardHeroEarnings, @NonNull LinearLayout llQuickActions,
      @NonNull LinearLayout llRecentEnquiries, @NonNull LinearLayout llRecentEnquiriesList,
      @NonNull TextView tvCard1Label, @NonNull TextView tvCard1Value, @NonNull TextView tvCard2Label,
      @NonNull TextView tvCard2Value, @NonNull TextView tvCard3Label, @NonNull TextView tvCard3Value,
      @NonNull TextView tvGreeting, @NonNull TextView tvHeroLabel, @NonNull TextView tvHeroTotal,
      @NonNull TextView tvQuickAction1Icon, @NonNull TextView tvQuickAction1Label,
      @NonNull TextView tvQuickAction2Icon, @NonNull TextView tvQuickAction2Label,
      @NonNull TextView tvRecentListLabel, @NonNull TextView tvShopName, @NonNull TextView tvVerified,
      @NonNull TextView tvWelcomeMessage) {
    this.rootView = rootView;
    this.btnQuickQuotation = btnQuickQuotation;
    this.btnQuickReport = btnQuickReport;
    this.cardHeroEarnings = cardHeroEarnings;
    this.llQuickActions = llQuickActions;
    this.llRecentEnquiries = llRecentEnquiries;
    this.llRecentEnquiriesList = llRecentEnquiriesList;
    this.tvCard1Label = tvCard1Label;
    this.tvCard1Value = tvCard1Value;
    this.tvCard2Label = tvCard2Label;
    this.tvCard2Value = tvCard2Value;
    this.tvCard3Label = tvCard3Label;
    this.tvCard3Value = tvCard3Value;
    this.tvGreeting = tvGreeting;
    this.tvHeroLabel = tvHeroLabel;
    this.tvHeroTotal = tvHeroTotal;
    this.tvQuickAction1Icon = tvQuickAction1Icon;
    this.tvQuickAction1Label = tvQuickAction1Label;
    this.tvQuickAction2Icon = tvQuickAction2Icon;
    this.tvQuickAction2Label = tvQuickAction2Label;
    this.tvRecentListLabel = tvRecentListLabel;
    this.tvShopName = tvShopName;
    this.tvVerified = tvVerified;
    this.tvWelcomeMessage = tvWelcomeMessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same NestedScrollView passed to bind, so adding it to a container or setting it
    // as a fragment's view uses the inflated tree directly.
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout params come from no container, and nothing is attached.
    // This fits code that attaches the view itself later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent takes part only in creating layout params, and attaching is a separate addView
    // call. If attachToParent is true and parent is null, that call throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the throw at its end. id keeps
    // the value of the lookup that failed.
    missingId: {
      id = R.id.btnQuickQuotation;
      // The type parameter of findChildViewById is inferred from this local. A view found under
      // the id but of another class fails at this assignment rather than being reported as
      // missing.
      LinearLayout btnQuickQuotation = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickQuotation == null) {
        break missingId;
      }

      id = R.id.btnQuickReport;
      LinearLayout btnQuickReport = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickReport == null) {
        break missingId;
      }

      // If this card is absent, id holds R.id.cardHeroEarnings when the block exits, and that name
      // appears in the exception message.
      id = R.id.cardHeroEarnings;
      MaterialCardView cardHeroEarnings = ViewBindings.findChildViewById(rootView, id);
      if (cardHeroEarnings == null) {
        break missingId;
      }

      id = R.id.llQuickActions;
      LinearLayout llQuickActions = ViewBindings.findChildViewById(rootView, id);
      if (llQuickActions == null) {
        break missingId;
      }

      id = R.id.llRecentEnquiries;
      LinearLayout llRecentEnquiries = ViewBindings.findChildViewById(rootView, id);
      if (llRecentEnquiries == null) {
        break missingId;
      }

      id = R.id.llRecentEnquiriesList;
      LinearLayout llRecentEnquiriesList = ViewBindings.findChildViewById(rootView, id);
      if (llRecentEnquiriesList == null) {
        break missingId;
      }

      // The three cards are looked up as label/value pairs in card order. For example, a layout
      // missing only tvCard2Value passes the first three checks of this group and fails on that
      // one.
      id = R.id.tvCard1Label;
      TextView tvCard1Label = ViewBindings.findChildViewById(rootView, id);
      if (tvCard1Label == null) {
        break missingId;
      }

      id = R.id.tvCard1Value;
      TextView tvCard1Value = ViewBindings.findChildViewById(rootView, id);
      if (tvCard1Value == null) {
        break missingId;
      }

      id = R.id.tvCard2Label;
      TextView tvCard2Label = ViewBindings.findChildViewById(rootView, id);
      if (tvCard2Label == null) {
        break missingId;
      }

      id = R.id.tvCard2Value;
      TextView tvCard2Value = ViewBindings.findChildViewById(rootView, id);
      if (tvCard2Value == null) {
        break missingId;
      }

      id = R.id.tvCard3Label;
      TextView tvCard3Label = ViewBindings.findChildViewById(rootView, id);
      if (tvCard3Label == null) {
        break missingId;
      }

      id = R.id.tvCard3Value;
      TextView tvCard3Value = ViewBindings.findChildViewById(rootView, id);
      if (tvCard3Value == null) {
        break missingId;
      }

      id = R.id.tvGreeting;
      TextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvGreeting == null) {
        break missingId;
      }

      id = R.id.tvHeroLabel;
      TextView tvHeroLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroLabel == null) {
        break missingId;
      }

      id = R.id.tvHeroTotal;
      TextView tvHeroTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroTotal == null) {
        break missingId;
      }

      // Each quick action has an icon and a label. Both are TextViews, so the layout must use
      // TextView or a subclass for these ids.
      id = R.id.tvQuickAction1Icon;
      TextView tvQuickAction1Icon = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickAction1Icon == null) {
        break missingId;
      }

      id = R.id.tvQuickAction1Label;
      TextView tvQuickAction1Label = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickAction1Label == null) {
        break missingId;
      }

      id = R.id.tvQuickAction2Icon;
      TextView tvQuickAction2Icon = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickAction2Icon == null) {
        break missingId;
      }

      id = R.id.tvQuickAction2Label;
      TextView tvQuickAction2Label = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickAction2Label == null) {
        break missingId;
      }

      // The recent-list label is checked separately from the two recent-enquiries containers
      // looked up earlier.
      id = R.id.tvRecentListLabel;
      TextView tvRecentListLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentListLabel == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tvVerified;
      TextView tvVerified = ViewBindings.findChildViewById(rootView, id);
      if (tvVerified == null) {
        break missingId;
      }

      id = R.id.tvWelcomeMessage;
      TextView tvWelcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeMessage == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeed. The cast then requires the root to be
      // a NestedScrollView, or it throws ClassCastException.
      return new FragmentDashboardBinding((NestedScrollView) rootView, btnQuickQuotation,
          btnQuickReport, cardHeroEarnings, llQuickActions, llRecentEnquiries,
          llRecentEnquiriesList, tvCard1Label, tvCard1Value, tvCard2Label, tvCard2Value,
          tvCard3Label, tvCard3Value, tvGreeting, tvHeroLabel, tvHeroTotal, tvQuickAction1Icon,
          tvQuickAction1Label, tvQuickAction2Icon, tvQuickAction2Label, tvRecentListLabel, tvShopName,
          tvVerified, tvWelcomeMessage);
    }
    // Example: a layout without tvVerified leaves id at R.id.tvVerified, so the message ends with
    // a resource name of the form package:id/tvVerified. All earlier lookups succeeded in that
    // case.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
