/*
 * Resume frame for UserPreferences.getAuthToken. It holds the value it is resumed with and an int
 * label, and re-enters getAuthToken with itself.
 */
package app.location;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AuthTokenContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UserPreferences preferences;

    public AuthTokenContinuation(UserPreferences userPreferences, Continuation continuation) {
        super(continuation);
        this.preferences = userPreferences;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Integer.MIN_VALUE is only the sign bit, so the OR leaves the lower label bits as they
        // were.
        this.label |= Integer.MIN_VALUE;
        return this.preferences.getAuthToken(this);
    }
}
