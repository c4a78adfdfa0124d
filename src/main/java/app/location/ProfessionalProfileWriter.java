/*
 * Suspend block that writes four profile strings into a MutablePreferences editor under the PROF_*
 * keys of UserPreferences. invoke copies the block through create, which keeps the editor in the
 * copy's result field. It then runs the copy's invokeSuspend, which does the writes and returns
 * Unit.
 */
package app.location;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Stores the profile fields into the preferences. */
public final class ProfessionalProfileWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Editor set by create; invokeSuspend casts it back to MutablePreferences.
     */
    public Object result;

    public final String fullName;
    public final String companyName;
    public final String category;
    public final String gstNo;

    public ProfessionalProfileWriter(String fullName, String companyName, String category, String gstNo, Continuation continuation) {
        super(2, continuation);
        this.fullName = fullName;
        this.companyName = companyName;
        this.category = category;
        this.gstNo = gstNo;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        MutablePreferences editor = (MutablePreferences) preferences;
        // The copy carries the same four strings, so this instance stays unchanged and can be
        // reused.
        ProfessionalProfileWriter writer = (ProfessionalProfileWriter) create(editor, (Continuation) continuation);
        Unit unit = kotlin.Unit.INSTANCE;
        writer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ProfessionalProfileWriter writer = new ProfessionalProfileWriter(this.fullName, this.companyName, this.category, this.gstNo, continuation);
        writer.result = value;
        return writer;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        MutablePreferences editor = (MutablePreferences) this.result;
        // Rethrows when value is a failed kotlin.Result, before any key is written.
        kotlin.ResultKt.throwOnFailure(value);
        editor.set(UserPreferences.PROF_FULL_NAME_KEY, this.fullName);
        String companyName = this.companyName;
        // A null company name is stored as an empty string, so this key always receives a String.
        editor.set(UserPreferences.PROF_COMPANY_NAME_KEY, companyName == null ? "" : companyName);
        editor.set(UserPreferences.PROF_CATEGORY_KEY, this.category);
        String gstNo = this.gstNo;
        // The same rule applies to the GST number: null becomes "". fullName and category are
        // stored as passed.
        editor.set(UserPreferences.PROF_GST_NO_KEY, gstNo != null ? gstNo : "");
        return kotlin.Unit.INSTANCE;
    }
}
