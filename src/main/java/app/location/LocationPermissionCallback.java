/*
 * Handles the two ways a LocationHelper's location attempt can end early: a permission result and
 * a failed task. When no location can be requested, it shows a long toast and then runs the
 * helper's actionCallback if one is set.
 */
package app.location;

import android.content.Context;
import android.widget.Toast;

import java.util.Map;

public final class LocationPermissionCallback implements androidx.activity.result.ActivityResultCallback, com.google.android.gms.tasks.OnFailureListener {

  public final LocationHelper locationHelper;

  public LocationPermissionCallback(LocationHelper locationHelper) {
    this.locationHelper = locationHelper;
  }

  @Override
  public void onActivityResult(Object p0) {
    Map<String, Boolean> map = (Map<String, Boolean>) p0;
    Boolean bool = Boolean.TRUE;
    // Either a fine or a coarse grant is enough. areEqual treats a missing key as null, so an
    // absent entry never counts as TRUE.
    if (kotlin.jvm.internal.Intrinsics.areEqual(map.get("android.permission.ACCESS_FINE_LOCATION"), bool) || kotlin.jvm.internal.Intrinsics.areEqual(map.get("android.permission.ACCESS_COARSE_LOCATION"), bool)) {
      this.locationHelper.requestLocation();
      return;
    }
    Toast.makeText((Context) this.locationHelper.context, "Location permission denied \u2014 you can still set your address manually.", Toast.LENGTH_LONG).show();
    kotlin.jvm.functions.Function0 actionCallback = (kotlin.jvm.functions.Function0) this.locationHelper.actionCallback;
    if (actionCallback != null) {
      actionCallback.invoke();
    }
  }

  @Override
  public void onFailure(Exception e) {
    LocationHelper locationHelper = this.locationHelper;
    Toast.makeText((Context) locationHelper.context, "Couldn't get your location: " + e.getMessage(), Toast.LENGTH_LONG).show();
    kotlin.jvm.functions.Function0 actionCallback = (kotlin.jvm.functions.Function0) locationHelper.actionCallback;
    if (actionCallback != null) {
      actionCallback.invoke();
    }
  }
}
