/*
 * Holds the suspended state of ProfileFragment.refreshProfile so the call can resume. view and
 * result carry values across the suspension, and label records where to continue.
 */
package app.coroutines;

import android.view.View;

import com.ixnenia.vendor.ui.profile.ProfileFragment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileTaskContinuation extends ContinuationImpl {
    public View view;
    public Object result;
    public int label;
    public final ProfileFragment fragment;

    public ProfileTaskContinuation(ProfileFragment profileFragment, ContinuationImpl completion) {
        super(completion);
        this.fragment = profileFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit marks the re-entry as a resumption using this same object.
        this.label |= Integer.MIN_VALUE;
        return ProfileFragment.refreshProfile(this.fragment, null, this);
    }
}
