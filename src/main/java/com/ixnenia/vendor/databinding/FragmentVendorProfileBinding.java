/*
 * Holds typed references to the views of the fragment_vendor_profile layout, so screen code can
 * reach them without its own findViewById calls. Both inflate overloads build the view tree and
 * hand its root to bind. bind looks up every required child by id. If all are found, it passes
 * them to the private constructor; otherwise it throws, naming the first id it could not find. The
 * root must be a NestedScrollView, because bind casts to it and getRoot returns it. Every field is
 * final and set once, so an instance always points at the same view objects as the tree it was
 * bound from.
 */
package com.ixnenia.vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixnenia.vendor.R;

/**
 * Implementing ViewBinding lets code that only knows the interface call getRoot, while the
 * narrower return type here gives direct callers a NestedScrollView without a cast.
 */
public final class FragmentVendorProfileBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reachable only through getRoot; bind stores it after
   * casting the view it was given to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * btnChangePhoto is a MaterialCardView and btnEditProfile a TextView despite their prefix, so
   * only View methods and those of their own classes are available on them.
   */
  @NonNull
  public final MaterialCardView btnChangePhoto;

  @NonNull
  public final TextView btnEditProfile;

  /**
   * btnLogout is declared as a LinearLayout, not a Button, so code that treats or casts it as a
   * Button will fail.
   */
  @NonNull
  public final LinearLayout btnLogout;

  /**
   * These three fields are real Button views, and their ids are just as required as every other
   * view in this class.
   */
  @NonNull
  public final Button btnSaveProfile;

  @NonNull
  public final Button btnSaveVendorProfile;

  @NonNull
  public final Button btnVendorUseLocation;

  /**
   * Both card fields are resolved like the buttons; bind only checks that a view with each id
   * exists.
   */
  @NonNull
  public final MaterialCardView cardBusinessDetails;

  @NonNull
  public final MaterialCardView cardVendorDetails;

  /**
   * The EditText fields come in two sets, one with and one without the Vendor prefix, and each is
   * resolved by its own id, so the layout must contain both sets for bind to succeed.
   */
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etBio;

  @NonNull
  public final EditText etCategory;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etCompanyName;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etExperience;

  @NonNull
  public final EditText etFullName;

  @NonNull
  public final EditText etGstNo;

  @NonNull
  public final EditText etSpecialization;

  @NonNull
  public final EditText etTeamSize;

  @NonNull
  public final EditText etVendorAddress;

  @NonNull
  public final EditText etVendorDescription;

  @NonNull
  public final EditText etVendorEmail;

  @NonNull
  public final EditText etVendorGstNo;

  @NonNull
  public final EditText etVendorOwnerName;

  @NonNull
  public final EditText etVendorShopName;

  @NonNull
  public final ImageView ivProfilePhoto;

  /**
   * These LinearLayout containers and rows are only located by bind; this class never changes
   * their visibility or contents.
   */
  @NonNull
  public final LinearLayout llEditForm;

  @NonNull
  public final LinearLayout llTools;

  @NonNull
  public final LinearLayout llVendorEditForm;

  @NonNull
  public final LinearLayout rowBusiness;

  @NonNull
  public final LinearLayout rowQuotation;

  @NonNull
  public final LinearLayout rowReports;

  @NonNull
  public final LinearLayout rowTeamManagement;

  /**
   * This class never writes to the TextView fields, so each keeps whatever the layout gives it
   * until the code using the binding sets it.
   */
  @NonNull
  public final TextView tvDetailsReadOnly;

  @NonNull
  public final TextView tvGst;

  @NonNull
  public final TextView tvInitial;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvOwner;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvVendorLocationStatus;

  @NonNull
  public final TextView tvVendorReadOnly;

  @NonNull
  public final TextView tvVerified;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed a
   * null check there.
   */
  private FragmentVendorProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView btnChangePhoto, @NonNull TextView btnEditProfile,
      @NonNull LinearLayout btnLogout, @NonNull Button btnSaveProfile,
      @NonNull Button btnSaveVendorProfile, @NonNull Button btnVendorUseLocation,
      @NonNull MaterialCardView cardBusinessDetails, @NonNull MaterialCardView cardVendorDetails,
      @NonNull EditText etAddress, @NonNull EditText etBio, @NonNull EditText etCategory,
      @NonNull EditText etCity, @NonNull EditText etCompanyName, @NonNull EditText etEmail,
      @NonNull EditText etExperience, @NonNull EditText etFullName, @NonNull EditText etGstNo,
      @NonNull EditText etSpecialization, @NonNull EditText etTeamSize,
      @NonNull EditText etVendorAddress, @NonNull EditText etVendorDescription,
      @NonNull EditText etVendorEmail, @NonNull EditText etVendorGstNo,
      @NonNull EditText etVendorOwnerName, @NonNull EditText etVendorShopName,
      @NonNull ImageView ivProfilePhoto, @NonNull LinearLayout llEditForm, @NonNull LinearLayout llTools,
      @NonNull LinearLayout llVendorEditForm, @NonNull LinearLayout rowBusiness,
      @NonNull LinearLayout rowQuotation, @NonNull LinearLayout rowReports,
      @NonNull LinearLayout rowTeamManagement, @NonNull TextView tvDetailsReadOnly,
      @NonNull TextView tvGst, @NonNull TextView tvInitial, @NonNull TextView tvMobile,
      @NonNull TextView tvOwner, @NonNull TextView tvRating, @NonNull TextView tvShopName,
      @NonNull TextView tvVendorLocationStatus, @NonNull TextView tvVendorReadOnly,
      @NonNull TextView tvVerified) {
    // Plain assignments with no checks of their own; the non-null guarantee on every field comes
    // entirely from bind.
    this.rootView = rootView;
    this.btnChangePhoto = btnChangePhoto;
    this.btnEditProfile = btnEditProfile;
    this.btnLogout = btnLogout;
    this.btnSaveProfile = btnSaveProfile;
    this.btnSaveVendorProfile = btnSaveVendorProfile;
    this.btnVendorUseLocation = btnVendorUseLocation;
    this.cardBusinessDetails = cardBusinessDetails;
    this.cardVendorDetails = cardVendorDetails;
    this.etAddress = etAddress;
    this.etBio = etBio;
    this.etCategory = etCategory;
    this.etCity = etCity;
    this.etCompanyName = etCompanyName;
    this.etEmail = etEmail;
    this.etExperience = etExperience;
    this.etFullName = etFullName;
    this.etGstNo = etGstNo;
    this.etSpecialization = etSpecialization;
    this.etTeamSize = etTeamSize;
    this.etVendorAddress = etVendorAddress;
    this.etVendorDescription = etVendorDescription;
    this.etVendorEmail = etVendorEmail;
    this.etVendorGstNo = etVendorGstNo;
    this.etVendorOwnerName = etVendorOwnerName;
    this.etVendorShopName = etVendorShopName;
    this.ivProfilePhoto = ivProfilePhoto;
    this.llEditForm = llEditForm;
    this.llTools = llTools;
    this.llVendorEditForm = llVendorEditForm;
    this.rowBusiness = rowBusiness;
    this.rowQuotation = rowQuotation;
    this.rowReports = rowReports;
    this.rowTeamManagement = rowTeamManagement;
    this.tvDetailsReadOnly = tvDetailsReadOnly;
    this.tvGst = tvGst;
    this.tvInitial = tvInitial;
    this.tvMobile = tvMobile;
    this.tvOwner = tvOwner;
    this.tvRating = tvRating;
    this.tvShopName = tvShopName;
    this.tvVendorLocationStatus = tvVendorLocationStatus;
    this.tvVendorReadOnly = tvVendorReadOnly;
    this.tvVerified = tvVerified;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the stored root without any lookup, so repeated calls are cheap and always yield the
    // same object.
    return rootView;
  }

  @NonNull
  public static FragmentVendorProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for when no parent is at hand. It passes a null parent and false, so the
    // layout is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVendorProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false stops the inflater
    // from attaching, so attaching happens here at most once.
    View root = inflater.inflate(R.layout.fragment_vendor_profile, parent, false);
    // With attachToParent true, a non-null parent is required, since addView is called on it
    // directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the views bind finds are the same objects now held by the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentVendorProfileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the
    // lookup and its id is reported below.
    int id;
    // The labeled block lets a failed lookup jump straight to the error path with id still holding
    // the id that failed; reaching the return means every id was found.
    missingId: {
      // Lookups run in field-name order. If both etBio and tvGst are absent, the etBio check fails
      // first, id is left at R.id.etBio, and tvGst is never looked up.
      id = R.id.btnChangePhoto;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // nothing matches, which is what each following null check relies on.
      MaterialCardView btnChangePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePhoto == null) {
        break missingId;
      }

      id = R.id.btnEditProfile;
      // The result is cast to the local's declared type. A view with this id but of another class
      // therefore raises ClassCastException here, not the missing-view error.
      TextView btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      LinearLayout btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnSaveProfile;
      Button btnSaveProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveProfile == null) {
        break missingId;
      }

      id = R.id.btnSaveVendorProfile;
      Button btnSaveVendorProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveVendorProfile == null) {
        break missingId;
      }

      id = R.id.btnVendorUseLocation;
      Button btnVendorUseLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnVendorUseLocation == null) {
        break missingId;
      }

      id = R.id.cardBusinessDetails;
      MaterialCardView cardBusinessDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardBusinessDetails == null) {
        break missingId;
      }

      id = R.id.cardVendorDetails;
      MaterialCardView cardVendorDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardVendorDetails == null) {
        break missingId;
      }

      id = R.id.etAddress;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etBio;
      EditText etBio = ViewBindings.findChildViewById(rootView, id);
      if (etBio == null) {
        break missingId;
      }

      id = R.id.etCategory;
      EditText etCategory = ViewBindings.findChildViewById(rootView, id);
      if (etCategory == null) {
        break missingId;
      }

      id = R.id.etCity;
      EditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.etCompanyName;
      EditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etExperience;
      EditText etExperience = ViewBindings.findChildViewById(rootView, id);
      if (etExperience == null) {
        break missingId;
      }

      id = R.id.etFullName;
      EditText etFullName = ViewBindings.findChildViewById(rootView, id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.etGstNo;
      EditText etGstNo = ViewBindings.findChildViewById(rootView, id);
      if (etGstNo == null) {
        break missingId;
      }

      id = R.id.etSpecialization;
      EditText etSpecialization = ViewBindings.findChildViewById(rootView, id);
      if (etSpecialization == null) {
        break missingId;
      }

      id = R.id.etTeamSize;
      EditText etTeamSize = ViewBindings.findChildViewById(rootView, id);
      if (etTeamSize == null) {
        break missingId;
      }

      id = R.id.etVendorAddress;
      EditText etVendorAddress = ViewBindings.findChildViewById(rootView, id);
      if (etVendorAddress == null) {
        break missingId;
      }

      id = R.id.etVendorDescription;
      EditText etVendorDescription = ViewBindings.findChildViewById(rootView, id);
      if (etVendorDescription == null) {
        break missingId;
      }

      id = R.id.etVendorEmail;
      EditText etVendorEmail = ViewBindings.findChildViewById(rootView, id);
      if (etVendorEmail == null) {
        break missingId;
      }

      id = R.id.etVendorGstNo;
      EditText etVendorGstNo = ViewBindings.findChildViewById(rootView, id);
      if (etVendorGstNo == null) {
        break missingId;
      }

      id = R.id.etVendorOwnerName;
      EditText etVendorOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (etVendorOwnerName == null) {
        break missingId;
      }

      id = R.id.etVendorShopName;
      EditText etVendorShopName = ViewBindings.findChildViewById(rootView, id);
      if (etVendorShopName == null) {
        break missingId;
      }

      id = R.id.ivProfilePhoto;
      ImageView ivProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePhoto == null) {
        break missingId;
      }

      id = R.id.llEditForm;
      LinearLayout llEditForm = ViewBindings.findChildViewById(rootView, id);
      if (llEditForm == null) {
        break missingId;
      }

      id = R.id.llTools;
      LinearLayout llTools = ViewBindings.findChildViewById(rootView, id);
      if (llTools == null) {
        break missingId;
      }

      id = R.id.llVendorEditForm;
      LinearLayout llVendorEditForm = ViewBindings.findChildViewById(rootView, id);
      if (llVendorEditForm == null) {
        break missingId;
      }

      id = R.id.rowBusiness;
      LinearLayout rowBusiness = ViewBindings.findChildViewById(rootView, id);
      if (rowBusiness == null) {
        break missingId;
      }

      id = R.id.rowQuotation;
      LinearLayout rowQuotation = ViewBindings.findChildViewById(rootView, id);
      if (rowQuotation == null) {
        break missingId;
      }

      id = R.id.rowReports;
      LinearLayout rowReports = ViewBindings.findChildViewById(rootView, id);
      if (rowReports == null) {
        break missingId;
      }

      id = R.id.rowTeamManagement;
      LinearLayout rowTeamManagement = ViewBindings.findChildViewById(rootView, id);
      if (rowTeamManagement == null) {
        break missingId;
      }

      id = R.id.tvDetailsReadOnly;
      TextView tvDetailsReadOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsReadOnly == null) {
        break missingId;
      }

      id = R.id.tvGst;
      TextView tvGst = ViewBindings.findChildViewById(rootView, id);
      if (tvGst == null) {
        break missingId;
      }

      id = R.id.tvInitial;
      TextView tvInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvInitial == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvOwner;
      TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      id = R.id.tvRating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tvVendorLocationStatus;
      TextView tvVendorLocationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVendorLocationStatus == null) {
        break missingId;
      }

      id = R.id.tvVendorReadOnly;
      TextView tvVendorReadOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvVendorReadOnly == null) {
        break missingId;
      }

      // This is the last required lookup; once it passes, every constructor argument besides the
      // root is known to be non-null.
      id = R.id.tvVerified;
      TextView tvVerified = ViewBindings.findChildViewById(rootView, id);
      if (tvVerified == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a NestedScrollView; any other root type
      // throws ClassCastException here even though every child was found.
      return new FragmentVendorProfileBinding((NestedScrollView) rootView, btnChangePhoto,
          btnEditProfile, btnLogout, btnSaveProfile, btnSaveVendorProfile, btnVendorUseLocation,
          cardBusinessDetails, cardVendorDetails, etAddress, etBio, etCategory, etCity,
          etCompanyName, etEmail, etExperience, etFullName, etGstNo, etSpecialization, etTeamSize,
          etVendorAddress, etVendorDescription, etVendorEmail, etVendorGstNo, etVendorOwnerName,
          etVendorShopName, ivProfilePhoto, llEditForm, llTools, llVendorEditForm, rowBusiness,
          rowQuotation, rowReports, rowTeamManagement, tvDetailsReadOnly, tvGst, tvInitial, tvMobile,
          tvOwner, tvRating, tvShopName, tvVendorLocationStatus, tvVendorReadOnly, tvVerified);
    }
    // getResourceName turns the numeric id into its full resource name in the form
    // package:id/name, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance, and
    // there is no fallback path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
