/*
 * Binds the activity_vendor_chat_detail layout, rooted at a LinearLayout, to typed fields for two
 * image buttons, a message input, a LinearLayout container, a ScrollView, an upload progress bar
 * and a toolbar. Either inflate overload produces the root and hands it to bind. bind requires all
 * seven children and throws, naming the first one that is missing.
 */
package com.ixnenia.vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnenia.vendor.R;

public final class ActivityVendorChatDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnImage;

  @NonNull
  public final ImageButton btnSend;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final LinearLayout msgContainer;

  @NonNull
  public final ProgressBar progressUpload;

  @NonNull
  public final ScrollView scrollMessages;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every binding comes from bind with all seven views found. btnImage and btnSend
   * share a type, so swapping them in the call would still compile.
   */
  private ActivityVendorChatDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnImage, @NonNull ImageButton btnSend, @NonNull EditText etMessage,
      @NonNull LinearLayout msgContainer, @NonNull ProgressBar progressUpload,
      @NonNull ScrollView scrollMessages, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnImage = btnImage;
    this.btnSend = btnSend;
    this.etMessage = etMessage;
    this.msgContainer = msgContainer;
    this.progressUpload = progressUpload;
    this.scrollMessages = scrollMessages;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVendorChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the root to parent by hand after inflating with attach set to false, because inflating
   * with attach true would return parent instead of the new root that bind expects.
   */
  @NonNull
  public static ActivityVendorChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vendor_chat_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVendorChatDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnImage;
      ImageButton btnImage = ViewBindings.findChildViewById(rootView, id);
      if (btnImage == null) {
        break missingId;
      }

      id = R.id.btnSend;
      ImageButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // etMessage is typed as a plain EditText, so any EditText subclass declared under this ID in
      // the layout also satisfies the assignment.
      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.msgContainer;
      LinearLayout msgContainer = ViewBindings.findChildViewById(rootView, id);
      if (msgContainer == null) {
        break missingId;
      }

      id = R.id.progressUpload;
      ProgressBar progressUpload = ViewBindings.findChildViewById(rootView, id);
      if (progressUpload == null) {
        break missingId;
      }

      id = R.id.scrollMessages;
      ScrollView scrollMessages = ViewBindings.findChildViewById(rootView, id);
      if (scrollMessages == null) {
        break missingId;
      }

      // Expects the appcompat Toolbar class under this ID; any other class there fails the
      // assignment with ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityVendorChatDetailBinding((LinearLayout) rootView, btnImage, btnSend,
          etMessage, msgContainer, progressUpload, scrollMessages, toolbar);
    }
    // Reached only through a break. For example, a layout that is missing scrollMessages but holds
    // the five views checked before it yields a message ending in :id/scrollMessages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
