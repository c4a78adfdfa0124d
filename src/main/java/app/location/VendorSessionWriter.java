package app.location;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Stores the vendor account fields into the preferences. */
public final class VendorSessionWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;

    public final int vendorId;
    public final String shopName;
    public final String ownerName;
    public final String mobile;
    public final String gstNo;
    public final boolean isVerified;
    public final boolean gstVerified;
    public final String authToken;

    public VendorSessionWriter(int vendorId, String shopName, String ownerName, String mobile, String gstNo, boolean isVerified, boolean gstVerified, String authToken, Continuation continuation) {
        super(2, continuation);
        this.vendorId = vendorId;
        this.shopName = shopName;
        this.ownerName = ownerName;
        this.mobile = mobile;
        this.gstNo = gstNo;
        this.isVerified = isVerified;
        this.gstVerified = gstVerified;
        this.authToken = authToken;
    }

    /**
     * Binds a fresh copy to the editor and runs it at once; the body never suspends, so Unit comes
     * back directly.
     */
    @Override
    public final Object invoke(Object preferences, Object continuation) {
        MutablePreferences editor = (MutablePreferences) preferences;
        VendorSessionWriter writer = (VendorSessionWriter) create(editor, (Continuation) continuation);
        Unit unit = kotlin.Unit.INSTANCE;
        writer.invokeSuspend(unit);
        return unit;
    }

    /**
     * Copies every captured field so each edit gets its own instance; result carries the editor.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        VendorSessionWriter writer = new VendorSessionWriter(this.vendorId, this.shopName, this.ownerName, this.mobile, this.gstNo, this.isVerified, this.gstVerified, this.authToken, continuation);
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
        editor.set(UserPreferences.VENDOR_ID_KEY, new Integer(this.vendorId));
        editor.set(UserPreferences.SHOP_NAME_KEY, this.shopName);
        editor.set(UserPreferences.OWNER_NAME_KEY, this.ownerName);
        editor.set(UserPreferences.MOBILE_KEY, this.mobile);
        String gstNo = this.gstNo;
        // A null GST number is stored as an empty string, so this key is always set.
        editor.set(UserPreferences.GST_NO_KEY, gstNo == null ? "" : gstNo);
        editor.set(UserPreferences.IS_VERIFIED_KEY, Boolean.valueOf(this.isVerified));
        editor.set(UserPreferences.GST_VERIFIED_KEY, Boolean.valueOf(this.gstVerified));
        editor.set(UserPreferences.AUTH_TOKEN_KEY, this.authToken);
        return kotlin.Unit.INSTANCE;
    }
}
