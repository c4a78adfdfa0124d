/*
 * Holds the suspended state of ProfileFragment.uploadProfilePhoto, which keeps its locals in these
 * fields across suspension points.
 */
package app.coroutines;

import android.view.View;

import com.ixnenia.vendor.ui.profile.ProfileFragment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.File;

public final class ProfileLoadContinuation extends ContinuationImpl {

    public String token;

    public okhttp3.MultipartBody.Part request;

    public View view;

    public File file;

    public Object result;

    public int label;

    public final ProfileFragment fragment;

    public ProfileLoadContinuation(ProfileFragment profileFragment, ContinuationImpl continuation) {
        super(continuation);
        this.fragment = profileFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the high bit of label marks this call as a resumption, and passing this
        // continuation lets execution continue from the stored label.
        this.label |= Integer.MIN_VALUE;
        return ProfileFragment.uploadProfilePhoto(this.fragment, null, this);
    }
}
