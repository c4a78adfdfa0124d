package app.location;

import android.content.Context;

import androidx.lifecycle.r0_2;

import java.util.List;

import y6.a1_2;
import y6.f0_2;
import y6.n1_2;
import y6.w0;

public abstract class DataStoreProvider {
   /**
    * One property descriptor for "dataStore". getDataStore passes entry 0 to the delegate.
    */
   public static final v6.e_2[] dataStoreProperties = {new q6.l_2(q6.a_2.h, DataStoreProvider.class, "dataStore",
           "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;")};
   public static final x0.b_2 dataStore$delegate;

   // Builds the coroutine scope used by the preferences store delegate.
   static {
      // Combines f0_2.b with a fresh job. The job replaces any element under its key, and an
      // element under interceptorKey is moved to the outermost position.
      h6.i context = f0_2.b;
      n1_2 job = new n1_2();
      context.getClass();
      h6.j_2 empty = h6.j_2.h;
      if (job != empty) {
         h6.i rest = context.s(job.getKey());
         if (rest == empty) {
            context = job;
         } else {
            h6.f_2 interceptorKey = h6.f_2.h;
            h6.g_2 interceptor = (h6.g_2) rest.n(interceptorKey);
            if (interceptor == null) {
               context = new h6.d_2(rest, job);
            } else {
               h6.i withoutInterceptor = rest.s(interceptorKey);
               if (withoutInterceptor == empty) {
                  context = new h6.d_2(job, interceptor);
               } else {
                  context = new h6.d_2(new h6.d_2(withoutInterceptor, job), interceptor);
               }
            }
         }
      }
      // a1_2 is added only when no element exists under w0.h.
      d7.d_2 scope = new d7.d_2(context.n(w0.h) == null ? context.q(new a1_2()) : context);
      dataStore$delegate = new x0.b_2(x0.a_2.h, scope);
   }

   public static final b1.a_2 getDataStore(Context context) {
      x0.b_2 delegate = dataStore$delegate;
      v6.e_2 property = dataStoreProperties[0];
      delegate.getClass();
      q6.i.f(context, "thisRef");
      q6.i.f(property, "property");
      b1.a_2 instance = delegate.d;
      // Fast path without the lock. The check is repeated inside the lock, so concurrent first
      // calls build exactly one store.
      if (instance == null) {
         b1.a_2 created;
         // The store is created once, guarded by the delegate's lock.
         synchronized (delegate.c) {
            if (delegate.d == null) {
               // The application context is used instead of the caller's context, because the
               // store is kept for the life of the process.
               Context applicationContext = context.getApplicationContext();
               p6.l_2 produceMigrations = delegate.a;
               q6.i.e(applicationContext, "applicationContext");
               List list = (List) produceMigrations.invoke(applicationContext);
               y6.x_2 storeScope = delegate.b;
               k1.j_2 produceFile = new k1.j_2(applicationContext, delegate);
               q6.i.f(list, "migrations");
               r0_2 fileProducer = new r0_2(8, produceFile);
               k7.d_2 handler = new k7.d_2(22);
               List initTasks = a.a_2.E(new a6.f_2(list, null, 15));
               v0.x_2 store = new v0.x_2(fileProducer, initTasks, handler, storeScope);
               delegate.d = new b1.a_2(24, store);
            }
            created = delegate.d;
            q6.i.c(created);
         }
         return created;
      }
      return instance;
   }
}
