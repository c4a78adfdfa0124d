/*
 * Holds direct references to the views of the add-product layout so callers skip repeated ID
 * lookups. Either inflate overload builds the layout and passes its root to bind, which finds each
 * required child by ID and hands them all to the private constructor. bind can also be called
 * alone on a view that was inflated elsewhere. If any required view is absent, no binding is built
 * and a NullPointerException names the first missing ID.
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
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnenia.vendor.R;

public final class ActivityAddProductBinding implements ViewBinding {
  /**
   * Top of the layout. bind casts the given root to CoordinatorLayout, so a layout with a
   * different root type fails there with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field is set once by the constructor from a lookup in bind and never
   * reassigned. bind only constructs after every lookup succeeded, so no field is null on a built
   * binding.
   */
  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etCategory;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final EditText etStock;

  @NonNull
  public final EditText etUnit;

  @NonNull
  public final FrameLayout frameProductImage;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final LinearLayout placeholderAddPhoto;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressImageUpload;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to get an instance; it stores the references as given without
   * checking them.
   */
  private ActivityAddProductBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etCategory, @NonNull EditText etDescription, @NonNull EditText etName,
      @NonNull EditText etPrice, @NonNull EditText etStock, @NonNull EditText etUnit,
      @NonNull FrameLayout frameProductImage, @NonNull ImageView ivProductImage,
      @NonNull LinearLayout placeholderAddPhoto, @NonNull ProgressBar progress,
      @NonNull ProgressBar progressImageUpload, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etCategory = etCategory;
    this.etDescription = etDescription;
    this.etName = etName;
    this.etPrice = etPrice;
    this.etStock = etStock;
    this.etUnit = etUnit;
    this.frameProductImage = frameProductImage;
    this.ivProductImage = ivProductImage;
    this.placeholderAddPhoto = placeholderAddPhoto;
    this.progress = progress;
    this.progressImageUpload = progressImageUpload;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller attaches it.
   */
  @NonNull
  public static ActivityAddProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, otherwise parent.addView throws.
   */
  @NonNull
  public static ActivityAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching. Attaching is done by hand below, so bind always receives the layout's own root
    // rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_add_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view with these IDs somewhere below it. The order of the lookups decides which ID
   * is reported when several are missing.
   */
  @NonNull
  public static ActivityAddProductBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported after the block.
    int id;
    // The labeled block lets a failed lookup jump straight past construction while id still holds
    // the ID that failed.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etCategory;
      EditText etCategory = ViewBindings.findChildViewById(rootView, id);
      if (etCategory == null) {
        break missingId;
      }

      id = R.id.etDescription;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPrice;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.etStock;
      EditText etStock = ViewBindings.findChildViewById(rootView, id);
      if (etStock == null) {
        break missingId;
      }

      id = R.id.etUnit;
      EditText etUnit = ViewBindings.findChildViewById(rootView, id);
      if (etUnit == null) {
        break missingId;
      }

      id = R.id.frameProductImage;
      FrameLayout frameProductImage = ViewBindings.findChildViewById(rootView, id);
      if (frameProductImage == null) {
        break missingId;
      }

      id = R.id.ivProductImage;
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.placeholderAddPhoto;
      LinearLayout placeholderAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (placeholderAddPhoto == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressImageUpload;
      ProgressBar progressImageUpload = ViewBindings.findChildViewById(rootView, id);
      if (progressImageUpload == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAddProductBinding((CoordinatorLayout) rootView, btnSave, etCategory,
          etDescription, etName, etPrice, etStock, etUnit, frameProductImage, ivProductImage,
          placeholderAddPhoto, progress, progressImageUpload, toolbar);
    }
    // Example: if btnSave through etStock are found but etUnit is not, id is still R.id.etUnit
    // here, so the message ends with that resource's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets an exception rather than a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
