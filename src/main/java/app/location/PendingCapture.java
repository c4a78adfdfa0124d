package app.location;

import android.net.Uri;

import java.io.File;

/**
 * Pairs a capture file with its Uri. Both fields must be non-null, because hashCode dereferences
 * them.
 */
public final class PendingCapture {
   public final File file;
   public final Uri uri;

   public PendingCapture(File file, Uri uri) {
      this.file = file;
      this.uri = uri;
   }

   public String toString() {
      return "PendingCapture(file=" + this.file + ", uri=" + this.uri + ")";
   }

   public int hashCode() {
      int result = this.file.hashCode();
      // Combined as file hash times 31 plus uri hash. For example, hashes 2 and 5 give 67.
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
         if (!q6.i.a(this.file, otherCapture.file)) {
            return false;
         } else {
            return q6.i.a(this.uri, otherCapture.uri);
         }
      }
   }
}
