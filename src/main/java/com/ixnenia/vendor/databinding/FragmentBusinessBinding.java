/*
 * Holds typed references to the views of the fragment_business layout, whose root must be a
 * LinearLayout, so callers can reach them without repeated id lookups. Callers get an instance
 * from inflate, which builds the view tree and passes it to bind, or they call bind directly on a
 * tree that already exists. bind looks up every child id in a fixed order, and only when all
 * thirteen are found does the private constructor store them. After that the instance only holds
 * these references, and getRoot returns the top container.
 */
package com.ixnenia.vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnenia.vendor.R;

public final class FragmentBusinessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddService;

  @NonNull
  public final Button btnPickPortfolioPhoto;

  @NonNull
  public final Button btnTabPortfolio;

  @NonNull
  public final Button btnTabServices;

  @NonNull
  public final EditText etCaption;

  @NonNull
  public final EditText etServiceName;

  @NonNull
  public final EditText etServicePrice;

  @NonNull
  public final LinearLayout llPortfolioTab;

  @NonNull
  public final LinearLayout llServiceRows;

  @NonNull
  public final LinearLayout llServicesTab;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvPortfolio;

  @NonNull
  public final LinearLayout tabRow;

  /**
   * Private, so an instance exists only after bind has found every view; the constructor stores
   * the references without checking them again.
   */
  private FragmentBusinessBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddService,
      @NonNull Button btnPickPortfolioPhoto, @NonNull Button btnTabPortfolio,
      @NonNull Button btnTabServices, @NonNull EditText etCaption, @NonNull EditText etServiceName,
      @NonNull EditText etServicePrice, @NonNull LinearLayout llPortfolioTab,
      @NonNull LinearLayout llServiceRows, @NonNull LinearLayout llServicesTab,
      @NonNull ProgressBar progress, @NonNull RecyclerView rvPortfolio,
      @NonNull LinearLayout tabRow) {
    this.rootView = rootView;
    this.btnAddService = btnAddService;
    this.btnPickPortfolioPhoto = btnPickPortfolioPhoto;
    this.btnTabPortfolio = btnTabPortfolio;
    this.btnTabServices = btnTabServices;
    this.etCaption = etCaption;
    this.etServiceName = etServiceName;
    this.etServicePrice = etServicePrice;
    this.llPortfolioTab = llPortfolioTab;
    this.llServiceRows = llServiceRows;
    this.llServicesTab = llServicesTab;
    this.progress = progress;
    this.rvPortfolio = rvPortfolio;
    this.tabRow = tabRow;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the call returns the new root rather than
    // the parent, and that root is what bind needs. The parent still supplies layout params. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so after any break it names the view that was not found.
    missingId: {
      id = R.id.btnAddService;
      // findChildViewById takes its return type from this variable. A view with this id but of
      // another class therefore fails here with a ClassCastException rather than giving null.
      Button btnAddService = ViewBindings.findChildViewById(rootView, id);
      if (btnAddService == null) {
        break missingId;
      }

      // Lookups run in this order and stop at the first miss. When several views are absent, only
      // the earliest in this sequence is reported.
      id = R.id.btnPickPortfolioPhoto;
      Button btnPickPortfolioPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPickPortfolioPhoto == null) {
        break missingId;
      }

      id = R.id.btnTabPortfolio;
      Button btnTabPortfolio = ViewBindings.findChildViewById(rootView, id);
      if (btnTabPortfolio == null) {
        break missingId;
      }

      id = R.id.btnTabServices;
      Button btnTabServices = ViewBindings.findChildViewById(rootView, id);
      if (btnTabServices == null) {
        break missingId;
      }

      id = R.id.etCaption;
      EditText etCaption = ViewBindings.findChildViewById(rootView, id);
      if (etCaption == null) {
        break missingId;
      }

      id = R.id.etServiceName;
      EditText etServiceName = ViewBindings.findChildViewById(rootView, id);
      if (etServiceName == null) {
        break missingId;
      }

      id = R.id.etServicePrice;
      EditText etServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (etServicePrice == null) {
        break missingId;
      }

      id = R.id.llPortfolioTab;
      LinearLayout llPortfolioTab = ViewBindings.findChildViewById(rootView, id);
      if (llPortfolioTab == null) {
        break missingId;
      }

      id = R.id.llServiceRows;
      LinearLayout llServiceRows = ViewBindings.findChildViewById(rootView, id);
      if (llServiceRows == null) {
        break missingId;
      }

      id = R.id.llServicesTab;
      LinearLayout llServicesTab = ViewBindings.findChildViewById(rootView, id);
      if (llServicesTab == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvPortfolio;
      RecyclerView rvPortfolio = ViewBindings.findChildViewById(rootView, id);
      if (rvPortfolio == null) {
        break missingId;
      }

      id = R.id.tabRow;
      LinearLayout tabRow = ViewBindings.findChildViewById(rootView, id);
      if (tabRow == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The cast also requires the root itself to
      // be a LinearLayout, or it throws ClassCastException.
      return new FragmentBusinessBinding((LinearLayout) rootView, btnAddService,
          btnPickPortfolioPhoto, btnTabPortfolio, btnTabServices, etCaption, etServiceName,
          etServicePrice, llPortfolioTab, llServiceRows, llServicesTab, progress, rvPortfolio,
          tabRow);
    }
    // Example: if btnPickPortfolioPhoto is absent, id still equals R.id.btnPickPortfolioPhoto.
    // getResourceName turns it into a name of the form package:id/btnPickPortfolioPhoto, which is
    // appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
