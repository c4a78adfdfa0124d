package app.location;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Stores the profile fields into the preferences. */
public final class ConnectionAttributesWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;

    public final String name;
    public final String address;
    public final String region;
    public final String namespace;

    public ConnectionAttributesWriter(String name, String address, String region, String namespace, Continuation continuation) {
        super(2, continuation);
        this.name = name;
        this.address = address;
        this.region = region;
        this.namespace = namespace;
    }

    /**
     * Binds a fresh copy to the editor and runs it at once; the body never suspends, so Unit comes
     * back directly.
     */
    @Override
    public final Object invoke(Object preferences, Object continuation) {
        MutablePreferences editor = (MutablePreferences) preferences;
        ConnectionAttributesWriter writer = (ConnectionAttributesWriter) create(editor, (Continuation) continuation);
        Unit unit = kotlin.Unit.INSTANCE;
        writer.invokeSuspend(unit);
        return unit;
    }

    /**
     * Copies the four captured fields into a new instance whose result carries the editor.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ConnectionAttributesWriter writer = new ConnectionAttributesWriter(this.name, this.address, this.region, this.namespace, continuation);
        writer.result = value;
        return writer;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        MutablePreferences editor = (MutablePreferences) this.result;
        // A failed resumption throws here, before any key is written.
        kotlin.ResultKt.throwOnFailure(value);
        editor.set(UserPreferences.PROF_FULL_NAME_KEY, this.name);
        String companyName = this.address;
        // A null company name is stored as an empty string, so the key is always set.
        editor.set(UserPreferences.PROF_COMPANY_NAME_KEY, companyName == null ? "" : companyName);
        editor.set(UserPreferences.PROF_CATEGORY_KEY, this.region);
        String gstNo = this.namespace;
        // A null GST number likewise becomes an empty string; name and category are written as
        // given.
        editor.set(UserPreferences.PROF_GST_NO_KEY, gstNo != null ? gstNo : "");
        return kotlin.Unit.INSTANCE;
    }
}
