package app.location;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Stores the vendor account fields into the preferences. */
public final class DatabaseAttributesWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;

    public final int port;
    public final String dbName;
    public final String driver;
    public final String host;
    public final String version;
    public final boolean pooled;
    public final boolean readOnly;
    public final String table;

    public DatabaseAttributesWriter(int port, String dbName, String driver, String host, String version, boolean pooled, boolean readOnly, String table, Continuation continuation) {
        super(2, continuation);
        this.port = port;
        this.dbName = dbName;
        this.driver = driver;
        this.host = host;
        this.version = version;
        this.pooled = pooled;
        this.readOnly = readOnly;
        this.table = table;
    }

    /**
     * Binds a fresh copy to the editor and runs it at once; the body never suspends, so Unit comes
     * back directly.
     */
    @Override
    public final Object invoke(Object preferences, Object continuation) {
        MutablePreferences editor = (MutablePreferences) preferences;
        DatabaseAttributesWriter writer = (DatabaseAttributesWriter) create(editor, (Continuation) continuation);
        Unit unit = kotlin.Unit.INSTANCE;
        writer.invokeSuspend(unit);
        return unit;
    }

    /**
     * Copies every captured field so each edit gets its own instance; result carries the editor.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        DatabaseAttributesWriter writer = new DatabaseAttributesWriter(this.port, this.dbName, this.driver, this.host, this.version, this.pooled, this.readOnly, this.table, continuation);
        writer.result = value;
        return writer;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        MutablePreferences editor = (MutablePreferences) this.result;
        // A failed resumption throws here, before any key is written.
        kotlin.ResultKt.throwOnFailure(value);
        // Each run sets the role to Vendor and overwrites every vendor key, auth token included.
        editor.set(UserPreferences.ACCOUNT_ROLE_KEY, "Vendor");
        editor.set(UserPreferences.VENDOR_ID_KEY, new Integer(this.port));
        editor.set(UserPreferences.SHOP_NAME_KEY, this.dbName);
        editor.set(UserPreferences.OWNER_NAME_KEY, this.driver);
        editor.set(UserPreferences.MOBILE_KEY, this.host);
        String gstNo = this.version;
        // A null GST number is stored as an empty string, so this key is always set.
        editor.set(UserPreferences.GST_NO_KEY, gstNo == null ? "" : gstNo);
        editor.set(UserPreferences.IS_VERIFIED_KEY, Boolean.valueOf(this.pooled));
        editor.set(UserPreferences.GST_VERIFIED_KEY, Boolean.valueOf(this.readOnly));
        editor.set(UserPreferences.AUTH_TOKEN_KEY, this.table);
        return kotlin.Unit.INSTANCE;
    }
}
