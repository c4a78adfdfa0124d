/*
 * Binds the accepted-workers dialog layout: a LinearLayout root with title and subtitle text, a
 * close button and an inner LinearLayout container. Both inflate overloads pass the root to bind.
 * bind checks the four ids in a fixed order and returns a binding only when all are present;
 * otherwise it throws naming the first one it could not find.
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

public final class DialogAcceptedWorkersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCloseAcceptedWorkers;

  /**
   * A container view that the binding only references; it adds no children, so anything shown
   * inside it comes from the caller.
   */
  @NonNull
  public final LinearLayout llAcceptedWorkers;

  @NonNull
  public final TextView tvAcceptedWorkersSubtitle;

  @NonNull
  public final TextView tvAcceptedWorkersTitle;

  private DialogAcceptedWorkersBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCloseAcceptedWorkers, @NonNull LinearLayout llAcceptedWorkers,
      @NonNull TextView tvAcceptedWorkersSubtitle, @NonNull TextView tvAcceptedWorkersTitle) {
    this.rootView = rootView;
    this.btnCloseAcceptedWorkers = btnCloseAcceptedWorkers;
    this.llAcceptedWorkers = llAcceptedWorkers;
    this.tvAcceptedWorkersSubtitle = tvAcceptedWorkersSubtitle;
    this.tvAcceptedWorkersTitle = tvAcceptedWorkersTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAcceptedWorkersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added by hand only when attachToParent is true, which then
   * requires a non-null parent.
   */
  @NonNull
  public static DialogAcceptedWorkersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_accepted_workers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout with all four ids among its descendants; any other root type
   * fails at the cast after the lookups.
   */
  @NonNull
  public static DialogAcceptedWorkersBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // With the first id missing, id still equals R.id.btnCloseAcceptedWorkers when the break
      // happens, so the message names that view and no later lookup runs.
      id = R.id.btnCloseAcceptedWorkers;
      Button btnCloseAcceptedWorkers = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseAcceptedWorkers == null) {
        break missingId;
      }

      id = R.id.llAcceptedWorkers;
      LinearLayout llAcceptedWorkers = ViewBindings.findChildViewById(rootView, id);
      if (llAcceptedWorkers == null) {
        break missingId;
      }

      id = R.id.tvAcceptedWorkersSubtitle;
      TextView tvAcceptedWorkersSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptedWorkersSubtitle == null) {
        break missingId;
      }

      id = R.id.tvAcceptedWorkersTitle;
      TextView tvAcceptedWorkersTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptedWorkersTitle == null) {
        break missingId;
      }

      // Every argument has passed its null check by here, which the @NonNull fields rely on.
      return new DialogAcceptedWorkersBinding((LinearLayout) rootView, btnCloseAcceptedWorkers,
          llAcceptedWorkers, tvAcceptedWorkersSubtitle, tvAcceptedWorkersTitle);
    }
    // Produces e.g. "Missing required view with ID: com.ixnenia.vendor:id/llAcceptedWorkers".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
