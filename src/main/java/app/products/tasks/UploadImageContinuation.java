/*
 * Suspension state for AddProductActivity.uploadImage. It keeps the progress bar, status text,
 * file and request body across a suspension.
 */
package app.products.tasks;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnenia.vendor.ui.products.AddProductActivity;

import kotlin.coroutines.Continuation;

import java.io.File;

public final class UploadImageContinuation extends Continuation {
    public final AddProductActivity activity;
    public ProgressBar progressBar;
    public Object result;
    public TextView statusText;
    public File file;
    public okhttp3.RequestBody payload;
    public int label;

    public UploadImageContinuation(AddProductActivity addProductActivity, Continuation continuation) {
        super(continuation);
        this.activity = addProductActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters uploadImage with null as its second argument and this object as the
        // continuation; the sign bit on label marks a resumption.
        return AddProductActivity.uploadImage(this.activity, null, this);
    }
}
