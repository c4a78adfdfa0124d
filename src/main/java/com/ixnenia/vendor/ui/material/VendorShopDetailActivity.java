/*
 * Detail page for one vendor's shop. onCreate reads vendorId from the intent, wires the toolbar,
 * the action buttons and a product list, then launches LoadShopDetailCoroutine to fill the header
 * and the cart bar. Cart changes reach this screen through the static Cart.cartListener, which is
 * set to a ShopStatusUpdater here and cleared in onDestroy. updateCartBar shows the bottom bar
 * only while the cart belongs to this vendor. The distance first comes from the "distanceKm"
 * extra; updateDistance can replace it with a live figure when the shop summary has coordinates.
 */
package com.ixnenia.vendor.ui.material;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.FailureCallback;
import app.coroutines.LocationResultCallback;
import app.location.LocationHelper;
import app.ui.insets.BaseActivity;
import app.ui.listeners.ItemMapper;
import app.vendor.Cart;
import app.vendor.CartProductHandler;
import app.vendor.LoadShopDetailCoroutine;
import app.vendor.ProductListAdapter;
import app.vendor.ShopActionListener;
import app.vendor.ShopStatusUpdater;

import com.google.android.material.card.MaterialCardView;
import com.ixnenia.vendor.data.models.VendorShopSummary;

import java.util.Arrays;
import java.util.Locale;

import androidx.appcompat.app.ActionBar;



public final class VendorShopDetailActivity extends BaseActivity {
    /**
     * Created in onCreate before onResume reads it, so the uninitialized branch in onResume is not
     * reached in the normal lifecycle order.
     */
    public ProductListAdapter adapter;
    public LocationHelper locationHelper;
    /**
     * Starts as "" and is not changed in this file; shop is also never assigned here.
     */
    public String shopName = "";
    public VendorShopSummary shop;
    public TextView tvDistance;
    /**
     * Defaults to 0 when the extra is missing. It is compared with Cart.cartVendorId to decide
     * whether the cart bar shows.
     */
    public int vendorId;

    /**
     * Only when both coordinates are present does it request the device location, passing the
     * shop's coordinates to LocationResultCallback and failures to FailureCallback. Until that
     * callback runs, the view keeps whatever the intent distance set. With a coordinate missing,
     * it falls back to the intent distance and hides the view if that is absent too.
     */
    public static final void updateDistance(VendorShopDetailActivity activity, VendorShopSummary summary) {
        Double latitude = summary.getLatitude();
        Double longitude = summary.getLongitude();
        if (latitude != null && longitude != null) {
            LocationHelper httpRequestBuilder = activity.locationHelper;
            if (httpRequestBuilder == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("locationHelper");
                throw null;
            }
            httpRequestBuilder.requestLocation(new LocationResultCallback(latitude, longitude, activity, 2), new FailureCallback(3, activity));
            return;
        }
        if (!activity.showDistanceFromIntent()) {
            TextView textView = activity.tvDistance;
            if (textView == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvDistance");
                throw null;
            }
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Worked example: a quantity of 1 gives "1 item in cart", 3 gives "3 items in cart" and 0
     * gives "0 items in cart", with the bar hidden. The total uses default-locale formatting.
     */
    public static final void updateCartBar(TextView countView, TextView totalView, MaterialCardView cartBar, VendorShopDetailActivity activity) {
        int totalQuantity = Cart.getTotalQuantity();
        // The bar only shows while the cart holds items from this shop
        cartBar.setVisibility(totalQuantity > 0 && Cart.cartVendorId == activity.vendorId ? 0 : 8);
        countView.setText(totalQuantity + " item" + (totalQuantity != 1 ? "s" : "") + " in cart");
        totalView.setText(String.format("₹%.2f", Arrays.copyOf(new Object[]{Double.valueOf(Cart.getTotalPrice())}, 1)));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.designkaro.biz.R.layout.activity_vendor_shop_detail);
        // Created first, because updateDistance throws if it is unset.
        this.locationHelper = new LocationHelper(this, this);
        this.vendorId = getIntent().getIntExtra("vendorId", 0);
        Toolbar toolbar = (Toolbar) findViewById(com.designkaro.biz.R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar q2 = getSupportActionBar();
        if (q2 != null) {
            q2.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new ShopActionListener(this, 0));
        RecyclerView recyclerView = (RecyclerView) findViewById(com.designkaro.biz.R.id.rvProducts);
        ProgressBar progressBar = (ProgressBar) findViewById(com.designkaro.biz.R.id.progressBar);
        TextView shopNameView = (TextView) findViewById(com.designkaro.biz.R.id.tvShopName);
        TextView shopMetaView = (TextView) findViewById(com.designkaro.biz.R.id.tvShopMeta);
        TextView verifiedBadge = (TextView) findViewById(com.designkaro.biz.R.id.tvVerifiedBadge);
        View distanceView = findViewById(com.designkaro.biz.R.id.tvDistance);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(distanceView, "findViewById(...)");
        this.tvDistance = (TextView) distanceView;
        // The result is ignored here. A valid extra shows the distance at once; otherwise the view
        // keeps its layout visibility until updateDistance runs.
        showDistanceFromIntent();
        final MaterialCardView materialCardView = (MaterialCardView) findViewById(com.designkaro.biz.R.id.cartBottomBar);
        final TextView cartItemCount = (TextView) findViewById(com.designkaro.biz.R.id.tvCartItemCount);
        final TextView cartTotalAmount = (TextView) findViewById(com.designkaro.biz.R.id.tvCartTotalAmount);
        // Assigning the static field replaces any earlier listener, so only one screen hears cart
        // changes at a time. BuyMaterialFragment.onDestroyView can also set it to null.
        Cart.cartListener = new ShopStatusUpdater(cartItemCount, cartTotalAmount, materialCardView, this);
        // The card, the toolbar and the five action buttons share ShopActionListener and are told
        // apart by the index 0 to 6.
        materialCardView.setOnClickListener(new ShopActionListener(this, 1));
        ((Button) findViewById(com.designkaro.biz.R.id.btnCheckout)).setOnClickListener(new ShopActionListener(this, 2));
        ((LinearLayout) findViewById(com.designkaro.biz.R.id.btnCall)).setOnClickListener(new ShopActionListener(this, 3));
        ((LinearLayout) findViewById(com.designkaro.biz.R.id.btnDirections)).setOnClickListener(new ShopActionListener(this, 4));
        ((LinearLayout) findViewById(com.designkaro.biz.R.id.btnMessage)).setOnClickListener(new ShopActionListener(this, 5));
        ((LinearLayout) findViewById(com.designkaro.biz.R.id.btnHistory)).setOnClickListener(new ShopActionListener(this, 6));
        // The adapter starts with shopName, which is "" at this point.
        this.adapter = new ProductListAdapter(this.shopName, new CartProductHandler(this, 1), new CartProductHandler(this, 0), new ItemMapper(3));
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        ProductListAdapter productListAdapter = this.adapter;
        if (productListAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView.setAdapter(productListAdapter);
        // The progress bar is shown before the load starts; the coroutine receives the header
        // views and the cart bar views to fill.
        progressBar.setVisibility(View.VISIBLE);
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadShopDetailCoroutine(this, progressBar, shopNameView, shopMetaView, verifiedBadge, materialCardView, cartItemCount, cartTotalAmount, null));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the static field drops the ShopStatusUpdater, which holds this activity, so the
        // finished activity is no longer reachable through Cart.
        Cart.cartListener = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ProductListAdapter productListAdapter = this.adapter;
        if (productListAdapter != null) {
            // Every row is redrawn each time the activity comes to the foreground, including the
            // first time.
            productListAdapter.notifyDataSetChanged();
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    /**
     * Under 1 km the value is turned into metres and truncated: 0.4567 gives 456.7, shown as "456
     * m away". From 1 km up it shows one decimal place: 2.36 gives "2.4 km away".
     * showDistanceFromIntent rejects negative values before calling this.
     */
    public final void showDistance(double distanceKm) {
        TextView textView = this.tvDistance;
        if (textView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvDistance");
            throw null;
        }
        textView.setVisibility(View.VISIBLE);
        if (distanceKm < 1.0d) {
            TextView textView2 = this.tvDistance;
            if (textView2 != null) {
                textView2.setText("📍 " + ((int) (distanceKm * 1000)) + " m away");
                return;
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvDistance");
                throw null;
            }
        }
        TextView textView3 = this.tvDistance;
        if (textView3 != null) {
            textView3.setText(String.format(Locale.getDefault(), "📍 %.1f km away", Arrays.copyOf(new Object[]{Double.valueOf(distanceKm)}, 1)));
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvDistance");
            throw null;
        }
    }

    public final boolean showDistanceFromIntent() {
        // NaN is the default because no real distance can equal it, so NaN means the extra was
        // missing. 0.0 is accepted and shows "0 m away".
        double doubleExtra = getIntent().getDoubleExtra("distanceKm", Double.NaN);
        if (Double.isNaN(doubleExtra) || doubleExtra < 0.0d) {
            return false;
        }
        showDistance(doubleExtra);
        return true;
    }
}
