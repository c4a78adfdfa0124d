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

import androidx.lifecycle.q0_2;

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

/**
 * A single callback type for several call sites. kind selects the branch and how target is cast,
 * so a target of the wrong type for its kind throws ClassCastException.
 */
public final class ResultDispatcher implements p6.l_2 {

  public final int kind;
  public final Object target;

  public ResultDispatcher(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public Object invoke(Object p0) {
          Object obj = this.target;
          switch (this.kind) {
            case 0: {
              LocationHelper locationHelper = (LocationHelper)obj;
              Location location = (Location)p0;
              // A non-null location forwards latitude and longitude. A null location shows a toast
              // and notifies actionCallback instead.
              if (location != null) {
                p6.p_2 locationCallback = (p6.p_2) locationHelper.locationCallback;
                if (locationCallback != null) {
                  locationCallback.e(location.getLatitude(), location.getLongitude());
                }
              } else {
                Toast.makeText((Context) locationHelper.context,
                    "Couldn't get your location \u2014 make sure GPS is on and try again.", 1).show();
                p6.a_2 actionCallback = (p6.a_2) locationHelper.actionCallback;
                if (actionCallback != null) {
                  actionCallback.c();
                }
              }
              return d6.k_2.a;
            }
            case 1:
              e6.d_2 collection = (e6.d_2)obj;
              // Prints a placeholder when the element is the collection itself, so a
              // self-containing collection does not recurse while being turned into text.
              if (p0 == collection) {
                return "(this Collection)";
              }
              return String.valueOf(p0);
            case 2:
              BusinessFragment businessFragment = (BusinessFragment)obj;
              PortfolioItem portfolioItem = (PortfolioItem)p0;
              // Null items are rejected before any work is started.
              q6.i.f(portfolioItem, "item");
              y6.y_2.d(q0_2.e(businessFragment), null, new a6.f_2(businessFragment, portfolioItem, null, 2), 3);
              return d6.k_2.a;
            case 3:
              e1.y_2 chatsFragment = (ChatsFragment)obj;
              VendorChatSummary item = (VendorChatSummary)p0;
              q6.i.f(item, "chat");
              chatsFragment.S(new Intent(chatsFragment.O(), VendorChatDetailActivity.class)
                  .putExtra("chatId", item.getChatId())
                  .putExtra("workerName", item.getWorkerName())
                  .putExtra("partyType", item.getPartyType()));
              return d6.k_2.a;
            case 4:
              e1.y_2 enquiriesFragment = (EnquiriesFragment)obj;
              InquirySummary enquiry = (InquirySummary)p0;
              q6.i.f(enquiry, "enquiry");
              enquiriesFragment.S(new Intent(enquiriesFragment.O(), EnquiryDetailActivity.class)
                  .putExtra("inquiryId", enquiry.getInquiryId()));
              return d6.k_2.a;
            case 5: {
              PartnerJobsActivity activity = (PartnerJobsActivity)obj;
              Location location = (Location)p0;
              if (location == null) {
                activity.showToast("Location is unavailable. Enter the site address manually.");
              } else {
                try {
                  // Any failure while geocoding shows the same toast as an empty result. Only the
                  // first match is requested.
                  Geocoder geocoder = new Geocoder((Context) activity, Locale.getDefault());
                  double latitude = location.getLatitude();
                  double longitude = location.getLongitude();
                  List<Address> fromLocation = geocoder.getFromLocation(latitude, longitude, 1);
                  Address address = fromLocation != null ? (Address) e6.j_2.e0(fromLocation) : null;
                  if (address == null) {
                    activity.showToast("Couldn't find an address. Enter it manually.");
                  } else {
                    // The first address line goes into dateInput. A null line sets it to empty.
                    TextView textView = activity.dateInput;
                    if (textView != null) {
                      String addressLine = address.getAddressLine(0);
                      textView.setText(addressLine != null ? addressLine : "");
                    }
                    EditText noteField = activity.noteInput;
                    Editable text = null;
                    if (noteField != null) {
                      text = noteField.getText();
                    }
                    // The note is filled only when it is blank, so existing text is kept. The city
                    // falls back from locality to sub-admin area and then to "".
                    boolean blank = text == null || x6.e_2.T(text);
                    EditText editText = activity.noteInput;
                    if (blank && editText != null) {
                      String city;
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
              return d6.k_2.a;
            }
            case 6:
              // Pairs the category with the selected service.
              return new d6.e_2((PartnerJobCatalogCategory)obj, (PartnerJobCatalogService)p0);
            case 7:
              e1.y_2 materialFragment = (BuyMaterialFragment)obj;
              VendorShopSummary shop = (VendorShopSummary)p0;
              q6.i.f(shop, "shop");
              Intent intent = new Intent(materialFragment.O(), VendorShopDetailActivity.class)
                  .putExtra("vendorId", shop.getVendorId());
              Double distanceKm = shop.getDistanceKm();
              materialFragment.S(intent
                  .putExtra("distanceKm", distanceKm != null ? distanceKm.doubleValue() : Double.NaN));
              return d6.k_2.a;
            // Covers every other kind, including values above 8.
            default:
              e1.y_2 ordersFragment = (OrdersFragment)obj;
              VendorOrder order = (VendorOrder)p0;
              q6.i.f(order, "order");
              ordersFragment.S(new Intent(ordersFragment.O(), OrderDetailActivity.class)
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
              return d6.k_2.a;
          }
  }
}
