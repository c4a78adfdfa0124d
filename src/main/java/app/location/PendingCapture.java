/*
 * Holds a temporary cache file and its content uri, so a camera app can write a photo there and
 * the caller can later read the same file. create makes the pair and captureIntent turns it into a
 * camera intent. Equality, hashing and toString use both fields.
 */
package app.location;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

public final class PendingCapture {
   public final File file;
   public final Uri uri;

   public PendingCapture(File file, Uri uri) {
      this.file = file;
      this.uri = uri;
   }

   /** A new temp JPEG in the cache and its FileProvider uri, for the camera to write into. */
   public static PendingCapture create(Context context) throws IOException {
      // createTempFile puts unique generated characters between the prefix and the suffix, so
      // repeated captures get distinct files.
      File file = File.createTempFile("capture_", ".jpg", context.getCacheDir());
      // The authority must match a FileProvider declared for this package, otherwise getUriForFile
      // throws IllegalArgumentException.
      return new PendingCapture(file, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
   }

   /** The camera intent that writes its picture to the capture's uri. */
   public static Intent captureIntent(PendingCapture capture) {
      // Both grant flags travel with the intent, so the app that handles it can write to the uri
      // and read from it.
      return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, capture.uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
   }

   public String toString() {
      return "PendingCapture(file=" + this.file + ", uri=" + this.uri + ")";
   }

   public int hashCode() {
      int result = this.file.hashCode();
      result = result * 31 + this.uri.hashCode();
      return result;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PendingCapture)) {
         return false;
      } else {
         PendingCapture otherCapture = (PendingCapture)other;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.file, otherCapture.file)) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.uri, otherCapture.uri);
         }
      }
   }
}
