/*
 * Holds the suspended state of uploadChatImage: the saved file, the last result and the resume
 * label. k stores the result, sets the top bit of label to mark a resumption, and re-enters
 * uploadChatImage with this continuation and a null file.
 */
package app.vendor;

import com.ixnenia.vendor.ui.material.ProfessionalVendorChatActivity;

import java.io.File;

public final class ChatFileContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public File file;
    public Object result;
    public int label;
    public final ProfessionalVendorChatActivity activity;

    public ChatFileContinuation(ProfessionalVendorChatActivity activity, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ProfessionalVendorChatActivity.uploadChatImage(this.activity, null, this);
    }
}
