/*
 * Registers broadcast receivers and starts foreground services through one static call each.
 */
package compat;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.datastore.preferences.protobuf.d_2;

public abstract class ReceiverCompat {
   public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission, Handler handler, int flags) {
      // flag 4 marks a receiver that must not be exported; it is then guarded by the app's own permission
      if ((flags & 4) != 0 && permission == null) {
         StringBuilder builder = new StringBuilder();
         builder.append(context.getPackageName());
         builder.append(".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION");
         String receiverPermission = builder.toString();
         // The name is the package name followed by .DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION. The
         // app must hold it, or registration fails with a RuntimeException that names it.
         if (ContextCompat.checkPermissionOpRestricted(context, receiverPermission) != 0) {
            throw new RuntimeException(d_2.n("Permission ", receiverPermission, " is required by your application to receive broadcasts, please add it to your manifest"));
         } else {
            // This four-argument call passes no flags. The receiver is restricted by requiring the
            // generated permission instead.
            return context.registerReceiver(receiver, filter, receiverPermission, handler);
         }
      } else {
         // Only bit 1 of flags is forwarded. For example, flags 5 with a permission given
         // registers with flag 1.
         return context.registerReceiver(receiver, filter, permission, handler, flags & 1);
      }
   }

   public static ComponentName startForegroundServiceCompat(Context context, Intent intent) {
      // startForegroundService is a platform method that exists only from API 26.
      return context.startForegroundService(intent);
   }
}
