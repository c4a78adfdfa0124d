/*
 * Exposes the shared preferences DataStore to Java callers, along with a boolean key for a
 * GST-verified flag. The class is abstract and has only static members, so it is never
 * instantiated.
 */
package app.location;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import com.ixnenia.vendor.utils.PrefsManagerKt;

public abstract class DataStoreProvider {

   public static final Preferences.Key<Boolean> GST_VERIFIED = PreferencesKeys.booleanKey("gst_verified");

   // The one store of the app, PrefsManager's "app_prefs".
   public static final DataStore<Preferences> getDataStore(Context context) {
      return PrefsManagerKt.getDataStore(context);
   }
}
