/*
 * Turns a dialog tap into an action on the screen that showed the dialog, with type choosing the
 * action and target holding that screen. The chat, enquiry and product screens treat item 0 as
 * taking a photo. They ask for camera permission first when it is missing, and treat any other
 * item as choosing images from the gallery. Results go back to the activity with a per-screen
 * request code. The logout and identity branches start coroutines in the target's lifecycle scope,
 * and the checkout branch closes the activity.
 */
package app.coroutines;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;


import com.ixnenia.vendor.ui.chats.VendorChatDetailActivity;
import com.ixnenia.vendor.ui.enquiries.EnquiryDetailActivity;
import com.ixnenia.vendor.ui.material.MaterialCheckoutActivity;
import com.ixnenia.vendor.ui.material.ProfessionalVendorChatActivity;
import com.ixnenia.vendor.ui.products.AddProductActivity;
import com.ixnenia.vendor.ui.profile.ProfileFragment;
import com.ixnenia.vendor.ui.tools.EmployeeIdentityActivity;



import java.util.ArrayList;
import java.util.List;


public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 to 5 each expect their own target class, and any
     * other value treats target as an AddProductActivity. A target of another class fails with a
     * ClassCastException at the cast.
     */
    public final int type;
    public final Object target;

    public DialogClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            // This listener is the logout dialog's positive button, so which is not checked. The
            // coroutine runs in the fragment's lifecycle scope and is cancelled if that lifecycle
            // ends before it finishes.
            case 0:
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(profileFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UiCoroutine(profileFragment, null, 0));
                return;
            case 1:
                EmployeeIdentityActivity employeeIdentityActivity = (EmployeeIdentityActivity) this.target;
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(employeeIdentityActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CertificateFlowCoroutine(employeeIdentityActivity, null));
                return;
            case 2:
                VendorChatDetailActivity vendorChatDetailActivity = (VendorChatDetailActivity) this.target;
                vendorChatDetailActivity.getClass();
                // Index 0 is the camera entry. Checking against 0 (PERMISSION_GRANTED) opens the
                // camera at once. Otherwise only the permission request is made, so nothing opens
                // on this tap and the answer reaches the activity under code 103.
                if (which == 0) {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(vendorChatDetailActivity, "android.permission.CAMERA") == 0) {
                        vendorChatDetailActivity.openCamera();
                        return;
                    } else {
                        androidx.core.app.ActivityCompat.requestPermissions(vendorChatDetailActivity, new String[]{"android.permission.CAMERA"}, 103);
                        return;
                    }
                }
                // Every other index opens an image chooser, and its result returns to the activity
                // with request code 101.
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                vendorChatDetailActivity.startActivityForResult(Intent.createChooser(intent, "Select chat image"), 101);
                return;
            case 3:
                EnquiryDetailActivity enquiryDetailActivity = (EnquiryDetailActivity) this.target;
                List list = EnquiryDetailActivity.jobStages;
                enquiryDetailActivity.getClass();
                // Same camera or gallery flow as the vendor chat branch, but this screen uses its
                // own codes: 403 for the permission request and 401 for the picked image.
                if (which == 0) {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(enquiryDetailActivity, "android.permission.CAMERA") == 0) {
                        enquiryDetailActivity.launchCamera();
                        return;
                    } else {
                        androidx.core.app.ActivityCompat.requestPermissions(enquiryDetailActivity, new String[]{"android.permission.CAMERA"}, 403);
                        return;
                    }
                }
                Intent intent2 = new Intent("android.intent.action.PICK");
                intent2.setType("image/*");
                enquiryDetailActivity.startActivityForResult(Intent.createChooser(intent2, "Select chat image"), 401);
                return;
            // Confirming simply closes the checkout screen, and which is ignored.
            case 4:
                ((MaterialCheckoutActivity) this.target).finish();
                return;
            case 5:
                ProfessionalVendorChatActivity professionalVendorChatActivity = (ProfessionalVendorChatActivity) this.target;
                professionalVendorChatActivity.getClass();
                // Same flow as the vendor chat branch, and it shares the request codes 103 and 101
                // with it.
                if (which == 0) {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(professionalVendorChatActivity, "android.permission.CAMERA") == 0) {
                        professionalVendorChatActivity.launchCamera();
                        return;
                    } else {
                        androidx.core.app.ActivityCompat.requestPermissions(professionalVendorChatActivity, new String[]{"android.permission.CAMERA"}, 103);
                        return;
                    }
                }
                Intent intent3 = new Intent("android.intent.action.PICK");
                intent3.setType("image/*");
                professionalVendorChatActivity.startActivityForResult(Intent.createChooser(intent3, "Select chat image"), 101);
                return;
            default:
                AddProductActivity addProductActivity = (AddProductActivity) this.target;
                if (which == 0) {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(addProductActivity, "android.permission.CAMERA") == 0) {
                        addProductActivity.launchCamera();
                        return;
                    } else {
                        androidx.core.app.ActivityCompat.requestPermissions(addProductActivity, new String[]{"android.permission.CAMERA"}, 203);
                        return;
                    }
                }
                // Gallery picks are capped at three images in total, counting those already in
                // imageUrls. With 3 stored, a toast is shown and no picker opens. With 1 stored,
                // the chooser title reads "Select up to 2 product photos". The title is the only
                // place the remaining count appears, since ALLOW_MULTIPLE sets no number.
                ArrayList arrayList = addProductActivity.imageUrls;
                if (arrayList.size() >= 3) {
                    Toast.makeText(addProductActivity, "You can upload up to 3 photos", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent4 = new Intent("android.intent.action.GET_CONTENT");
                intent4.setType("image/*");
                intent4.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                StringBuilder sb = new StringBuilder("Select up to ");
                sb.append(3 - arrayList.size());
                sb.append(" product photos");
                addProductActivity.startActivityForResult(Intent.createChooser(intent4, sb.toString()), 201);
                return;
        }
    }
}
