/*
 * Acts as one callback object whose behavior is picked by kind, with target holding the object
 * each branch works on. Depending on kind, it can deliver a location fix to a LocationHelper,
 * start a coroutine for a portfolio item, open a detail screen for a tapped chat, enquiry, shop or
 * order, reverse-geocode a location into a jobs form, or pair a catalog category with a service.
 * Each branch casts target and the argument without checking, so a type that does not match the
 * kind throws ClassCastException.
 */
package app.location;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;


import com.ixnenia.vendor.data.models.InquirySummary;
import com.ixnenia.vendor.data.models.PartnerJobCatalogCategory;
import com.ixnenia.vendor.data.models.PartnerJobCatalogService;
import com.ixnenia.vendor.data.models.PortfolioItem;
import com.ixnenia.vendor.data.models.VendorChatSummary;
import com.ixnenia.vendor.data.models.VendorOrder;
import com.ixnenia.vendor.data.models.VendorShopSummary;
import com.ixnenia.vendor.ui.business.BusinessFragment;
import com.ixnenia.vendor.ui.chats.ChatsFragment;
import com.ixnenia.vendor.ui.chats.VendorChatDetailActivity;
import com.ixnenia.vendor.ui.enquiries.EnquiriesFragment;
import com.ixnenia.vendor.ui.enquiries.EnquiryDetailActivity;
import com.ixnenia.vendor.ui.jobs.PartnerJobsActivity;
import com.ixnenia.vendor.ui.material.BuyMaterialFragment;
import com.ixnenia.vendor.ui.material.VendorShopDetailActivity;
import com.ixnenia.vendor.ui.orders.OrderDetailActivity;
import com.ixnenia.vendor.ui.orders.OrdersFragment;

import java.util.List;
import java.util.Locale;

public final class ResultDispatcher implements kotlin.jvm.functions.Function1 {

  /**
   * Picks the branch in invoke: 0 and 2 to 7 have their own cases, and any other value falls to
   * the order branch.
   */
  public final int kind;
  /**
   * The runtime class of this object must be the one the chosen branch casts to.
   */
  public final Object target;

  public ResultDispatcher(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public Object invoke(Object p0) {
          // Every branch returns kotlin.Unit except kind 6, which returns a Pair.
          switch (this.kind) {
            case 0: {
              LocationHelper locationHelper = (LocationHelper)this.target;
              Location location = (Location)p0;
              // A null Location means no fix was available, so the user gets a long toast and
              // actionCallback runs instead of locationCallback.
              if (location != null) {
                kotlin.jvm.functions.Function2 locationCallback = (kotlin.jvm.functions.Function2) locationHelper.locationCallback;
                if (locationCallback != null) {
                  // Latitude and longitude reach locationCallback as two doubles. If no callback
                  // is set, the fix is dropped.
                  locationCallback.invoke(location.getLatitude(), location.getLongitude());
                }
              } else {
                Toast.makeText((Context) locationHelper.context,
                    "Couldn't get your location \u2014 make sure GPS is on and try again.", 1).show();
                kotlin.jvm.functions.Function0 actionCallback = (kotlin.jvm.functions.Function0) locationHelper.actionCallback;
                if (actionCallback != null) {
                  actionCallback.invoke();
                }
              }
              return kotlin.Unit.INSTANCE;
            }
            case 2:
              BusinessFragment businessFragment = (BusinessFragment)this.target;
              PortfolioItem portfolioItem = (PortfolioItem)p0;
              // checkNotNullParameter throws on a null item before any coroutine is started.
              kotlin.jvm.internal.Intrinsics.checkNotNullParameter(portfolioItem, "item");
              // The coroutine runs in the fragment's lifecycle scope, so it is cancelled when that
              // lifecycle is destroyed.
              kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(businessFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new app.coroutines.SuspendedAction(businessFragment, portfolioItem, null, 2));
              return kotlin.Unit.INSTANCE;
            case 3:
              androidx.fragment.app.Fragment chatsFragment = (ChatsFragment)this.target;
              VendorChatSummary item = (VendorChatSummary)p0;
              kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "chat");
              // Only the chat id, worker name and party type travel as intent extras.
              chatsFragment.startActivity(new Intent(chatsFragment.requireContext(), VendorChatDetailActivity.class)
                  .putExtra("chatId", item.getChatId())
                  .putExtra("workerName", item.getWorkerName())
                  .putExtra("partyType", item.getPartyType()));
              return kotlin.Unit.INSTANCE;
            case 4:
              androidx.fragment.app.Fragment enquiriesFragment = (EnquiriesFragment)this.target;
              InquirySummary enquiry = (InquirySummary)p0;
              kotlin.jvm.internal.Intrinsics.checkNotNullParameter(enquiry, "enquiry");
              // Only the inquiry id is passed to the detail screen.
              enquiriesFragment.startActivity(new Intent(enquiriesFragment.requireContext(), EnquiryDetailActivity.class)
                  .putExtra("inquiryId", enquiry.getInquiryId()));
              return kotlin.Unit.INSTANCE;
            case 5: {
              PartnerJobsActivity activity = (PartnerJobsActivity)this.target;
              Location location = (Location)p0;
              if (location == null) {
                activity.showToast("Location is unavailable. Enter the site address manually.");
              } else {
                try {
                  // getFromLocation runs on the calling thread and can throw, for example
                  // IOException when the geocoder service cannot be reached. Any exception ends in
                  // the same toast as a missing address.
                  Geocoder geocoder = new Geocoder((Context) activity, Locale.getDefault());
                  double latitude = location.getLatitude();
                  double longitude = location.getLongitude();
                  // Only one result is requested, and a null or empty list is handled like no
                  // address.
                  List<Address> fromLocation = geocoder.getFromLocation(latitude, longitude, 1);
                  Address address = fromLocation != null ? (Address) kotlin.collections.CollectionsKt.firstOrNull(fromLocation) : null;
                  if (address == null) {
                    activity.showToast("Couldn't find an address. Enter it manually.");
                  } else {
                    // The first address line goes into addressInput. A null line sets it to empty.
                    TextView textView = activity.addressInput;
                    if (textView != null) {
                      String addressLine = address.getAddressLine(0);
                      textView.setText(addressLine != null ? addressLine : "");
                    }
                    EditText cityField = activity.cityInput;
                    Editable text = null;
                    // If cityInput is null, text stays null, but the null check on editText still
                    // skips the city step.
                    if (cityField != null) {
                      text = cityField.getText();
                    }
                    // The city is filled only when it is blank, so existing text is kept. It
                    // falls back from locality to sub-admin area and then to "".
                    boolean blank = text == null || kotlin.text.StringsKt.isBlank(text);
                    EditText editText = activity.cityInput;
                    if (blank && editText != null) {
                      String city;
                      // For example, a null locality with a non-null sub-admin area writes the
                      // sub-admin area. If both are null, an empty string is written and the field
                      // stays blank.
                      String locality = address.getLocality();
                      if (locality == null) {
                        String subAdminArea = address.getSubAdminArea();
                        if (subAdminArea != null) {
                          city = subAdminArea;
                        } else {
                          city = "";
                        }
                      } else {
                        city = locality;
                      }
                      editText.setText(city);
                    }
                  }
                } catch (Exception e) {
                  activity.showToast("Couldn't find an address. Enter it manually.");
                }
              }
              return kotlin.Unit.INSTANCE;
            }
            case 6:
              // Pairs the fixed category held in target with the service that is passed in.
              return new kotlin.Pair((PartnerJobCatalogCategory)this.target, (PartnerJobCatalogService)p0);
            case 7:
              androidx.fragment.app.Fragment materialFragment = (BuyMaterialFragment)this.target;
              VendorShopSummary shop = (VendorShopSummary)p0;
              // checkNotNullParameter throws on a null shop before any intent is built.
              kotlin.jvm.internal.Intrinsics.checkNotNullParameter(shop, "shop");
              Intent intent = new Intent(materialFragment.requireContext(), VendorShopDetailActivity.class)
                  .putExtra("vendorId", shop.getVendorId());
              Double distanceKm = shop.getDistanceKm();
              materialFragment.startActivity(intent
                  .putExtra("distanceKm", distanceKm != null ? distanceKm.doubleValue() : Double.NaN));
              return kotlin.Unit.INSTANCE;
            // Every kind not handled above, including 1, is treated as an order tap.
            default:
              androidx.fragment.app.Fragment ordersFragment = (OrdersFragment)this.target;
              VendorOrder order = (VendorOrder)p0;
              kotlin.jvm.internal.Intrinsics.checkNotNullParameter(order, "order");
              // Eleven order fields are copied into the intent extras one by one.
              ordersFragment.startActivity(new Intent(ordersFragment.requireContext(), OrderDetailActivity.class)
                  .putExtra("orderId", order.getOrderId())
                  .putExtra("partyType", order.getPartyType())
                  .putExtra("workerName", order.getWorkerName())
                  .putExtra("workerMobile", order.getWorkerMobile())
                  .putExtra("totalAmount", order.getTotalAmount())
                  .putExtra("status", order.getStatus())
                  .putExtra("paymentStatus", order.getPaymentStatus())
                  .putExtra("paymentMethod", order.getPaymentMethod())
                  .putExtra("deliveryAddress", order.getDeliveryAddress())
                  .putExtra("notes", order.getNotes())
                  .putExtra("orderedAt", order.getOrderedAt()));
              return kotlin.Unit.INSTANCE;
          }
  }
}
