/*
 * Holds the suspended state of ProfileFragment.renderProfile so the call can resume. view, profile
 * and result carry values across the suspension, and label records where to continue.
 */
package app.coroutines;

import android.view.View;

import com.ixnenia.vendor.data.models.VendorProfile;
import com.ixnenia.vendor.ui.profile.ProfileFragment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileUpdateContinuation extends ContinuationImpl {
    public View view;
    public VendorProfile profile;
    public Object result;
    public int label;
    public final ProfileFragment fragment;

    public ProfileUpdateContinuation(ProfileFragment profileFragment, ContinuationImpl completion) {
        super(completion);
        this.fragment = profileFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label flags that renderProfile is being re-entered with this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return ProfileFragment.renderProfile(this.fragment, null, this);
    }
}
