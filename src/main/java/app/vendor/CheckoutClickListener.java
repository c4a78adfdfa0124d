/*
 * Handles two checkout buttons, chosen by action. 0 opens the policy page in an external viewer.
 * Any other value validates the delivery address and the shared cart, then shows progress and
 * starts placing the order in a coroutine.
 */
package app.vendor;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import com.ixnenia.vendor.ui.material.MaterialCheckoutActivity;

import kotlin.collections.CollectionsKt;


import kotlin.text.StringsKt;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Collection;

public final class CheckoutClickListener implements View.OnClickListener {
    public final int action;
    public final MaterialCheckoutActivity activity;

    public CheckoutClickListener(MaterialCheckoutActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        MaterialCheckoutActivity activity = this.activity;
        switch (action) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "context");
                // ACTION_VIEW hands the page to whichever app handles it; no result comes back to
                // the activity.
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://shop.example/policy-centre.html")));
                return;
            }
            default: {
                TextInputEditText address = activity.etAddress;
                if (address != null) {
                    Editable text = address.getText();
                    String string = text != null ? text.toString() : null;
                    // A null Editable becomes an empty string, which counts as blank and triggers
                    // the required-address error.
                    String address1 = string != null ? StringsKt.trim(string).toString() : null;
                    if (address1 == null) {
                        address1 = "";
                    }

                    if (!StringsKt.isBlank(address1)) {
                        // The cart checked here is the static Cart shared across the process,
                        // filled by Cart.addItem.
                        Collection collection = Cart.cartItems.values();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(collection, "<get-values>(...)");
                        // An empty cart only shows a toast; the address field gets no error and no
                        // order is started.
                        if (CollectionsKt.toList(collection).isEmpty()) {
                            Toast.makeText(activity, "Cart is empty", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            View progress = activity.progress;
                            if (progress == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progress");
                                throw null;
                            }
                            // Progress is shown and the button disabled before the launch, so the
                            // button ignores presses while it stays disabled.
                            progress.setVisibility(View.VISIBLE);
                            View placeOrderButton = activity.btnPlaceOrder;
                            if (placeOrderButton == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("btnPlaceOrder");
                                throw null;
                            }
                            placeOrderButton.setEnabled(false);
                            // The order coroutine receives the trimmed address and runs in the
                            // activity's lifecycle scope.
                            kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PlaceMaterialOrderCoroutine(activity, address1, null, 0));
                        }
                    } else {
                        // A blank address sets the error on the field and stops, before the cart
                        // is checked.
                        address.setError("Delivery address required");
                        return;
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("etAddress");
                    throw null;
                }
            }
        }
    }
}
