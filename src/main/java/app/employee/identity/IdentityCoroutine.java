package app.employee.identity;

import h7.g0_2;

import x7.q0_2;

// variants 0-2 read the bytes of a response body, variant 3 clears stored preferences
public final class IdentityCoroutine extends j6.h implements p6.p_2 {
    public final int variant;
    public Object data;

    /**
     * This constructor always builds variant 3. The value passed to i later becomes its data.
     */
    public IdentityCoroutine(int arity, h6.e_2 continuation) {
        super(arity, continuation);
        this.variant = 3;
    }

    /**
     * Variants 0-2 capture a response whose body is read when k runs.
     */
    public IdentityCoroutine(q0_2 response, h6.e_2 continuation, int n) {
        super(2, continuation);
        this.variant = n;
        this.data = response;
    }

    @Override
    public final Object e(Object object, Object object2) {
        switch (this.variant) {
            case 0: {
                return ((IdentityCoroutine)this.i((h6.e_2)object2, object)).k(d6.k_2.a);
            }
            case 1: {
                return ((IdentityCoroutine)this.i((h6.e_2)object2, object)).k(d6.k_2.a);
            }
            case 2: {
                return ((IdentityCoroutine)this.i((h6.e_2)object2, object)).k(d6.k_2.a);
            }
            // Variant 3 always returns unit, whatever k produced.
            default: {
                IdentityCoroutine coroutine = (IdentityCoroutine)this.i((h6.e_2)object2, object);
                d6.k_2 unit = d6.k_2.a;
                coroutine.k(unit);
                return unit;
            }
        }
    }

    @Override
    public final h6.e_2 i(h6.e_2 continuation, Object value) {
        switch (this.variant) {
            case 0:
                return new IdentityCoroutine((q0_2)this.data, continuation, 0);
            case 1:
                return new IdentityCoroutine((q0_2)this.data, continuation, 1);
            case 2:
                return new IdentityCoroutine((q0_2)this.data, continuation, 2);
            // Only variant 3 keeps the value passed to i. Variants 0-2 ignore it and reuse the
            // captured response.
            default: {
                IdentityCoroutine coroutine = new IdentityCoroutine(2, continuation);
                coroutine.data = value;
                return coroutine;
            }
        }
    }

    @Override
    public final Object k(Object object) {
        switch (this.variant) {
            case 0: {
                a.a_2.T(object);
                g0_2 body = (g0_2)((q0_2)this.data).b;
                // A response without a body yields null instead of throwing.
                if (body == null) return null;
                return body.a();
            }
            case 1: {
                a.a_2.T(object);
                g0_2 body = (g0_2)((q0_2)this.data).b;
                if (body == null) return null;
                return body.a();
            }
            case 2: {
                a.a_2.T(object);
                g0_2 body = (g0_2)((q0_2)this.data).b;
                if (body == null) return null;
                return body.a();
            }
            default: {
                y0.b_2 preferences = (y0.b_2)this.data;
                a.a_2.T(object);
                preferences.a();
                preferences.a.clear();
                return d6.k_2.a;
            }
        }
    }
}
