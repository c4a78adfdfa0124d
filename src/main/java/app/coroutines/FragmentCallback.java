/*
 * One object acts as a swipe-refresh listener, a task success or failure listener, or an
 * activity-result callback for several screens. The Android method that fires decides the path,
 * and type matters only in onRefresh and onSuccess. target must match the class that the fired
 * method casts to. That is ChatsFragment or ProductsFragment for refresh, PartnerJobsActivity for
 * failure, ProfileFragment for results and ResultDispatcher for success.
 */
package app.coroutines;

import android.net.Uri;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import chats.ChatsRefreshTask;

import com.ixnenia.vendor.ui.chats.ChatsFragment;
import com.ixnenia.vendor.ui.jobs.PartnerJobsActivity;
import com.ixnenia.vendor.ui.products.ProductsFragment;
import com.ixnenia.vendor.ui.profile.ProfileFragment;

import app.location.ResultDispatcher;




import app.products.tasks.LoadProductsTask;






public final class FragmentCallback implements androidx.activity.result.ActivityResultCallback, com.google.android.gms.tasks.OnFailureListener, com.google.android.gms.tasks.OnSuccessListener, SwipeRefreshLayout.OnRefreshListener {

    public final int type;
    public final Object target;

    public FragmentCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onRefresh() {
        // Type 6 reloads chats, and every other value reloads products. Each reload runs as a
        // coroutine in the fragment's lifecycle scope.
        switch (this.type) {
            case 6:
                ChatsFragment chatsFragment = (ChatsFragment) this.target;
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(chatsFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ChatsRefreshTask(chatsFragment, null, 1));
                return;
            default:
                ProductsFragment productsFragment = (ProductsFragment) this.target;
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(productsFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadProductsTask(productsFragment, null, 1));
                return;
        }
    }

    @Override
    public void onFailure(Exception exc) {
        PartnerJobsActivity partnerJobsActivity = (PartnerJobsActivity) this.target;
        partnerJobsActivity.showToast("Couldn't get your location. Enter the address manually.");
    }

    @Override
    public void onActivityResult(Object obj) {
        ProfileFragment profileFragment = (ProfileFragment) this.target;
        Uri uri = (Uri) obj;
        // A null Uri means no image came back, so no update coroutine is started.
        if (uri != null) {
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(profileFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SuspendedAction(profileFragment, uri, null, 0));
        }
    }

    @Override
    public void onSuccess(Object obj) {
        int type = this.type;
        ResultDispatcher resultDispatcher = (ResultDispatcher) this.target;
        // Both branches pass the task result unchanged to the dispatcher.
        switch (type) {
            case 2:
                resultDispatcher.invoke(obj);
                return;
            default:
                resultDispatcher.invoke(obj);
                return;
        }
    }
}
