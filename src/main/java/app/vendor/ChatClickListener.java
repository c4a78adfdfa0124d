package app.vendor;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.d_2;
import androidx.lifecycle.LifecycleOwnerKt;

import app.coroutines.DialogClickListener;
import app.coroutines.SuspendedAction;

import com.ixnenia.vendor.ui.material.ProfessionalVendorChatActivity;

import coroutines.CoroutineLauncher;

import dialog.DialogBuilder;

import text.StringUtils;

/**
 * Click handler for the chat screen. Action 0 closes it, 1 sends the typed message, and any other
 * value opens the image attach chooser.
 */
public final class ChatClickListener implements View.OnClickListener {
    public final int action;
    public final ProfessionalVendorChatActivity activity;

    public ChatClickListener(ProfessionalVendorChatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                int chatId = ProfessionalVendorChatActivity.INITIAL_CHAT_ID;
                this.activity.finish();
                return;
            }
            case 1: {
                EditText editText = this.activity.messageInput;
                if (editText != null) {
                    String text = d_2.k(editText);
                    // Blank input sends nothing, and the text stays in the field.
                    if (!StringUtils.isBlank(text)) {
                        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), null, new SuspendedAction(this.activity, text, null, 24), 3);
                        TextView textView = this.activity.messageInput;
                        if (textView == null) {
                            q6.i.k("etMessage");
                            throw null;
                        }
                        // Clearing after the launch does not affect the send, because the text was
                        // already copied into a string.
                        textView.setText("");
                    }
                } else {
                    q6.i.k("etMessage");
                    throw null;
                }
                return;
            }
            default: {
                int pos = ProfessionalVendorChatActivity.INITIAL_CHAT_ID;
                ProfessionalVendorChatActivity activity = this.activity;
                DialogBuilder builder = new DialogBuilder(activity);
                g.d_2 params = (g.d_2) builder.params;
                params.d = "Attach image";
                // The options are listed Camera first, then Gallery.
                CharSequence[] options = (CharSequence[]) new String[]{"Camera", "Gallery"};
                DialogClickListener listener = new DialogClickListener(5, activity);
                params.l = options;
                params.n = listener;
                builder.show();
                return;
            }
        }
    }
}
