/*
 * Keeps the suspended state of loadChat on the chat activity. k saves the incoming result and sets
 * the top bit of label to mark a resumption rather than a fresh call. It then re-enters loadChat
 * with this continuation.
 */
package app.vendor;

import com.ixnenia.vendor.ui.material.ProfessionalVendorChatActivity;

public final class ChatStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ProfessionalVendorChatActivity activity;

    public ChatStateContinuation(ProfessionalVendorChatActivity activity, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ProfessionalVendorChatActivity.loadChat(this.activity, this);
    }
}
