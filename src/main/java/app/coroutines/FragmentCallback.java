package app.coroutines;

import android.net.Uri;

import androidx.lifecycle.q0_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import chats.ChatsRefreshTask;

import com.ixnenia.vendor.ui.chats.ChatsFragment;
import com.ixnenia.vendor.ui.jobs.PartnerJobsActivity;
import com.ixnenia.vendor.ui.products.ProductsFragment;
import com.ixnenia.vendor.ui.profile.ProfileFragment;

import app.location.ResultDispatcher;

import launching.CoroutineLauncher;

import listeners.SuccessListener;

import nullness.NullChecks;

import app.products.tasks.LoadProductsTask;

import result.ResultCallback;

import signals.CancelListener;

import support.CancellableOperation;

import tasks.CompletionCallback;
import tasks.FailureListener;

import tracing.ValueListener;

/**
 * One listener class serving several interfaces. type picks the action, and each method assumes
 * the target class its caller paired with it.
 */
public final class FragmentCallback implements ResultCallback, CancelListener, FailureListener, ValueListener, SuccessListener, SwipeRefreshLayout.b_2, CompletionCallback {

    public final int type;
    public final Object target;

    public FragmentCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void a() {
        // Type 6 refreshes chats; every other type reloads products. Both launch in the fragment's
        // own scope.
        switch (this.type) {
            case 6:
                ChatsFragment chatsFragment = (ChatsFragment) this.target;
                CoroutineLauncher.launch(q0_2.e(chatsFragment), null, new ChatsRefreshTask(chatsFragment, null, 1), 3);
                return;
            default:
                ProductsFragment productsFragment = (ProductsFragment) this.target;
                CoroutineLauncher.launch(q0_2.e(productsFragment), null, new LoadProductsTask(productsFragment, null, 1), 3);
                return;
        }
    }

    @Override
    public void onLocationError(Exception exc) {
        PartnerJobsActivity partnerJobsActivity = (PartnerJobsActivity) this.target;
        int flags = PartnerJobsActivity.NONE;
        // A location failure is shown to the user as a prompt to enter the address manually.
        partnerJobsActivity.showToast("Couldn't get your location. Enter the address manually.");
    }

    @Override
    public void onImagePicked(Object obj) {
        ProfileFragment profileFragment = (ProfileFragment) this.target;
        Uri uri = (Uri) obj;
        // A null Uri launches nothing.
        if (uri != null) {
            CoroutineLauncher.launch(q0_2.e(profileFragment), null, new SuspendedAction(profileFragment, uri, null, 0), 3);
        }
    }

    @Override
    public void onCancel() {
        CancellableOperation operation = (CancellableOperation) this.target;
        NullChecks.checkParameter(operation, "this$0");
        // Cancels the operation this listener was created for.
        operation.cancel();
    }

    @Override
    public void onSuccess(Object obj) {
        int type = this.type;
        ResultDispatcher resultDispatcher = (ResultDispatcher) this.target;
        // Both branches forward the value unchanged.
        switch (type) {
            case 2:
                resultDispatcher.invoke(obj);
                return;
            default:
                int flags = PartnerJobsActivity.NONE;
                resultDispatcher.invoke(obj);
                return;
        }
    }
}
