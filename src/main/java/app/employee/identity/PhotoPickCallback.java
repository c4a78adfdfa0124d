/*
 * Receives the Uri chosen in a content picker and records it on EmployeeIdentityActivity. Action 0
 * means the profile photo, 1 the Aadhaar front, and any other value the Aadhaar back. A null
 * result, as when the picker is cancelled, leaves the stored Uri and the screen untouched.
 */
package app.employee.identity;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.designkaro.biz.R;
import com.ixnenia.vendor.ui.tools.EmployeeIdentityActivity;

public final class PhotoPickCallback implements androidx.activity.result.ActivityResultCallback {
    public final int action;
    public final EmployeeIdentityActivity activity;

    public PhotoPickCallback(EmployeeIdentityActivity employeeIdentityActivity, int action) {
        this.action = action;
        this.activity = employeeIdentityActivity;
    }

    @Override
    public final void onActivityResult(Object object) {
        int action = this.action;
        EmployeeIdentityActivity employeeIdentityActivity = this.activity;
        Uri uri = (Uri)object;
        switch (action) {
            case 0:
                if (uri != null) {
                    // The Uri is stored before photoView is checked, so it is kept even when the
                    // view is not yet initialized and the check then throws
                    // UninitializedPropertyAccessException.
                    employeeIdentityActivity.photoUri = uri;
                    RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(employeeIdentityActivity).load(uri).circleCrop();
                    ImageView photoView = employeeIdentityActivity.photoView;
                    if (photoView == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("photoView");
                        throw null;
                    }
                    requestBuilder.into(photoView);
                } else {
                }
                return;
            case 1:
                if (uri != null) {
                    // The Aadhaar cases only record the Uri and change a label; no preview image
                    // is loaded for them.
                    employeeIdentityActivity.aadhaarFrontUri = uri;
                    ((TextView)employeeIdentityActivity.findViewById(R.id.tvAadhaarFront)).setText("New front photo selected");
                } else {
                }
                return;
            default:
                if (uri != null) {
                    employeeIdentityActivity.aadhaarBackUri = uri;
                    ((TextView)employeeIdentityActivity.findViewById(R.id.tvAadhaarBack)).setText("New back photo selected");
                } else {
                }
                return;
        }
    }
}
