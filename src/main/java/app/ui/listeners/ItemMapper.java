/*
 * Implements several one-argument functions behind one class, chosen by the kind fixed at
 * construction. Each call casts its argument to the type that kind expects, so a wrong type throws
 * ClassCastException. Kind 3 changes the shared cart map and notifies the cart listener. Kinds 0,
 * 1 and 2 only build values from their input.
 */
package app.ui.listeners;

import android.widget.EditText;


import app.location.ResultDispatcher;

import app.vendor.Cart;
import app.vendor.ShopStatusUpdater;

import com.ixnenia.vendor.data.models.InquiryRequirement;
import com.ixnenia.vendor.data.models.PartnerJobCatalogCategory;
import com.ixnenia.vendor.data.models.VendorPublicProduct;
import com.ixnenia.vendor.ui.enquiries.EnquiryDetailActivity;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.functions.Function1;



/**
 * Single-argument functions selected by [kind]: OTP box text, requirement line, category services
 * sequence, cart decrement and a null test.
 */
public final class ItemMapper implements Function1 {

  public final int kind;

  public ItemMapper(int kind) {
    this.kind = kind;
  }

  public final Object invoke(Object value) {
  switch (kind) {
    case 0:
        {
          EditText it = (EditText)value;
          // A null EditText fails here with an exception before its text is read.
          kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
          return it.getText().toString();
        }
      case 1:
        {
          InquiryRequirement r = (InquiryRequirement)value;
          List jobStages = EnquiryDetailActivity.jobStages;
          kotlin.jvm.internal.Intrinsics.checkNotNullParameter(r, "r");
          String roomOrItem = r.getRoomOrItem();
          // A quantity above 1 becomes a prefix such as "3 x"; a quantity of 1 or less adds
          // nothing.
          String quantityText = r.getQuantity() > 1 ? r.getQuantity() + " x" : "";
          String details = r.getDetails();
          String detailsText = "";
          if (details != null) {
            // Missing details leave detailsText empty, so the line ends after the quantity text.
            details = " — ".concat(details);
            if (details != null) {
              detailsText = details;
            }
          }
          // Example: room "Sofa", quantity 2 and details "blue" give "• Sofa2 x — blue".
          return "• " + roomOrItem + quantityText + detailsText;
        }
      case 2:
        {
          PartnerJobCatalogCategory c = (PartnerJobCatalogCategory)value;
          // The sequence is lazy, so the mapping is applied to each service only as the result is
          // iterated.
          return kotlin.sequences.SequencesKt.map(CollectionsKt.asSequence(c.getServices()), new ResultDispatcher(6, c));
        }
      case 3:
        {
          VendorPublicProduct p = (VendorPublicProduct)value;
          kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p, "p");
          LinkedHashMap items = Cart.cartItems;
          int productId = p.getProductId();
          LinkedHashMap cart = Cart.cartItems;
          // The product id is boxed to an Integer key, and the map value pairs an item with its
          // quantity.
          kotlin.Pair entry = (kotlin.Pair)cart.get(productId);
          if (entry != null) {
            Number prevQty = (Number)entry.getSecond();
            // A quantity of 1 or less removes the product; 3 becomes a Pair with the same first
            // value and 2.
            if (prevQty.intValue() <= 1) {
              cart.remove(productId);
            } else {

              cart.put(productId, new kotlin.Pair(entry.getFirst(), (prevQty.intValue() - 1)));
            }

            // The listener fires only when the product was in the cart. Decrementing an absent
            // product changes nothing and still returns Unit.
            ShopStatusUpdater listener = Cart.cartListener;
            if (listener != null) {
              listener.invoke();
            }
          }

          return kotlin.Unit.INSTANCE;
        }
      default:
        // Returns true for null and false for any other value.
        return value != null ? false : true;
    }
  }
}
