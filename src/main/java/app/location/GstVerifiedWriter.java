/*
 * Two-argument suspend block that writes one boolean into a MutablePreferences editor under
 * UserPreferences.GST_VERIFIED_KEY. invoke copies the block through create, which keeps the editor
 * in the copy's result field. It then runs the copy's invokeSuspend, which does the write.
 */
package app.location;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Stores the GST verification flag into the preferences. */
public final class GstVerifiedWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the MutablePreferences editor given to create, not a resumed value.
     */
    public Object result;

    public final boolean gstVerified;

    public GstVerifiedWriter(boolean gstVerified, Continuation continuation) {
        super(2, continuation);
        this.gstVerified = gstVerified;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        MutablePreferences editor = (MutablePreferences) preferences;
        // Working on a fresh copy leaves this instance unchanged, so it can be invoked again.
        GstVerifiedWriter writer = (GstVerifiedWriter) create(editor, (Continuation) continuation);
        Unit unit = kotlin.Unit.INSTANCE;
        writer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        GstVerifiedWriter writer = new GstVerifiedWriter(this.gstVerified, continuation);
        writer.result = value;
        return writer;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        MutablePreferences editor = (MutablePreferences) this.result;
        // Rethrows if value is a failed kotlin.Result. invoke passes Unit, so calls through invoke
        // go on to the write.
        kotlin.ResultKt.throwOnFailure(value);
        editor.set(UserPreferences.GST_VERIFIED_KEY, Boolean.valueOf(this.gstVerified));
        return kotlin.Unit.INSTANCE;
    }
}
