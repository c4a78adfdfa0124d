/*
 * One class stands in for several suspend lambdas, and the variant field picks the behavior in
 * invoke, create and invokeSuspend. Each call goes through invoke, then create to build a fresh
 * instance, then invokeSuspend, which finishes without suspending. The response variants capture
 * their retrofit2.Response at construction and ignore the invoke argument. The preferences variant
 * takes its MutablePreferences from that argument through create.
 */
package app.employee.identity;



// variants 0-2 read the bytes of a response body, variant 3 clears stored preferences
public final class IdentityCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int variant;
    /**
     * Holds the Response for variants 0 to 2 and the MutablePreferences for any other variant;
     * invokeSuspend casts it according to the variant, so the two must not be swapped.
     */
    public Object data;

    /**
     * This constructor always produces variant 3, whatever arity is passed; create calls it with
     * arity 2.
     */
    public IdentityCoroutine(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
        this.variant = 3;
    }

    public IdentityCoroutine(retrofit2.Response response, kotlin.coroutines.Continuation continuation, int n) {
        super(2, continuation);
        this.variant = n;
        this.data = response;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.variant) {
            case 0: {
                return ((IdentityCoroutine)create(object, (kotlin.coroutines.Continuation)object2)).invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 1: {
                return ((IdentityCoroutine)create(object, (kotlin.coroutines.Continuation)object2)).invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 2: {
                return ((IdentityCoroutine)create(object, (kotlin.coroutines.Continuation)object2)).invokeSuspend(kotlin.Unit.INSTANCE);
            }
            // The preferences variant discards the result of invokeSuspend and returns Unit
            // itself.
            default: {
                IdentityCoroutine coroutine = (IdentityCoroutine)create(object, (kotlin.coroutines.Continuation)object2);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        switch (this.variant) {
            case 0:
                return new IdentityCoroutine((retrofit2.Response)this.data, continuation, 0);
            case 1:
                return new IdentityCoroutine((retrofit2.Response)this.data, continuation, 1);
            case 2:
                return new IdentityCoroutine((retrofit2.Response)this.data, continuation, 2);
            // Any variant outside 0 to 2 is treated as the preferences variant, and value is the
            // MutablePreferences that will be cleared.
            default: {
                IdentityCoroutine coroutine = new IdentityCoroutine(2, continuation);
                coroutine.data = value;
                return coroutine;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        switch (this.variant) {
            case 0: {
                kotlin.ResultKt.throwOnFailure(object);
                okhttp3.ResponseBody body = (okhttp3.ResponseBody)((retrofit2.Response)this.data).body();
                // Retrofit gives a null body for an unsuccessful response, so the caller gets null
                // instead of bytes; otherwise bytes() reads the whole body into memory.
                if (body == null) return null;
                // IOException is checked, so it is wrapped in UncheckedIOException, which lets
                // invokeSuspend do without a throws clause.
                try { return body.bytes(); } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
            }
            case 1: {
                kotlin.ResultKt.throwOnFailure(object);
                okhttp3.ResponseBody body = (okhttp3.ResponseBody)((retrofit2.Response)this.data).body();
                if (body == null) return null;
                try { return body.bytes(); } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
            }
            case 2: {
                kotlin.ResultKt.throwOnFailure(object);
                okhttp3.ResponseBody body = (okhttp3.ResponseBody)((retrofit2.Response)this.data).body();
                if (body == null) return null;
                try { return body.bytes(); } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
            }
            default: {
                androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences)this.data;
                kotlin.ResultKt.throwOnFailure(object);
                preferences.clear();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
