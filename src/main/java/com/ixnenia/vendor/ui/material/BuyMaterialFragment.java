/*
 * Lists shops that sell material and lets the user search them. When the view is created, the
 * fragment binds its views, attaches a PortfolioAdapter to the shop list, watches the search field
 * with a MultiTextWatcher and asks LocationHelper for the device location. loadShops shows the
 * spinner, hides the empty state and launches a SuspendedAction that carries the query. The
 * LocationHelper is built in onCreate, so it must exist before onViewCreated reads it; any view
 * field read before it is bound throws the uninitialized-property exception. onDestroyView clears
 * the static Cart.cartListener.
 */
package com.ixnenia.vendor.ui.material;

import kotlinx.coroutines.Job;
import app.coroutines.SuspendedAction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.FailureCallback;

import app.employee.identity.MultiTextWatcher;

import app.location.LocationHelper;
import app.location.ResultDispatcher;

import app.vendor.ShopLocationCallback;
import app.vendor.Cart;


import adapters.PortfolioAdapter;



public final class BuyMaterialFragment extends androidx.fragment.app.Fragment {
    /**
     * Set only in onViewCreated; reading it earlier throws the uninitialized-property exception,
     * like every other view field here.
     */
    public PortfolioAdapter adapter;
    public LinearLayout layoutEmpty;
    public LocationHelper locationHelper;
    /**
     * latitude, longitude and searchJob are never assigned in this file, so they stay null unless
     * code elsewhere writes them.
     */
    public Double latitude;
    public Double longitude;
    public Job searchJob;
    public ProgressBar progressBar;
    public RecyclerView rvShops;
    public EditText etSearch;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        // checkNotNullParameter throws at once if the framework passes a null inflater.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "i");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(com.designkaro.biz.R.layout.fragment_buy_material, container, false);
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "v");
        View findViewById = view.findViewById(com.designkaro.biz.R.id.rvShops);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.rvShops = (RecyclerView) findViewById;
        View findViewById2 = view.findViewById(com.designkaro.biz.R.id.etSearch);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.etSearch = (EditText) findViewById2;
        View findViewById3 = view.findViewById(com.designkaro.biz.R.id.progressBar);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.progressBar = (ProgressBar) findViewById3;
        View findViewById4 = view.findViewById(com.designkaro.biz.R.id.layoutEmpty);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.layoutEmpty = (LinearLayout) findViewById4;
        // A new adapter is built each time the view is created, so a recreated view never reuses
        // the old adapter.
        this.adapter = new PortfolioAdapter(new ResultDispatcher(7, this));
        RecyclerView recyclerView = this.rvShops;
        if (recyclerView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("rvShops");
            throw null;
        }
        // The returned context is unused; the call only throws IllegalStateException if the
        // fragment is not attached.
        requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        RecyclerView recyclerView2 = this.rvShops;
        if (recyclerView2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("rvShops");
            throw null;
        }
        PortfolioAdapter portfolioAdapter = this.adapter;
        if (portfolioAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView2.setAdapter(portfolioAdapter);
        TextView textView = this.etSearch;
        if (textView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("etSearch");
            throw null;
        }
        // Every text change in etSearch goes to a MultiTextWatcher that holds this fragment.
        textView.addTextChangedListener(new MultiTextWatcher(2, this));
        LocationHelper locationHelper = this.locationHelper;
        if (locationHelper != null) {
            // The location is requested once per view creation. Success goes to
            // ShopLocationCallback and failure to FailureCallback, and both hold this fragment.
            locationHelper.requestLocation(new ShopLocationCallback(0, this), new FailureCallback(2, this));
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("locationHelper");
            throw null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cart.cartListener is a single static field, so this clears whatever listener is
        // registered, including one set by VendorShopDetailActivity.
        Cart.cartListener = null;
    }

    /**
     * The spinner is shown and the empty layout hidden before the load starts. The coroutine runs
     * in the fragment's lifecycle scope rather than the view's, so it is cancelled only when the
     * fragment itself is destroyed.
     */
    public final void loadShops(String query) {
        ProgressBar progressBar = this.progressBar;
        if (progressBar == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        progressBar.setVisibility(View.VISIBLE);
        LinearLayout linearLayout = this.layoutEmpty;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layoutEmpty");
            throw null;
        }
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SuspendedAction(query, this, null, 19));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // By onCreate the fragment is attached, so requireContext does not throw here.
        this.locationHelper = new LocationHelper(this, requireContext());
    }
}
