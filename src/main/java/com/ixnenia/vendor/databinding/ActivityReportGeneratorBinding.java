/*
 * Binds the activity_report_generator layout, rooted at a LinearLayout, to typed fields for three
 * buttons, a transactions container, a progress bar, a toolbar and a total text view. Either
 * inflate overload inflates the layout and passes the root to bind. bind looks up all seven
 * children and builds the binding only if each one is found; otherwise it throws, naming the first
 * missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnenia.vendor.R;

public final class ActivityReportGeneratorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFrom;

  @NonNull
  public final Button btnGenerate;

  @NonNull
  public final Button btnTo;

  @NonNull
  public final LinearLayout llTransactions;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTotal;

  /**
   * Private and called only from bind, so every field holds a view that bind found. Three
   * parameters are Buttons, so their order must match the call in bind, or the wrong views end up
   * in the fields.
   */
  private ActivityReportGeneratorBinding(@NonNull LinearLayout rootView, @NonNull Button btnFrom,
      @NonNull Button btnGenerate, @NonNull Button btnTo, @NonNull LinearLayout llTransactions,
      @NonNull ProgressBar progress, @NonNull Toolbar toolbar, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.btnFrom = btnFrom;
    this.btnGenerate = btnGenerate;
    this.btnTo = btnTo;
    this.llTransactions = llTransactions;
    this.progress = progress;
    this.toolbar = toolbar;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and attaches by hand, because attaching during
   * inflation would return parent rather than the root that bind needs. A true attachToParent with
   * a null parent fails at parent.addView.
   */
  @NonNull
  public static ActivityReportGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_report_generator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportGeneratorBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnFrom;
      Button btnFrom = ViewBindings.findChildViewById(rootView, id);
      if (btnFrom == null) {
        break missingId;
      }

      id = R.id.btnGenerate;
      Button btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.btnTo;
      Button btnTo = ViewBindings.findChildViewById(rootView, id);
      if (btnTo == null) {
        break missingId;
      }

      id = R.id.llTransactions;
      LinearLayout llTransactions = ViewBindings.findChildViewById(rootView, id);
      if (llTransactions == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The field type is the appcompat Toolbar, so the layout must declare that class under this
      // ID; a different class there makes the assignment throw ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast to LinearLayout means bind must
      // receive the layout's own root.
      return new ActivityReportGeneratorBinding((LinearLayout) rootView, btnFrom, btnGenerate,
          btnTo, llTransactions, progress, toolbar, tvTotal);
    }
    // Example: if btnTo is missing but btnFrom and btnGenerate are present, id here is R.id.btnTo
    // and the message ends with :id/btnTo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
