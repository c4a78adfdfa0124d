/*
 * Lazily produces a value from a source object and caches it after the first get. get reads the
 * cache and, when it is empty, locks on this supplier, checks again and fetches from the source
 * cast to LazyValue. A null result throws through Preconditions.
 */
package location;

import core.ContextHolder;

import java.util.concurrent.CopyOnWriteArraySet;

import locationapi.LocationRequest;

import sources.Dispatchers;

import supplier.LazyValue;
import supplier.Preconditions;

import tracing.Tracer;

public final class CurrentLocationSupplier implements LazyValue {
   public final Object source;
   /**
    * volatile so that a value stored inside the lock is fully visible to threads that skip the
    * lock.
    */
   public volatile Object cached;

   /**
    * This constructor fills the cache at once with a LocationRequest, so get returns that request
    * without consulting the source.
    */
   public CurrentLocationSupplier(ContextHolder holder) {
      Dispatchers dispatchers = Dispatchers.INSTANCE;
      this.source = dispatchers;
      Tracer.trace("GetCurrentLocation");
      this.cached = new LocationRequest(holder);
   }

   @Override
   public Object get() {
      // double-checked lazy initialisation from the source supplier
      if (this.cached == null) {
         synchronized (this) {
            if (this.cached == null) {
               Object value = ((LazyValue)this.source).get();
               Preconditions.checkNotNull(value, "Argument must not be null");
               this.cached = value;
            }
         }
      }

      return this.cached;
   }

   /**
    * With this constructor the cache starts empty, so the first get pulls the value from delegate.
    */
   public CurrentLocationSupplier(LazyValue delegate) {
      this.source = delegate;
   }

   public CurrentLocationSupplier() {
      this.source = new CopyOnWriteArraySet<>();
   }
}
