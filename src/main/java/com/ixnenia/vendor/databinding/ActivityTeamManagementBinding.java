/*
 * Binds the activity_team_management layout, rooted at a ScrollView, to typed fields for three
 * buttons, an employees container, a progress bar and five text views. Either inflate overload
 * inflates the layout and passes its root to bind. bind looks up the ten children in a fixed order
 * and builds the binding only when all of them are present; otherwise it throws, naming the first
 * missing ID. The fields are final and set once.
 */
package com.ixnenia.vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnenia.vendor.R;

public final class ActivityTeamManagementBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAddEmployee;

  @NonNull
  public final Button btnAttendance;

  @NonNull
  public final Button btnSalary;

  @NonNull
  public final LinearLayout llEmployees;

  @NonNull
  public final ProgressBar progressTeam;

  @NonNull
  public final TextView tvPresentToday;

  @NonNull
  public final TextView tvSalaryDue;

  @NonNull
  public final TextView tvTeamEmpty;

  @NonNull
  public final TextView tvTeamTitle;

  @NonNull
  public final TextView tvTotalEmployees;

  /**
   * Private and reached only from bind. Five parameters are TextViews and three are Buttons, so
   * reordering either the signature or the call in bind would still compile but would wire the
   * wrong views.
   */
  private ActivityTeamManagementBinding(@NonNull ScrollView rootView,
      @NonNull Button btnAddEmployee, @NonNull Button btnAttendance, @NonNull Button btnSalary,
      @NonNull LinearLayout llEmployees, @NonNull ProgressBar progressTeam,
      @NonNull TextView tvPresentToday, @NonNull TextView tvSalaryDue, @NonNull TextView tvTeamEmpty,
      @NonNull TextView tvTeamTitle, @NonNull TextView tvTotalEmployees) {
    this.rootView = rootView;
    this.btnAddEmployee = btnAddEmployee;
    this.btnAttendance = btnAttendance;
    this.btnSalary = btnSalary;
    this.llEmployees = llEmployees;
    this.progressTeam = progressTeam;
    this.tvPresentToday = tvPresentToday;
    this.tvSalaryDue = tvSalaryDue;
    this.tvTeamEmpty = tvTeamEmpty;
    this.tvTeamTitle = tvTeamTitle;
    this.tvTotalEmployees = tvTotalEmployees;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach, so the root gets no layout params from a parent; the
   * caller must add getRoot() to the screen itself.
   */
  @NonNull
  public static ActivityTeamManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false even when attachToParent is true, then adds the root
   * afterwards. Inflating with attach true would return parent instead of the ScrollView that bind
   * needs. attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ActivityTeamManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_team_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamManagementBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnAddEmployee;
      Button btnAddEmployee = ViewBindings.findChildViewById(rootView, id);
      if (btnAddEmployee == null) {
        break missingId;
      }

      id = R.id.btnAttendance;
      Button btnAttendance = ViewBindings.findChildViewById(rootView, id);
      if (btnAttendance == null) {
        break missingId;
      }

      id = R.id.btnSalary;
      Button btnSalary = ViewBindings.findChildViewById(rootView, id);
      if (btnSalary == null) {
        break missingId;
      }

      id = R.id.llEmployees;
      LinearLayout llEmployees = ViewBindings.findChildViewById(rootView, id);
      if (llEmployees == null) {
        break missingId;
      }

      id = R.id.progressTeam;
      ProgressBar progressTeam = ViewBindings.findChildViewById(rootView, id);
      if (progressTeam == null) {
        break missingId;
      }

      id = R.id.tvPresentToday;
      TextView tvPresentToday = ViewBindings.findChildViewById(rootView, id);
      if (tvPresentToday == null) {
        break missingId;
      }

      id = R.id.tvSalaryDue;
      TextView tvSalaryDue = ViewBindings.findChildViewById(rootView, id);
      if (tvSalaryDue == null) {
        break missingId;
      }

      // Example: with tvTeamEmpty absent and the seven earlier views present, the block breaks
      // here with id set to R.id.tvTeamEmpty, and the message ends with :id/tvTeamEmpty.
      id = R.id.tvTeamEmpty;
      TextView tvTeamEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamEmpty == null) {
        break missingId;
      }

      id = R.id.tvTeamTitle;
      TextView tvTeamTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalEmployees;
      TextView tvTotalEmployees = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEmployees == null) {
        break missingId;
      }

      // The cast to ScrollView requires bind to receive the layout's root, not one of its children
      // or its parent.
      return new ActivityTeamManagementBinding((ScrollView) rootView, btnAddEmployee, btnAttendance,
          btnSalary, llEmployees, progressTeam, tvPresentToday, tvSalaryDue, tvTeamEmpty,
          tvTeamTitle, tvTotalEmployees);
    }
    // id still holds the last ID tried, which is the missing one, because each assignment comes
    // before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
