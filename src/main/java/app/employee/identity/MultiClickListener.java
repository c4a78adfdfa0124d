/*
 * Routes clicks for several unrelated screens through one listener. The constructor stores three
 * untyped references and a kind code, and onClick casts them to the types that kind expects before
 * acting. The kinds cover removing a quotation line, verifying an OTP, fetching a location during
 * registration, launching business and notification coroutines, opening enquiry, order and chat
 * screens, and starting a location request for a jobs form. References that do not match the kind
 * fail with ClassCastException at click time, not at construction.
 */
package app.employee.identity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;


import app.coroutines.ActivityCoroutine;
import app.coroutines.LocationResultCallback;
import app.coroutines.RegisterHintUpdater;
import app.location.LocationHelper;
import com.ixnenia.vendor.data.models.InquirySummary;
import com.ixnenia.vendor.data.models.ServiceItem;
import com.ixnenia.vendor.data.models.VendorNotification;
import com.ixnenia.vendor.data.models.VendorOrder;
import com.ixnenia.vendor.ui.auth.OtpVerifyActivity;
import com.ixnenia.vendor.ui.auth.RegisterActivity;
import com.ixnenia.vendor.ui.business.BusinessFragment;
import com.ixnenia.vendor.ui.chats.VendorChatDetailActivity;
import com.ixnenia.vendor.ui.dashboard.DashboardFragment;
import com.ixnenia.vendor.ui.enquiries.EnquiryDetailActivity;
import com.ixnenia.vendor.ui.jobs.PartnerJobsActivity;
import com.ixnenia.vendor.ui.notifications.NotificationsActivity;
import com.ixnenia.vendor.ui.orders.OrderDetailActivity;
import com.ixnenia.vendor.ui.tools.QuotationGeneratorActivity;


// Shared click listener; kind selects which screen's handler runs.
public final class MultiClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object target;
    public final Object extra;
    /**
     * Values 0 through 6 select a specific branch; any other value is treated as a notification
     * tap.
     */
    public final int kind;

    public MultiClickListener(Object owner, Object target, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                QuotationGeneratorActivity quotationGeneratorActivity = (QuotationGeneratorActivity) this.owner;
                View row = (View) this.target;
                LineRow lineRow = (LineRow) this.extra;
                ViewGroup linearLayout = quotationGeneratorActivity.llItems;
                // A null llItems means the lateinit property was never set: Kotlin's helper throws
                // UninitializedPropertyAccessException, and the throw null after it is never
                // reached.
                if (linearLayout == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("llItems");
                    throw null;
                }
                linearLayout.removeView(row);
                // The view and the LineRow are both removed before updateTotal runs, so the new
                // total leaves this line out. List.remove uses LineRow.equals and drops only the
                // first equal entry.
                quotationGeneratorActivity.lineRows.remove(lineRow);
                quotationGeneratorActivity.updateTotal();
                break;
            case 1:
                OtpVerifyActivity otpVerifyActivity = (OtpVerifyActivity) this.owner;
                ProgressBar progressBar = (ProgressBar) this.target;
                Button button = (Button) this.extra;
                // Both references must be non-null; a null throws NullPointerException before
                // verifyOtp is called.
                kotlin.jvm.internal.Intrinsics.checkNotNull(progressBar);
                kotlin.jvm.internal.Intrinsics.checkNotNull(button);
                otpVerifyActivity.verifyOtp(progressBar, button);
                break;
            case 2:
                Button button2 = (Button) this.owner;
                TextView textView = (TextView) this.target;
                RegisterActivity registerActivity = (RegisterActivity) this.extra;
                // The button is disabled and the hint text replaced before the request starts.
                // Nothing in this branch re-enables the button.
                button2.setEnabled(false);
                textView.setText("Getting your location...");
                LocationHelper locationHelper = registerActivity.locationHelper;
                if (locationHelper != null) {
                    // requestLocation receives two callbacks, and each one is given the same text
                    // view and button.
                    locationHelper.requestLocation(new LocationResultCallback(registerActivity, textView, button2, 1), new RegisterHintUpdater(textView, button2, 1));
                    break;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("locationHelper");
                    throw null;
                }
            case 3:
                BusinessFragment businessFragment = (BusinessFragment) this.owner;
                Context context = (Context) this.target;
                // Runs the ServiceItem work in the fragment's lifecycleScope, so the coroutine is
                // cancelled when that lifecycle is destroyed. launch returns at once and the click
                // does not wait.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(businessFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActivityCoroutine(context, (ServiceItem) this.extra, businessFragment, null, 6));
                break;
            case 4:
                DashboardFragment dashboardFragment = (DashboardFragment) this.owner;
                Context requireContext = (Context) this.target;
                InquirySummary inquirySummary = (InquirySummary) this.extra;
                // Only the inquiry id travels in the Intent.
                dashboardFragment.startActivity(new Intent(requireContext, EnquiryDetailActivity.class).putExtra("inquiryId", inquirySummary.getInquiryId()));
                break;
            case 5:
                DashboardFragment dashboardFragment2 = (DashboardFragment) this.owner;
                Context requireContext2 = (Context) this.target;
                VendorOrder vendorOrder = (VendorOrder) this.extra;
                // Eleven order fields are copied into Intent extras under fixed keys, and the
                // receiving screen must read the same keys.
                dashboardFragment2.startActivity(new Intent(requireContext2, OrderDetailActivity.class).putExtra("orderId", vendorOrder.getOrderId()).putExtra("workerName", vendorOrder.getWorkerName()).putExtra("workerMobile", vendorOrder.getWorkerMobile()).putExtra("partyType", vendorOrder.getPartyType()).putExtra("totalAmount", vendorOrder.getTotalAmount()).putExtra("status", vendorOrder.getStatus()).putExtra("paymentStatus", vendorOrder.getPaymentStatus()).putExtra("paymentMethod", vendorOrder.getPaymentMethod()).putExtra("deliveryAddress", vendorOrder.getDeliveryAddress()).putExtra("notes", vendorOrder.getNotes()).putExtra("orderedAt", vendorOrder.getOrderedAt()));
                break;
            case 6:
                PartnerJobsActivity partnerJobsActivity = (PartnerJobsActivity) this.owner;
                EditText addressInput = (EditText) this.target;
                EditText cityInput = (EditText) this.extra;
                // The inputs are stored on the activity before requestLocation is called, so that
                // call, and whatever it does with addressInput and cityInput, finds this form's
                // fields.
                partnerJobsActivity.addressInput = addressInput;
                partnerJobsActivity.cityInput = cityInput;
                partnerJobsActivity.requestLocation();
                break;
            default:
                VendorNotification vendorNotification = (VendorNotification) this.owner;
                NotificationsActivity notificationsActivity = (NotificationsActivity) this.target;
                LinearLayout linearLayout2 = (LinearLayout) this.extra;
                // An unread notification starts a coroutine with the notification and its row
                // layout. It runs alongside the navigation below rather than before it.
                if (!vendorNotification.isRead()) {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(notificationsActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActivityCoroutine(notificationsActivity, vendorNotification, linearLayout2, null, 11));
                }
                Integer chatId = vendorNotification.getChatId();
                // A missing chat id counts as 0, and only a positive id opens the chat screen; a
                // null or 0 chatId leaves the user on the list.
                int intValue = chatId != null ? chatId.intValue() : 0;
                if (intValue > 0) {
                    notificationsActivity.startActivity(new Intent(notificationsActivity, VendorChatDetailActivity.class).putExtra("chatId", intValue).putExtra("workerName", "Customer").putExtra("partyType", "Customer"));
                    break;
                }
                break;
        }
    }
}
