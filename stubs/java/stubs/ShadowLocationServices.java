/*
 * Stand-in for the device's location under Robolectric, which has neither Play services nor a GPS
 * device nor a geocoder. The fused location client answers the position that the run sets (system
 * property stubs.location=LAT,LNG) or a test sets with place(...) for itself; with none it fails as Play
 * services does where its location API is missing (status 17), so both of the app's branches stay
 * reachable. The geocoder names that one place (stubs.address=LINE;CITY) and finds nothing elsewhere.
 * Registered in robolectric.properties.
 */
package stubs;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(LocationServices.class)
public class ShadowLocationServices {

    private static Location position;
    private static String addressLine;
    private static String city;
    /** The test (its application) that the place was set for; the next test starts from the run's setting. */
    private static Object placedFor;

    /** The device's position and what the geocoder calls it; a null latitude takes the position away. */
    public static void place(Double latitude, Double longitude, String line, String town) {
        placedFor = RuntimeEnvironment.getApplication();
        position = null;
        if (latitude != null) {
            position = new Location("fused");
            position.setLatitude(latitude);
            position.setLongitude(longitude);
        }
        addressLine = line;
        city = town;
    }

    private static void forThisTest() {
        if (placedFor == RuntimeEnvironment.getApplication()) return;
        String[] at = System.getProperty("stubs.location", "").split(",");
        String[] address = System.getProperty("stubs.address", "").split(";");
        place(at.length == 2 ? Double.valueOf(at[0].trim()) : null, at.length == 2 ? Double.valueOf(at[1].trim()) : null,
                address[0].isEmpty() ? null : address[0], address.length > 1 ? address[1] : null);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        forThisTest();
        return (FusedLocationProviderClient) Proxy.newProxyInstance(ShadowLocationServices.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getCurrentLocation") || method.getName().equals("getLastLocation")) {
                        return position != null ? Tasks.forResult(new Location(position))
                                : Tasks.forException(new ApiException(new Status(17, "API: LocationServices.API is not available on this device.")));
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return getFusedLocationProviderClient((Context) activity);
    }

    /** The geocoder: the address of the set position (within 100 m), and nothing elsewhere. */
    @Implements(Geocoder.class)
    public static class ShadowPlaceGeocoder {

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            forThisTest();
            List<Address> found = new ArrayList<>();
            float[] metres = new float[1];
            if (position != null && addressLine != null) {
                Location.distanceBetween(latitude, longitude, position.getLatitude(), position.getLongitude(), metres);
                if (metres[0] <= 100 && maxResults > 0) {
                    Address address = new Address(Locale.getDefault());
                    address.setAddressLine(0, addressLine);
                    address.setLocality(city);
                    address.setLatitude(position.getLatitude());
                    address.setLongitude(position.getLongitude());
                    found.add(address);
                }
            }
            return found;
        }
    }
}
