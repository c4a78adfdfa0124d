/*
 * Binds the employee-identity layout, whose root is a ScrollView, to typed fields so callers reach
 * its buttons, input field, image views and labels without their own lookups. The two inflate
 * overloads create the view tree and delegate to bind. bind can also wrap a tree inflated by other
 * means. bind resolves all seventeen child views in a fixed order and builds the binding only when
 * every one is present. Otherwise it throws with the resource name of the first ID it could not
 * find.
 */
package com.ixnenia.vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnenia.vendor.R;

public final class ActivityEmployeeIdentityBinding implements ViewBinding {
  /**
   * Returned by getRoot. Typed as ScrollView because bind casts the view it was given, so a root
   * of any other class fails with a ClassCastException after all lookups pass.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The six buttons below, like every public field here, are final and are filled only from bind's
   * lookups. A built instance therefore never holds a null view.
   */
  @NonNull
  public final Button btnGenerateExperienceCertificate;

  @NonNull
  public final Button btnSelectAadhaarBack;

  @NonNull
  public final Button btnSelectAadhaarFront;

  @NonNull
  public final Button btnSelectEmployeePhoto;

  @NonNull
  public final Button btnUploadAadhaar;

  @NonNull
  public final Button btnUploadEmployeePhoto;

  /**
   * Single text input in this binding. It comes from the lookup of R.id.etAadhaarNumber, the
   * seventh in bind's order.
   */
  @NonNull
  public final EditText etAadhaarNumber;

  /**
   * Two frame containers, then three image views, one linear layout and four text views follow.
   * All are found under the root in the same way as the buttons.
   */
  @NonNull
  public final FrameLayout flSavedAadhaarBack;

  @NonNull
  public final FrameLayout flSavedAadhaarFront;

  @NonNull
  public final ImageView ivEmployeePhoto;

  @NonNull
  public final ImageView ivSavedAadhaarBack;

  @NonNull
  public final ImageView ivSavedAadhaarFront;

  @NonNull
  public final LinearLayout llSavedAadhaarImages;

  @NonNull
  public final TextView tvAadhaarBack;

  @NonNull
  public final TextView tvAadhaarFront;

  @NonNull
  public final TextView tvEmployeeName;

  @NonNull
  public final TextView tvSavedAadhaarStatus;

  /**
   * Only bind calls this constructor, after it has checked all seventeen children for null.
   * Argument order must match the field list, since same-typed parameters such as the six Buttons
   * would compile if swapped.
   */
  private ActivityEmployeeIdentityBinding(@NonNull ScrollView rootView,
      @NonNull Button btnGenerateExperienceCertificate, @NonNull Button btnSelectAadhaarBack,
      @NonNull Button btnSelectAadhaarFront, @NonNull Button btnSelectEmployeePhoto,
      @NonNull Button btnUploadAadhaar, @NonNull Button btnUploadEmployeePhoto,
      @NonNull EditText etAadhaarNumber, @NonNull FrameLayout flSavedAadhaarBack,
      @NonNull FrameLayout flSavedAadhaarFront, @NonNull ImageView ivEmployeePhoto,
      @NonNull ImageView ivSavedAadhaarBack, @NonNull ImageView ivSavedAadhaarFront,
      @NonNull LinearLayout llSavedAadhaarImages, @NonNull TextView tvAadhaarBack,
      @NonNull TextView tvAadhaarFront, @NonNull TextView tvEmployeeName,
      @NonNull TextView tvSavedAadhaarStatus) {
    this.rootView = rootView;
    this.btnGenerateExperienceCertificate = btnGenerateExperienceCertificate;
    this.btnSelectAadhaarBack = btnSelectAadhaarBack;
    this.btnSelectAadhaarFront = btnSelectAadhaarFront;
    this.btnSelectEmployeePhoto = btnSelectEmployeePhoto;
    this.btnUploadAadhaar = btnUploadAadhaar;
    this.btnUploadEmployeePhoto = btnUploadEmployeePhoto;
    this.etAadhaarNumber = etAadhaarNumber;
    this.flSavedAadhaarBack = flSavedAadhaarBack;
    this.flSavedAadhaarFront = flSavedAadhaarFront;
    this.ivEmployeePhoto = ivEmployeePhoto;
    this.ivSavedAadhaarBack = ivSavedAadhaarBack;
    this.ivSavedAadhaarFront = ivSavedAadhaarFront;
    this.llSavedAadhaarImages = llSavedAadhaarImages;
    this.tvAadhaarBack = tvAadhaarBack;
    this.tvAadhaarFront = tvAadhaarFront;
    this.tvEmployeeName = tvEmployeeName;
    this.tvSavedAadhaarStatus = tvSavedAadhaarStatus;
  }

  /**
   * Hands back the root exactly as passed to bind, already narrowed to ScrollView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form: no parent and no attaching, so layout params from a container are not
   * applied.
   */
  @NonNull
  public static ActivityEmployeeIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false. With true and a null parent, addView is
   * called on null and throws.
   */
  @NonNull
  public static ActivityEmployeeIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The inflater therefore returns the layout root itself,
    // which bind needs, while still using parent to build layout params.
    View root = inflater.inflate(R.layout.activity_employee_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be used on a view tree inflated elsewhere, as long as every ID below exists beneath
   * rootView with a matching view class.
   */
  @NonNull
  public static ActivityEmployeeIdentityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported after the block.
    int id;
    // Breaking out of this label skips the return, so control only reaches the throw when a lookup
    // came back null.
    missingId: {
      // Lookups run in the field order. A view found under an ID but of another class fails at the
      // assignment with a ClassCastException, not with the missing-view message.
      id = R.id.btnGenerateExperienceCertificate;
      Button btnGenerateExperienceCertificate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateExperienceCertificate == null) {
        break missingId;
      }

      id = R.id.btnSelectAadhaarBack;
      Button btnSelectAadhaarBack = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAadhaarBack == null) {
        break missingId;
      }

      id = R.id.btnSelectAadhaarFront;
      Button btnSelectAadhaarFront = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAadhaarFront == null) {
        break missingId;
      }

      id = R.id.btnSelectEmployeePhoto;
      Button btnSelectEmployeePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectEmployeePhoto == null) {
        break missingId;
      }

      id = R.id.btnUploadAadhaar;
      Button btnUploadAadhaar = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadAadhaar == null) {
        break missingId;
      }

      id = R.id.btnUploadEmployeePhoto;
      Button btnUploadEmployeePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadEmployeePhoto == null) {
        break missingId;
      }

      id = R.id.etAadhaarNumber;
      EditText etAadhaarNumber = ViewBindings.findChildViewById(rootView, id);
      if (etAadhaarNumber == null) {
        break missingId;
      }

      id = R.id.flSavedAadhaarBack;
      FrameLayout flSavedAadhaarBack = ViewBindings.findChildViewById(rootView, id);
      if (flSavedAadhaarBack == null) {
        break missingId;
      }

      id = R.id.flSavedAadhaarFront;
      FrameLayout flSavedAadhaarFront = ViewBindings.findChildViewById(rootView, id);
      if (flSavedAadhaarFront == null) {
        break missingId;
      }

      id = R.id.ivEmployeePhoto;
      ImageView ivEmployeePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivEmployeePhoto == null) {
        break missingId;
      }

      id = R.id.ivSavedAadhaarBack;
      ImageView ivSavedAadhaarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSavedAadhaarBack == null) {
        break missingId;
      }

      id = R.id.ivSavedAadhaarFront;
      ImageView ivSavedAadhaarFront = ViewBindings.findChildViewById(rootView, id);
      if (ivSavedAadhaarFront == null) {
        break missingId;
      }

      id = R.id.llSavedAadhaarImages;
      LinearLayout llSavedAadhaarImages = ViewBindings.findChildViewById(rootView, id);
      if (llSavedAadhaarImages == null) {
        break missingId;
      }

      id = R.id.tvAadhaarBack;
      TextView tvAadhaarBack = ViewBindings.findChildViewById(rootView, id);
      if (tvAadhaarBack == null) {
        break missingId;
      }

      id = R.id.tvAadhaarFront;
      TextView tvAadhaarFront = ViewBindings.findChildViewById(rootView, id);
      if (tvAadhaarFront == null) {
        break missingId;
      }

      id = R.id.tvEmployeeName;
      TextView tvEmployeeName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeeName == null) {
        break missingId;
      }

      id = R.id.tvSavedAadhaarStatus;
      TextView tvSavedAadhaarStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedAadhaarStatus == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views. The cast to ScrollView is the last
      // check before the instance exists.
      return new ActivityEmployeeIdentityBinding((ScrollView) rootView,
          btnGenerateExperienceCertificate, btnSelectAadhaarBack, btnSelectAadhaarFront,
          btnSelectEmployeePhoto, btnUploadAadhaar, btnUploadEmployeePhoto, etAadhaarNumber,
          flSavedAadhaarBack, flSavedAadhaarFront, ivEmployeePhoto, ivSavedAadhaarBack,
          ivSavedAadhaarFront, llSavedAadhaarImages, tvAadhaarBack, tvAadhaarFront, tvEmployeeName,
          tvSavedAadhaarStatus);
    }
    // Example: if the first twelve lookups succeed and llSavedAadhaarImages is missing, id still
    // equals R.id.llSavedAadhaarImages. getResourceName turns it into the qualified name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the ID name is the only failure bind raises for an absent
    // view. Later IDs are not checked once one is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
