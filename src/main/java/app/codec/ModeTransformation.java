/*
 * Transforms a resource according to a mode fixed at construction. Mode 0 hands the same resource
 * back. Other modes go through the GIF drawable's frame loader to its decoder's raw data, obtain
 * those bytes as an array, and wrap the array in a new bytes resource.
 */
package app.codec;

import b2.Options;

import com.google.android.material.datepicker.SafeArray;

import d2.Resource;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import o2.GifDrawable;
import o2.GifFrameLoader;

/**
 * Mode 0 passes the resource through; any other mode copies the drawable's raw data into a bytes
 * resource.
 */
public final class ModeTransformation implements ResourceTransformation {

  /**
   * Shared instance for mode 0, which returns its input unchanged.
   */
  public static final ModeTransformation IDENTITY = new ModeTransformation(0);

  public final int mode;

  public ModeTransformation(int mode) {
    this.mode = mode;
  }

  @Override
  public final Resource transform(Resource resource, Options options) {
    switch (mode) {
      case 0:
        return resource;
      default:
        // Non-zero modes require the resource to hold a GifDrawable; any other drawable fails the
        // cast with ClassCastException.
        ByteBuffer readOnlyBuffer = ((GifFrameLoader) ((GifDrawable) resource.get()).state.frameLoader).gifDecoder.rawData.asReadOnlyBuffer();
        AtomicReference bufferRef = x2.ByteBufferUtil.BUFFER_REF;
        SafeArray safeArray;
        // The backing array is wrapped only when the buffer is writable and array-backed;
        // otherwise the copy path below is used.
        if (!readOnlyBuffer.isReadOnly() && readOnlyBuffer.hasArray()) {
          safeArray = new SafeArray(readOnlyBuffer.array(), readOnlyBuffer.arrayOffset(), readOnlyBuffer.limit());
        } else {
          safeArray = null;
        }
        byte[] bytes;
        // The array is reused directly only if it starts at offset 0 and the limit spans its whole
        // length.
        if (safeArray != null && safeArray.offset == 0 && safeArray.limit == ((byte[]) safeArray.data).length) {
          bytes = readOnlyBuffer.array();
        } else {
          // The copy reads from position 0 up to the limit, so the current position does not
          // matter; a limit of 5 yields a 5-byte array.
          ByteBuffer copy = readOnlyBuffer.asReadOnlyBuffer();
          bytes = new byte[copy.limit()];
          ((Buffer) copy).position(0);
          copy.get(bytes);
        }
        return new l2.BytesResource(bytes);
    }
  }
}
