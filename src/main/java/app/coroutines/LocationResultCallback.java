/*
 * Receives a latitude and longitude as boxed Doubles and applies them according to mode. Modes 0
 * and 1 store the pair on a profile fragment or a registration activity, show a confirmation text
 * and enable a button. Any other mode measures the straight-line distance from the pair to a
 * stored shop position and passes it in kilometres to the shop detail activity. The three object
 * fields change meaning per mode, matching the casts in invoke.
 */
package app.coroutines;

import android.location.Location;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.ixnenia.vendor.ui.auth.RegisterActivity;
import com.ixnenia.vendor.ui.material.VendorShopDetailActivity;
import com.ixnenia.vendor.ui.profile.ProfileFragment;

import kotlin.jvm.functions.Function2;

public final class LocationResultCallback implements Function2 {

    public final int mode;

    public final Object host;

    public final Object view;

    /**
     * KeyEvent.Callback lets this hold a Button in modes 0 and 1 or the shop detail activity
     * otherwise.
     */
    public final KeyEvent.Callback target;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object latitude, Object longitude) {
        switch (this.mode) {
            case 0: {
                ProfileFragment profileFragment = (ProfileFragment) this.host;
                TextView textView = (TextView) this.view;
                Button button = (Button) this.target;
                // The casts and unboxing throw if either argument is null or not a Double.
                double lat = ((Double) latitude).doubleValue();
                double lng = ((Double) longitude).doubleValue();
                profileFragment.latitude = Double.valueOf(lat);
                profileFragment.longitude = Double.valueOf(lng);
                textView.setText("📍 Location captured — customers can find your shop on the map.");
                // The button is enabled only after coordinates have been stored, so its earlier
                // state holds until a location arrives.
                button.setEnabled(true);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                RegisterActivity registerActivity = (RegisterActivity) this.host;
                TextView textView = (TextView) this.view;
                Button button = (Button) this.target;
                double lat = ((Double) latitude).doubleValue();
                double lng = ((Double) longitude).doubleValue();
                registerActivity.latitude = Double.valueOf(lat);
                registerActivity.longitude = Double.valueOf(lng);
                textView.setText("📍 Location captured — customers can find your shop on the map.");
                button.setEnabled(true);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // In this mode host and view carry the shop's latitude and longitude rather than
                // views.
                Double shopLatitude = (Double) this.host;
                Double shopLongitude = (Double) this.view;
                VendorShopDetailActivity vendorShopDetailActivity = (VendorShopDetailActivity) this.target;
                double lat = ((Double) latitude).doubleValue();
                double lng = ((Double) longitude).doubleValue();
                // Length 1 asks only for the distance; a longer array would also receive bearings.
                float[] results = new float[1];
                // distanceBetween writes metres into results[0]; dividing by 1000 gives kilometres,
                // e.g. 2500 m shows as 2.5.
                Location.distanceBetween(lat, lng, shopLatitude.doubleValue(), shopLongitude.doubleValue(), results);
                vendorShopDetailActivity.showDistance(results[0] / 1000.0d);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    public LocationResultCallback(Object host, Object view, KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.host = host;
        this.view = view;
        this.target = target;
    }
}
