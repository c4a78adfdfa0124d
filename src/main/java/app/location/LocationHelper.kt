package app.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority

/**
 * The device location for a screen: asks for fine or coarse location permission when needed, then
 * the fused client for the current fix. A fix goes to locationCallback (latitude, longitude); a
 * refusal or failure to actionCallback. Built in onCreate, since it registers a permission request.
 */
class LocationHelper(caller: ActivityResultCaller, @JvmField val context: Context) {

    @JvmField
    var locationCallback: Function2<*, *, *>? = null

    @JvmField
    var actionCallback: Function0<*>? = null

    private val permissionRequest = caller.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        @Suppress("UNCHECKED_CAST") (LocationPermissionCallback(this) as ActivityResultCallback<Map<String, Boolean>>)
    )

    fun requestLocation(onLocation: Function2<*, *, *>, onFailure: Function0<*>) {
        locationCallback = onLocation
        actionCallback = onFailure
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        if (granted) requestLocation()
        else permissionRequest.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
    }

    @Suppress("MissingPermission")
    fun requestLocation() {
        LocationServices.getFusedLocationProviderClient(context)
            .getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
            .addOnSuccessListener { ResultDispatcher(0, this).invoke(it) }
            .addOnFailureListener(LocationPermissionCallback(this))
    }
}
