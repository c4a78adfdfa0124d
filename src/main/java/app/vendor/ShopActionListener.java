/*
 * Handles the shop detail screen's buttons, with action choosing what a tap does. 0 closes the
 * screen, and 1 and 2 open checkout only when the cart holds something. 3 opens the dialer, 4
 * opens navigation or a map search, 5 opens vendor chat, and any other value opens order history.
 * Shop details are read from the activity at tap time.
 */
package app.vendor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.ixnenia.vendor.data.models.VendorShopSummary;
import com.ixnenia.vendor.ui.material.MaterialCheckoutActivity;
import com.ixnenia.vendor.ui.material.MaterialOrderHistoryActivity;
import com.ixnenia.vendor.ui.material.ProfessionalVendorChatActivity;
import com.ixnenia.vendor.ui.material.VendorShopDetailActivity;

public final class ShopActionListener implements View.OnClickListener {
    public final int action;
    public final VendorShopDetailActivity activity;

    public ShopActionListener(VendorShopDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        VendorShopDetailActivity activity = this.activity;
        switch (action) {
            case 0: {
                activity.finish();
                break;
            }
            case 1: {
                // A total quantity of 0 means the cart is empty, and the tap then does nothing and
                // shows no message.
                if (Cart.getTotalQuantity() != 0) {
                    activity.startActivity(new Intent(activity, MaterialCheckoutActivity.class));
                    break;
                }
                break;
            }

            case 2: {
                if (Cart.getTotalQuantity() != 0) {
                    activity.startActivity(new Intent(activity, MaterialCheckoutActivity.class));
                    break;
                }
                break;
            }

            case 3: {
                VendorShopSummary shop = activity.shop;
                // A null shop is handled the same way as a missing number.
                String mobile = shop != null ? shop.getMobile() : null;
                // DIAL only fills the number into the dialer. A null or blank number shows a short
                // toast instead.
                if (mobile != null && !kotlin.text.StringsKt.isBlank(mobile)) {
                    activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + mobile)));
                    break;
                } else {
                    Toast.makeText(activity, "No phone number on file for this shop", Toast.LENGTH_SHORT).show();
                    break;
                }
            }
            case 4: {
                VendorShopSummary shop = activity.shop;
                Double latitude = shop != null ? shop.getLatitude() : null;
                // Navigation needs both coordinates; if either one is null, the code falls back to
                // searching by address.
                if (latitude != null && shop.getLongitude() != null) {
                    Double navLatitude = shop.getLatitude();
                    Double navLongitude = shop.getLongitude();
                    // The intent is tied to the Google Maps package. For example, coordinates
                    // 12.97 and 77.59 give "google.navigation:q=12.97,77.59".
                    Intent navIntent = new Intent("android.intent.action.VIEW", Uri.parse("google.navigation:q=" + navLatitude + "," + navLongitude)).setPackage("com.google.android.apps.maps");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(navIntent, "setPackage(...)");
                    // resolveActivity returns null when no installed app matches the package, so
                    // the same coordinates open as a web directions URL instead.
                    if (navIntent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(navIntent);
                    } else {
                        Double webLatitude = shop.getLatitude();
                        Double webLongitude = shop.getLongitude();
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.google.com/maps/dir/?api=1&destination=" + webLatitude + "," + webLongitude)));
                    }
                } else {
                    String address = shop != null ? shop.getAddress() : null;
                    if (address != null && !kotlin.text.StringsKt.isBlank(address)) {
                        StringBuilder sb = new StringBuilder("https://www.google.com/maps/search/?api=1&query=");
                        // Uri.encode escapes spaces and commas, so "Main Road, Block 4" becomes
                        // "Main%20Road%2C%20Block%204" in the query.
                        sb.append(Uri.encode(shop != null ? shop.getAddress() : null));
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(sb.toString())));
                    } else {
                        // Reached only when there are no usable coordinates and the address is
                        // null or blank.
                        Toast.makeText(activity, "No location on file for this shop", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }

            case 5: {
                // Chat receives the vendor id and the shop name.
                activity.startActivity(new Intent(activity, ProfessionalVendorChatActivity.class).putExtra("vendorId", activity.vendorId).putExtra("shopName", activity.shopName));
                break;
            }

            default: {
                // Order history is given only the shop name, not the vendor id.
                activity.startActivity(new Intent(activity, MaterialOrderHistoryActivity.class).putExtra("shopName", activity.shopName));
                break;
            }

        }
    }
}
