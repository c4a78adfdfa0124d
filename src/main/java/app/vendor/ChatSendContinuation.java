/*
 * Keeps the suspended state of the activity's sendMessage: text, threadId, the last result and the
 * resume label. k records the result and sets the sign bit of label so the call is seen as a
 * resumption. It then calls sendMessage again with null arguments and this continuation.
 */
package app.vendor;

import com.ixnenia.vendor.ui.material.ProfessionalVendorChatActivity;

public final class ChatSendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String text;
    public String threadId;
    public Object result;
    public int label;
    public final ProfessionalVendorChatActivity activity;

    public ChatSendContinuation(ProfessionalVendorChatActivity activity, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object k(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        int chatId = ProfessionalVendorChatActivity.INITIAL_CHAT_ID;
        return activity.sendMessage(null, null, this);
    }
}
