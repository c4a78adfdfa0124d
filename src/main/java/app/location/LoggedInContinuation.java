/*
 * Resume frame for UserPreferences.isLoggedIn. invokeSuspend stores the resume value, sets the
 * label's sign bit and calls isLoggedIn again with this same frame.
 */
package app.location;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoggedInContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UserPreferences preferences;

    public LoggedInContinuation(UserPreferences userPreferences, ContinuationImpl continuation) {
        super(continuation);
        this.preferences = userPreferences;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Example: a label of 1 becomes 0x80000001, so the low bits survive.
        this.label |= Integer.MIN_VALUE;
        return this.preferences.isLoggedIn(this);
    }
}
