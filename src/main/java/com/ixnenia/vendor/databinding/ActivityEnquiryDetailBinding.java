/*
 * Gives typed access to the enquiry-detail layout, whose root is a LinearLayout. Its children
 * include two image buttons, a button, three text inputs, four nested linear layouts, a toolbar
 * and seven text views. Callers inflate through either inflate overload, or call bind on an
 * existing tree. bind checks each of the eighteen child IDs in order and constructs the binding
 * only if all exist. A missing ID stops the process with a NullPointerException naming that ID, so
 * a built binding never exposes a null view.
 */
package com.ixnenia.vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnenia.vendor.R;

public final class ActivityEnquiryDetailBinding implements ViewBinding {
  /**
   * The layout root, which is itself a LinearLayout. bind casts the given view to this type, so a
   * different root class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Two ImageButtons come first; btnSendQuote below is a plain Button. The field types must match
   * the view classes in the layout, or the assignment in bind fails with a cast error.
   */
  @NonNull
  public final ImageButton btnAttach;

  @NonNull
  public final ImageButton btnSend;

  @NonNull
  public final Button btnSendQuote;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final EditText etQuoteAmount;

  @NonNull
  public final EditText etQuoteNotes;

  /**
   * Four nested LinearLayouts, all required. The enclosing root is not among them.
   */
  @NonNull
  public final LinearLayout llChatInput;

  @NonNull
  public final LinearLayout llJobTracker;

  @NonNull
  public final LinearLayout llQuoteForm;

  @NonNull
  public final LinearLayout msgContainer;

  /**
   * Typed as the AppCompat Toolbar. A platform Toolbar under this ID would fail the cast in bind
   * rather than be treated as missing.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Seven TextViews, filled by the last seven lookups in bind.
   */
  @NonNull
  public final TextView tvChatLocked;

  @NonNull
  public final TextView tvCustomerMobile;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvImagesCount;

  @NonNull
  public final TextView tvProjectType;

  @NonNull
  public final TextView tvQuoteStatus;

  @NonNull
  public final TextView tvRequirements;

  /**
   * Private, so instances come only from bind, which passes nineteen arguments in the same order
   * as the fields. Swapping same-typed arguments, such as the seven TextViews, would still compile
   * but would wire fields to the wrong views.
   */
  private ActivityEnquiryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnAttach, @NonNull ImageButton btnSend, @NonNull Button btnSendQuote,
      @NonNull EditText etMessage, @NonNull EditText etQuoteAmount, @NonNull EditText etQuoteNotes,
      @NonNull LinearLayout llChatInput, @NonNull LinearLayout llJobTracker,
      @NonNull LinearLayout llQuoteForm, @NonNull LinearLayout msgContainer,
      @NonNull Toolbar toolbar, @NonNull TextView tvChatLocked, @NonNull TextView tvCustomerMobile,
      @NonNull TextView tvCustomerName, @NonNull TextView tvDescription,
      @NonNull TextView tvImagesCount, @NonNull TextView tvProjectType,
      @NonNull TextView tvQuoteStatus, @NonNull TextView tvRequirements) {
    this.rootView = rootView;
    this.btnAttach = btnAttach;
    this.btnSend = btnSend;
    this.btnSendQuote = btnSendQuote;
    this.etMessage = etMessage;
    this.etQuoteAmount = etQuoteAmount;
    this.etQuoteNotes = etQuoteNotes;
    this.llChatInput = llChatInput;
    this.llJobTracker = llJobTracker;
    this.llQuoteForm = llQuoteForm;
    this.msgContainer = msgContainer;
    this.toolbar = toolbar;
    this.tvChatLocked = tvChatLocked;
    this.tvCustomerMobile = tvCustomerMobile;
    this.tvCustomerName = tvCustomerName;
    this.tvDescription = tvDescription;
    this.tvImagesCount = tvImagesCount;
    this.tvProjectType = tvProjectType;
    this.tvQuoteStatus = tvQuoteStatus;
    this.tvRequirements = tvRequirements;
  }

  /**
   * Returns the root stored at construction, as the LinearLayout type bind verified by casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no container. The result is detached, and its layout params are
   * not derived from any parent.
   */
  @NonNull
  public static ActivityEnquiryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false; otherwise parent.addView throws
   * before bind runs.
   */
  @NonNull
  public static ActivityEnquiryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so this call returns the layout root, which bind expects.
    // Adding to parent is done separately below.
    View root = inflater.inflate(R.layout.activity_enquiry_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that has these IDs beneath rootView. The sequence of lookups determines
   * which ID is reported when more than one is absent.
   */
  @NonNull
  public static ActivityEnquiryDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported after the block.
    int id;
    // Each null check below breaks out of this block, leaving id at the failed ID and skipping the
    // constructor call.
    missingId: {
      id = R.id.btnAttach;
      ImageButton btnAttach = ViewBindings.findChildViewById(rootView, id);
      if (btnAttach == null) {
        break missingId;
      }

      id = R.id.btnSend;
      ImageButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnSendQuote;
      Button btnSendQuote = ViewBindings.findChildViewById(rootView, id);
      if (btnSendQuote == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.etQuoteAmount;
      EditText etQuoteAmount = ViewBindings.findChildViewById(rootView, id);
      if (etQuoteAmount == null) {
        break missingId;
      }

      id = R.id.etQuoteNotes;
      EditText etQuoteNotes = ViewBindings.findChildViewById(rootView, id);
      if (etQuoteNotes == null) {
        break missingId;
      }

      id = R.id.llChatInput;
      LinearLayout llChatInput = ViewBindings.findChildViewById(rootView, id);
      if (llChatInput == null) {
        break missingId;
      }

      id = R.id.llJobTracker;
      LinearLayout llJobTracker = ViewBindings.findChildViewById(rootView, id);
      if (llJobTracker == null) {
        break missingId;
      }

      id = R.id.llQuoteForm;
      LinearLayout llQuoteForm = ViewBindings.findChildViewById(rootView, id);
      if (llQuoteForm == null) {
        break missingId;
      }

      id = R.id.msgContainer;
      LinearLayout msgContainer = ViewBindings.findChildViewById(rootView, id);
      if (msgContainer == null) {
        break missingId;
      }

      // The toolbar ID is looked up eleventh, between msgContainer and tvChatLocked.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvChatLocked;
      TextView tvChatLocked = ViewBindings.findChildViewById(rootView, id);
      if (tvChatLocked == null) {
        break missingId;
      }

      id = R.id.tvCustomerMobile;
      TextView tvCustomerMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerMobile == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvImagesCount;
      TextView tvImagesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImagesCount == null) {
        break missingId;
      }

      id = R.id.tvProjectType;
      TextView tvProjectType = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectType == null) {
        break missingId;
      }

      id = R.id.tvQuoteStatus;
      TextView tvQuoteStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteStatus == null) {
        break missingId;
      }

      id = R.id.tvRequirements;
      TextView tvRequirements = ViewBindings.findChildViewById(rootView, id);
      if (tvRequirements == null) {
        break missingId;
      }

      // Runs only after all eighteen child lookups returned views. The cast of rootView is the
      // final step that can still fail.
      return new ActivityEnquiryDetailBinding((LinearLayout) rootView, btnAttach, btnSend,
          btnSendQuote, etMessage, etQuoteAmount, etQuoteNotes, llChatInput, llJobTracker,
          llQuoteForm, msgContainer, toolbar, tvChatLocked, tvCustomerMobile, tvCustomerName,
          tvDescription, tvImagesCount, tvProjectType, tvQuoteStatus, tvRequirements);
    }
    // Example: if every view up to tvProjectType is found but tvQuoteStatus is absent, id is
    // R.id.tvQuoteStatus here. The message then carries that ID's qualified resource name, and
    // tvRequirements is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the absent view with an exception rather than returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
