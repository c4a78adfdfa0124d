/*
 * Binds the post-partner-job dialog form, whose root is a ScrollView, giving typed access to three
 * dropdown text fields, seven text inputs and a current-location button. Callers obtain an
 * instance through inflate or bind. Both inflate overloads pass the inflated root to bind, which
 * resolves all eleven ids in declaration order. bind either returns a complete binding or throws
 * naming the first id it did not find. The binding only holds the views and does no reading,
 * parsing or checking of what is typed into them.
 */
package com.ixnenia.vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnenia.vendor.R;

public final class DialogPostPartnerJobBinding implements ViewBinding {
  /**
   * The scrolling root; getRoot returns it typed as ScrollView, so a caller can use ScrollView
   * methods without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * actCategory, actJobTitle and actWageUnit are AutoCompleteTextViews; any suggestion adapter for
   * them has to be set by the caller.
   */
  @NonNull
  public final AutoCompleteTextView actCategory;

  @NonNull
  public final AutoCompleteTextView actJobTitle;

  @NonNull
  public final AutoCompleteTextView actWageUnit;

  @NonNull
  public final Button btnUseCurrentLocation;

  /**
   * The address, city, description, date, wage and worker-count fields are all plain EditText, so
   * wage and worker values arrive as text and must be parsed by the caller.
   */
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etEndDate;

  @NonNull
  public final EditText etStartDate;

  @NonNull
  public final EditText etWage;

  @NonNull
  public final EditText etWorkers;

  private DialogPostPartnerJobBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView actCategory, @NonNull AutoCompleteTextView actJobTitle,
      @NonNull AutoCompleteTextView actWageUnit, @NonNull Button btnUseCurrentLocation,
      @NonNull EditText etAddress, @NonNull EditText etCity, @NonNull EditText etDescription,
      @NonNull EditText etEndDate, @NonNull EditText etStartDate, @NonNull EditText etWage,
      @NonNull EditText etWorkers) {
    this.rootView = rootView;
    this.actCategory = actCategory;
    this.actJobTitle = actJobTitle;
    this.actWageUnit = actWageUnit;
    this.btnUseCurrentLocation = btnUseCurrentLocation;
    this.etAddress = etAddress;
    this.etCity = etCity;
    this.etDescription = etDescription;
    this.etEndDate = etEndDate;
    this.etStartDate = etStartDate;
    this.etWage = etWage;
    this.etWorkers = etWorkers;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPostPartnerJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added to the parent by hand only when attachToParent is
   * true; a null parent in that case throws at addView.
   */
  @NonNull
  public static DialogPostPartnerJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_post_partner_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search rootView's descendants, so views nested inside the ScrollView's child layout
   * are still found. rootView itself must be a ScrollView, or the cast after the lookups throws
   * ClassCastException.
   */
  @NonNull
  public static DialogPostPartnerJobBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // If actCategory resolves but actJobTitle does not, the break leaves id at R.id.actJobTitle,
      // so only that first missing view is reported even when later fields are absent too.
      id = R.id.actCategory;
      AutoCompleteTextView actCategory = ViewBindings.findChildViewById(rootView, id);
      if (actCategory == null) {
        break missingId;
      }

      id = R.id.actJobTitle;
      AutoCompleteTextView actJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (actJobTitle == null) {
        break missingId;
      }

      id = R.id.actWageUnit;
      AutoCompleteTextView actWageUnit = ViewBindings.findChildViewById(rootView, id);
      if (actWageUnit == null) {
        break missingId;
      }

      id = R.id.btnUseCurrentLocation;
      Button btnUseCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnUseCurrentLocation == null) {
        break missingId;
      }

      id = R.id.etAddress;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etCity;
      EditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.etDescription;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etEndDate;
      EditText etEndDate = ViewBindings.findChildViewById(rootView, id);
      if (etEndDate == null) {
        break missingId;
      }

      id = R.id.etStartDate;
      EditText etStartDate = ViewBindings.findChildViewById(rootView, id);
      if (etStartDate == null) {
        break missingId;
      }

      id = R.id.etWage;
      EditText etWage = ViewBindings.findChildViewById(rootView, id);
      if (etWage == null) {
        break missingId;
      }

      id = R.id.etWorkers;
      EditText etWorkers = ViewBindings.findChildViewById(rootView, id);
      if (etWorkers == null) {
        break missingId;
      }

      // All eleven views are known non-null here, matching the @NonNull promises on the fields.
      return new DialogPostPartnerJobBinding((ScrollView) rootView, actCategory, actJobTitle,
          actWageUnit, btnUseCurrentLocation, etAddress, etCity, etDescription, etEndDate,
          etStartDate, etWage, etWorkers);
    }
    // Names the missing view, e.g. "Missing required view with ID: com.ixnenia.vendor:id/etWage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
