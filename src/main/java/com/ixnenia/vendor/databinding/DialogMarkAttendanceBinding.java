/*
 * Binds the mark-attendance dialog: a LinearLayout root with four status buttons, a cancel control
 * and two text views for the date and the employee. Callers get an instance from inflate or bind.
 * Both inflate overloads funnel into bind, which resolves the seven ids in declaration order. Any
 * missing view aborts with a NullPointerException naming the first id that failed, so a
 * half-filled binding is never returned.
 */
package com.ixnenia.vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnenia.vendor.R;

public final class DialogMarkAttendanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Absent, half day, leave and present are four separate Button fields; the binding attaches no
   * listeners and does not group them.
   */
  @NonNull
  public final Button btnAttendanceAbsent;

  @NonNull
  public final Button btnAttendanceHalfDay;

  @NonNull
  public final Button btnAttendanceLeave;

  @NonNull
  public final Button btnAttendancePresent;

  /**
   * Typed as TextView despite the btn prefix, so bind looks it up as a TextView and only TextView
   * methods are available on it.
   */
  @NonNull
  public final TextView btnCancelAttendance;

  /**
   * tvAttendanceDate and tvAttendanceEmployee are plain TextViews; the binding sets no text on
   * them.
   */
  @NonNull
  public final TextView tvAttendanceDate;

  @NonNull
  public final TextView tvAttendanceEmployee;

  private DialogMarkAttendanceBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAttendanceAbsent, @NonNull Button btnAttendanceHalfDay,
      @NonNull Button btnAttendanceLeave, @NonNull Button btnAttendancePresent,
      @NonNull TextView btnCancelAttendance, @NonNull TextView tvAttendanceDate,
      @NonNull TextView tvAttendanceEmployee) {
    this.rootView = rootView;
    this.btnAttendanceAbsent = btnAttendanceAbsent;
    this.btnAttendanceHalfDay = btnAttendanceHalfDay;
    this.btnAttendanceLeave = btnAttendanceLeave;
    this.btnAttendancePresent = btnAttendancePresent;
    this.btnCancelAttendance = btnCancelAttendance;
    this.tvAttendanceDate = tvAttendanceDate;
    this.tvAttendanceEmployee = tvAttendanceEmployee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMarkAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate always passes false to LayoutInflater, so a given parent only supplies layout params
   * unless attachToParent asks for addView; attachToParent true with a null parent throws at
   * addView.
   */
  @NonNull
  public static DialogMarkAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_mark_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all seven ids; a missing id throws before the cast,
   * and a wrong root type throws ClassCastException at the cast.
   */
  @NonNull
  public static DialogMarkAttendanceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Example: with the two absent/half-day buttons present and btnAttendanceLeave missing, the
      // third check breaks with id set to R.id.btnAttendanceLeave, so btnAttendancePresent and the
      // rest are never looked up.
      id = R.id.btnAttendanceAbsent;
      Button btnAttendanceAbsent = ViewBindings.findChildViewById(rootView, id);
      if (btnAttendanceAbsent == null) {
        break missingId;
      }

      id = R.id.btnAttendanceHalfDay;
      Button btnAttendanceHalfDay = ViewBindings.findChildViewById(rootView, id);
      if (btnAttendanceHalfDay == null) {
        break missingId;
      }

      id = R.id.btnAttendanceLeave;
      Button btnAttendanceLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnAttendanceLeave == null) {
        break missingId;
      }

      id = R.id.btnAttendancePresent;
      Button btnAttendancePresent = ViewBindings.findChildViewById(rootView, id);
      if (btnAttendancePresent == null) {
        break missingId;
      }

      id = R.id.btnCancelAttendance;
      TextView btnCancelAttendance = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAttendance == null) {
        break missingId;
      }

      id = R.id.tvAttendanceDate;
      TextView tvAttendanceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceDate == null) {
        break missingId;
      }

      id = R.id.tvAttendanceEmployee;
      TextView tvAttendanceEmployee = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceEmployee == null) {
        break missingId;
      }

      // Only reached when all seven lookups returned non-null views.
      return new DialogMarkAttendanceBinding((LinearLayout) rootView, btnAttendanceAbsent,
          btnAttendanceHalfDay, btnAttendanceLeave, btnAttendancePresent, btnCancelAttendance,
          tvAttendanceDate, tvAttendanceEmployee);
    }
    // The resource name, e.g. "com.ixnenia.vendor:id/tvAttendanceDate", identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
