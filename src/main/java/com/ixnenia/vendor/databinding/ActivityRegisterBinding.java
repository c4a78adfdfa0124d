/*
 * Binds the activity_register layout, whose root is a NestedScrollView, to typed fields, so
 * callers can reach its buttons, text inputs, two LinearLayout groups, radio controls, progress
 * bar and status text without doing their own lookups. Callers start from either inflate overload,
 * which inflates the layout and hands the new root to bind. bind can also be called on its own for
 * a view that already holds this layout. bind looks up each of the 25 required child views in a
 * fixed order and builds the binding only when every one is present; otherwise it throws, naming
 * the first missing ID. Every field is set once in the constructor and never changes.
 */
package com.ixnenia.vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ixnenia.vendor.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot; bind casts the view it receives to
   * NestedScrollView before it is stored here.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public view field is non-null once a binding exists, because the private constructor is
   * reached only from bind after every lookup has succeeded. The fields are final, so they point
   * at the same view objects for the whole life of the binding.
   */
  @NonNull
  public final Button btnRegister;

  @NonNull
  public final Button btnUseLocation;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etBio;

  @NonNull
  public final TextInputEditText etCategory;

  @NonNull
  public final TextInputEditText etCity;

  @NonNull
  public final TextInputEditText etCompanyName;

  @NonNull
  public final TextInputEditText etDescription;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etExperienceYears;

  @NonNull
  public final TextInputEditText etFullName;

  @NonNull
  public final TextInputEditText etGst;

  @NonNull
  public final TextInputEditText etMobile;

  @NonNull
  public final TextInputEditText etOwnerName;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etShopName;

  @NonNull
  public final TextInputEditText etSpecialization;

  @NonNull
  public final TextInputEditText etTeamSize;

  /**
   * The two LinearLayout containers are exposed as whole views, so a caller can act on each group
   * as one view; what each group holds is decided by the layout, not by this class.
   */
  @NonNull
  public final LinearLayout llProfessionalFields;

  @NonNull
  public final LinearLayout llVendorFields;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RadioButton rbProfessional;

  @NonNull
  public final RadioButton rbVendor;

  @NonNull
  public final RadioGroup rgRole;

  @NonNull
  public final TextView tvLocationStatus;

  /**
   * Private, so bind is the only way to create a binding. The argument order must match the call
   * at the end of bind: sixteen parameters are TextInputEditText and two are Button, so swapping
   * two of them would still compile but would wire the wrong views.
   */
  private ActivityRegisterBinding(@NonNull NestedScrollView rootView, @NonNull Button btnRegister,
      @NonNull Button btnUseLocation, @NonNull TextInputEditText etAddress,
      @NonNull TextInputEditText etBio, @NonNull TextInputEditText etCategory,
      @NonNull TextInputEditText etCity, @NonNull TextInputEditText etCompanyName,
      @NonNull TextInputEditText etDescription, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etExperienceYears, @NonNull TextInputEditText etFullName,
      @NonNull TextInputEditText etGst, @NonNull TextInputEditText etMobile,
      @NonNull TextInputEditText etOwnerName, @NonNull TextInputEditText etPassword,
      @NonNull TextInputEditText etShopName, @NonNull TextInputEditText etSpecialization,
      @NonNull TextInputEditText etTeamSize, @NonNull LinearLayout llProfessionalFields,
      @NonNull LinearLayout llVendorFields, @NonNull ProgressBar progress,
      @NonNull RadioButton rbProfessional, @NonNull RadioButton rbVendor,
      @NonNull RadioGroup rgRole, @NonNull TextView tvLocationStatus) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.btnUseLocation = btnUseLocation;
    this.etAddress = etAddress;
    this.etBio = etBio;
    this.etCategory = etCategory;
    this.etCity = etCity;
    this.etCompanyName = etCompanyName;
    this.etDescription = etDescription;
    this.etEmail = etEmail;
    this.etExperienceYears = etExperienceYears;
    this.etFullName = etFullName;
    this.etGst = etGst;
    this.etMobile = etMobile;
    this.etOwnerName = etOwnerName;
    this.etPassword = etPassword;
    this.etShopName = etShopName;
    this.etSpecialization = etSpecialization;
    this.etTeamSize = etTeamSize;
    this.llProfessionalFields = llProfessionalFields;
    this.llVendorFields = llVendorFields;
    this.progress = progress;
    this.rbProfessional = rbProfessional;
    this.rbVendor = rbVendor;
    this.rgRole = rgRole;
    this.tvLocationStatus = tvLocationStatus;
  }

  /**
   * Returns the root typed as NestedScrollView rather than plain View, so it can be passed
   * straight to setContentView or added to a parent.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach, so the returned root is not part of any hierarchy until
   * the caller adds it, for example with setContentView(getRoot()).
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so that the root's layout params are built from it, and
   * always with attach set to false, because inflating with attach true would return parent
   * instead of the new root that bind needs. The root is added by hand afterwards. attachToParent
   * true requires a non-null parent, since parent.addView is called on it.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the 25 child IDs in the order below and stops at the first failure; when several are
   * missing, the order only decides which ID is reported. rootView must be the layout's own
   * NestedScrollView, because it is cast to that type before construction.
   */
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still names the view that was not
      // found.
      id = R.id.btnRegister;
      // findChildViewById returns null when no view under rootView carries the ID. The result is
      // taken as the declared type without a check, so a view of another class under this ID fails
      // with ClassCastException.
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btnUseLocation;
      Button btnUseLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnUseLocation == null) {
        break missingId;
      }

      id = R.id.etAddress;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etBio;
      TextInputEditText etBio = ViewBindings.findChildViewById(rootView, id);
      if (etBio == null) {
        break missingId;
      }

      id = R.id.etCategory;
      TextInputEditText etCategory = ViewBindings.findChildViewById(rootView, id);
      if (etCategory == null) {
        break missingId;
      }

      id = R.id.etCity;
      TextInputEditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.etCompanyName;
      TextInputEditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.etDescription;
      TextInputEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etExperienceYears;
      TextInputEditText etExperienceYears = ViewBindings.findChildViewById(rootView, id);
      if (etExperienceYears == null) {
        break missingId;
      }

      id = R.id.etFullName;
      TextInputEditText etFullName = ViewBindings.findChildViewById(rootView, id);
      if (etFullName == null) {
        break missingId;
      }

      // Example: if the layout lacks etGst but has the ten views checked before it, the block
      // breaks here with id equal to R.id.etGst, and the message reads Missing required view with
      // ID: followed by a resource name ending in :id/etGst.
      id = R.id.etGst;
      TextInputEditText etGst = ViewBindings.findChildViewById(rootView, id);
      if (etGst == null) {
        break missingId;
      }

      id = R.id.etMobile;
      TextInputEditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etOwnerName;
      TextInputEditText etOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (etOwnerName == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etShopName;
      TextInputEditText etShopName = ViewBindings.findChildViewById(rootView, id);
      if (etShopName == null) {
        break missingId;
      }

      id = R.id.etSpecialization;
      TextInputEditText etSpecialization = ViewBindings.findChildViewById(rootView, id);
      if (etSpecialization == null) {
        break missingId;
      }

      id = R.id.etTeamSize;
      TextInputEditText etTeamSize = ViewBindings.findChildViewById(rootView, id);
      if (etTeamSize == null) {
        break missingId;
      }

      id = R.id.llProfessionalFields;
      LinearLayout llProfessionalFields = ViewBindings.findChildViewById(rootView, id);
      if (llProfessionalFields == null) {
        break missingId;
      }

      id = R.id.llVendorFields;
      LinearLayout llVendorFields = ViewBindings.findChildViewById(rootView, id);
      if (llVendorFields == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rbProfessional;
      RadioButton rbProfessional = ViewBindings.findChildViewById(rootView, id);
      if (rbProfessional == null) {
        break missingId;
      }

      id = R.id.rbVendor;
      RadioButton rbVendor = ViewBindings.findChildViewById(rootView, id);
      if (rbVendor == null) {
        break missingId;
      }

      id = R.id.rgRole;
      RadioGroup rgRole = ViewBindings.findChildViewById(rootView, id);
      if (rgRole == null) {
        break missingId;
      }

      id = R.id.tvLocationStatus;
      TextView tvLocationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationStatus == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned non-null. The cast assumes rootView itself is a
      // NestedScrollView; any other root type throws ClassCastException here.
      return new ActivityRegisterBinding((NestedScrollView) rootView, btnRegister, btnUseLocation,
          etAddress, etBio, etCategory, etCity, etCompanyName, etDescription, etEmail,
          etExperienceYears, etFullName, etGst, etMobile, etOwnerName, etPassword, etShopName,
          etSpecialization, etTeamSize, llProfessionalFields, llVendorFields, progress, rbProfessional,
          rbVendor, rgRole, tvLocationStatus);
    }
    // Reached only through a break, so id holds the first missing view's ID; getResourceName turns
    // it into a readable name of the form package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that drops or renames a required view fail at bind time,
    // instead of leaving a null field to fail later on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
