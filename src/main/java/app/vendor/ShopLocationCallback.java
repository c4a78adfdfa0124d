/*
 * A function of two arguments whose kind chooses the action. Kind 0 takes latitude and longitude
 * as Double, stores them on a BuyMaterialFragment and reloads shops. Every kind returns Unit.
 */
package app.vendor;

import com.ixnenia.vendor.ui.material.BuyMaterialFragment;





/**
 * Two-argument function whose behavior is chosen by kind. 0 stores coordinates on a fragment.
 */
public final class ShopLocationCallback implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object target;

    public ShopLocationCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object latitude, Object longitude) {
        switch (kind) {
            case 0: {
                BuyMaterialFragment fragment = (BuyMaterialFragment) this.target;
                Double latVal = (Double) latitude;
                // Unboxing throws NullPointerException for a null coordinate, before either value
                // is stored on the fragment.
                latVal.doubleValue();
                Double lngVal = (Double) longitude;
                lngVal.doubleValue();
                fragment.latitude = latVal;
                fragment.longitude = lngVal;
                // Shops are reloaded only after both coordinates are set, so loadShops sees the
                // new pair.
                fragment.loadShops(null);
                return kotlin.Unit.INSTANCE;
            }
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
