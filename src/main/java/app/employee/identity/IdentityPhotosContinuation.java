package app.employee.identity;

import com.ixnenia.vendor.ui.tools.EmployeeIdentityActivity;

/**
 * Suspension state for EmployeeIdentityActivity.isProfessional. k stores the resumed value and
 * re-enters that method with this object.
 */
public final class IdentityPhotosContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final EmployeeIdentityActivity activity;

    public IdentityPhotosContinuation(EmployeeIdentityActivity employeeIdentityActivity, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.activity = employeeIdentityActivity;
    }

    @Override
    public final Object k(Object object) {
        this.result = object;
        // the sign bit marks this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return EmployeeIdentityActivity.isProfessional(this.activity, this);
    }
}
