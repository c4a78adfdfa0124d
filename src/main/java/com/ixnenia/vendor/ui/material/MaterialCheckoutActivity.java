/*
 * Checkout screen for the material cart, paid through Razorpay Checkout. onCreate binds the
 * address, notes, total, progress and place-order views, shows Cart.getTotalPrice() with two
 * decimals and preloads Checkout. Taps on the place-order button and the policy link go to
 * CheckoutClickListener. startPayment opens the payment form, and because the activity is the
 * PaymentResultListener, the result comes back here. On error the busy state is reset; on success
 * PlaceMaterialOrderCoroutine is launched with the payment id.
 */
package com.ixnenia.vendor.ui.material;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;


import app.ui.insets.BaseActivity;

import app.vendor.Cart;
import app.vendor.CheckoutClickListener;
import app.vendor.PlaceMaterialOrderCoroutine;

import com.google.android.material.textfield.TextInputEditText;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.Arrays;

import org.json.JSONObject;



public final class MaterialCheckoutActivity extends BaseActivity implements PaymentResultListener {
    public Button btnPlaceOrder;
    public TextInputEditText etAddress;
    public TextInputEditText etNotes;
    public ProgressBar progress;
    public TextView tvTotal;
    /**
     * orderAmount, orderId and rzpOrderId are not written in this file; rzpOrderId starts as ""
     * rather than null.
     */
    public int orderAmount;
    public int orderId;
    public String rzpOrderId = "";

    /**
     * Static, with the activity passed explicitly, so it can be called from outside with any key,
     * amount and order id. The amount goes into the options unchanged.
     */
    public static final void startPayment(MaterialCheckoutActivity activity, String keyId, int amount, String orderId) {
        Checkout checkout = new Checkout();
        checkout.setKeyID(keyId);
        // An exception from building the options or from open() is caught here. It produces a
        // toast and undoes the busy state by hiding the progress and re-enabling the button, so
        // the user can try again.
        try {
            JSONObject options = new JSONObject();
            options.put("name", "Acme Supply");
            // String concatenation prints "null" if Cart.cartVendorName is unset.
            options.put("description", "Material order \u2014 " + Cart.cartVendorName);
            options.put("order_id", orderId);
            options.put("currency", "INR");
            options.put("amount", amount);
            checkout.open(activity, options);
        } catch (Exception e) {
            Toast.makeText(activity, "Could not start payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            ProgressBar progressBar = activity.progress;
            if (progressBar == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progress");
                throw null;
            }
            progressBar.setVisibility(View.GONE);
            Button button = activity.btnPlaceOrder;
            if (button == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("btnPlaceOrder");
                throw null;
            }
            button.setEnabled(true);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.designkaro.biz.R.layout.activity_material_checkout);
        ((TextView) findViewById(com.designkaro.biz.R.id.tvPolicyCentre)).setOnClickListener(new CheckoutClickListener(this, 0));
        View findViewById = findViewById(com.designkaro.biz.R.id.etAddress);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.etAddress = (TextInputEditText) findViewById;
        View findViewById2 = findViewById(com.designkaro.biz.R.id.etNotes);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.etNotes = (TextInputEditText) findViewById2;
        View findViewById3 = findViewById(com.designkaro.biz.R.id.tvTotal);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.tvTotal = (TextView) findViewById3;
        View findViewById4 = findViewById(com.designkaro.biz.R.id.progress);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.progress = (ProgressBar) findViewById4;
        View findViewById5 = findViewById(com.designkaro.biz.R.id.btnPlaceOrder);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.btnPlaceOrder = (Button) findViewById5;
        TextView textView = this.tvTotal;
        if (textView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvTotal");
            throw null;
        }
        // format uses the default locale, so the decimal separator can change; a total of 1234.5
        // shows as "₹1234.50" in an English locale.
        textView.setText(String.format("₹%.2f", Arrays.copyOf(new Object[]{Double.valueOf(Cart.getTotalPrice())}, 1)));
        // Checkout is preloaded once, when the screen is created, ahead of any payment.
        Checkout.preload(getApplicationContext());
        Button button = this.btnPlaceOrder;
        if (button != null) {
            button.setOnClickListener(new CheckoutClickListener(this, 1));
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("btnPlaceOrder");
            throw null;
        }
    }

    @Override
    public void onPaymentError(int code, String response) {
        ProgressBar progressBar = this.progress;
        if (progressBar == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progress");
            throw null;
        }
        progressBar.setVisibility(View.GONE);
        Button button = this.btnPlaceOrder;
        if (button == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("btnPlaceOrder");
            throw null;
        }
        button.setEnabled(true);
        Toast.makeText(this, "Payment failed or cancelled", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PlaceMaterialOrderCoroutine(this, razorpayPaymentId, null, 1));
    }
}
