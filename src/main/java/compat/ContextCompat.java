/*
 * Permission checks and a cached colour-state-list lookup that smooth over differences between
 * Android releases. checkSelfPermission returns 0 for granted and -1 for denied.
 * checkPermissionOpRestricted also consults the app-op linked to the permission and returns -2
 * when that op is not allowed. getColorStateListCompat keeps the lists it inflates in
 * ResourceCaches, keyed by Resources and theme and then by resource id, and guards each access
 * with ResourceCaches.LOCK. When it cannot inflate the resource itself, it falls back to the
 * framework loader.
 */
package compat;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import core.AppOpsCompat;
import core.NotificationManagerCompat;
import core.NotificationManagerCompatHelper;
import core.PermissionChecker;

import java.util.WeakHashMap;

import resources.ColorStateListCache;
import resources.ColorStateListCompat;
import resources.ColorStateListInflater;
import resources.ResourceCaches;
import resources.ResourcesKey;

import util.PackageUtils;

public abstract class ContextCompat {
   public static final Object EMPTY = null;

   public static int checkSelfPermission(Context context, String permission) {
      // A null permission throws here instead of reaching the platform call.
      if (permission == null) {
         throw new NullPointerException("permission must be non-null");
      } else if (Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
         // before API 33 notifications need no runtime permission, only the user's setting
         return NotificationManagerCompat.areNotificationsEnabled(new NotificationManagerCompatHelper(context).manager) ? 0 : -1;
      } else {
         return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
      }
   }

   /**
    * Returns -1 when the permission itself is denied, and 0 when it has no app-op or the op's mode
    * is 0. Any other mode returns -2.
    */
   public static int checkPermissionOpRestricted(Context context, String permission) {
      int pid = android.os.Process.myPid();
      int uid = android.os.Process.myUid();
      String packageName = context.getPackageName();
      if (context.checkPermission(permission, pid, uid) == -1) {
         return -1;
      } else {
         String op = PermissionChecker.permissionToOp(permission);
         if (op == null) {
            return 0;
         } else {
            String targetPackage;
            int mode;
            resolved: {
               // With no package name on the context, the first package registered for this uid is
               // used, and an empty list counts as denied.
               if (packageName == null) {
                  String[] packages = context.getPackageManager().getPackagesForUid(uid);
                  if (packages == null || packages.length <= 0) {
                     return -1;
                  }

                  targetPackage = packages[0];
               } else {
                  targetPackage = packageName;
               }

               int currentUid = android.os.Process.myUid();
               String currentPackage = context.getPackageName();
               if (currentUid == uid) {
                  // When the target is this app's own package, API 29 and later check the op
                  // directly instead of noting it through a proxy.
                  if (PackageUtils.equalsNullable(currentPackage, targetPackage)) {
                     if (Build.VERSION.SDK_INT >= 29) {
                        AppOpsManager manager = AppOpsCompat.getAppOpsManager(context);
                        // The Binder calling uid is checked first. Only if that is allowed is the
                        // op checked again for this uid and the context's op package name, so both
                        // checks must allow it.
                        int callerMode = AppOpsCompat.checkOp(manager, op, Binder.getCallingUid(), targetPackage);
                        mode = callerMode;
                        if (callerMode == 0) {
                           mode = AppOpsCompat.checkOp(manager, op, uid, AppOpsCompat.getOpPackageName(context));
                        }
                     } else {
                        mode = PermissionChecker.noteProxyOp(PermissionChecker.getSystemService(context, AppOpsManager.class), op, targetPackage);
                     }
                     break resolved;
                  }
               }

               // Any other package goes through noteProxyOp, the same call used below API 29.
               mode = PermissionChecker.noteProxyOp(PermissionChecker.getSystemService(context, AppOpsManager.class), op, targetPackage);
            }

            return mode != 0 ? -2 : 0;
         }
      }
   }

   public static ColorStateList getColorStateListCompat(Context context, int id) {
      Resources resources = context.getResources();
      Resources.Theme theme = context.getTheme();
      // The key pairs Resources with the theme, so the same id can hold a separate list for each
      // theme.
      ResourcesKey key = new ResourcesKey(resources, theme);
      ColorStateList list;
      ColorStateList cached;
      lookup: {
         synchronized (ResourceCaches.LOCK) {
            SparseArray entries = (SparseArray)ResourceCaches.CACHE.get(key);
            list = null;
            if (entries != null && entries.size() > 0) {
               ColorStateListCache entry = (ColorStateListCache)entries.get(id);
               if (entry != null) {
                  // a cached entry is only valid for the same configuration and theme
                  if (entry.configuration.equals(resources.getConfiguration())
                        && (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())) {
                     cached = entry.value;
                     break lookup;
                  }

                  // An entry whose configuration or theme no longer matches is dropped, and the
                  // list is rebuilt below.
                  entries.remove(id);
               }
            }

            cached = null;
         }
      }

      if (cached != null) {
         return cached;
      }

      // The TypedValue is reused per thread, so each lookup avoids an allocation without sharing
      // it across threads.
      ThreadLocal typedValues = ResourceCaches.TYPED_VALUE;
      TypedValue value = (TypedValue)typedValues.get();
      if (value == null) {
         value = new TypedValue();
         typedValues.set(value);
      }

      // resolveRefs is true, so a reference to another resource is followed to its final value
      // before its type is tested.
      resources.getValue(id, value, true);
      int type = value.type;
      // types 28..31 are plain color values, not XML color state lists
      if (type < 28 || type > 31) {
         XmlResourceParser parser = resources.getXml(id);
         try {
            list = ColorStateListInflater.inflate(resources, parser, theme);
         } catch (Exception e) {
            // Inflation errors are logged, not thrown. The list stays null, and the framework
            // loader is used below.
            Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
         }
      }

      if (list != null) {
         synchronized (ResourceCaches.LOCK) {
            WeakHashMap cache = ResourceCaches.CACHE;
            SparseArray entries = (SparseArray)cache.get(key);
            if (entries == null) {
               entries = new SparseArray<>();
               cache.put(key, entries);
            }

            // The entry stores the configuration current at inflation time, and later lookups
            // compare against it.
            entries.append(id, new ColorStateListCache(list, key.resources.getConfiguration(), theme));
         }
      } else {
         // Reached for plain colour types such as 28 and for failed inflations. The framework's
         // result is returned without being cached.
         list = ColorStateListCompat.loadFromFramework(resources, id, theme);
      }

      return list;
   }
}
