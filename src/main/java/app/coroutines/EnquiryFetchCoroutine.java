package app.coroutines;

import com.ixnenia.vendor.ui.profile.PublicQrEnquiriesActivity;

import h6.Continuation;
import j6.SuspendLambda;
import p6.Function2;
import v0.y_2;
import y6.CoroutineScope;
import d6.Unit;

/**
 * Suspend lambda shared by three jobs, chosen by mode. Mode 0 fetches enquiries, mode 1 reacts to
 * a lifecycle state, and mode 2 compares two values.
 */
public final class EnquiryFetchCoroutine extends SuspendLambda implements Function2 {

    public final int mode;

    public Object receiver;

    public final Object extra;

    @Override // p6.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // Each invoke builds a fresh copy through i and runs it, so calls never share
                // state.
                return ((EnquiryFetchCoroutine) i((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 1:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                EnquiryFetchCoroutine enquiryFetchCoroutine = (EnquiryFetchCoroutine) i((Continuation) obj2, coroutineScope);
                Unit unit = Unit.INSTANCE;
                // Mode 1 discards the body's result and always returns Unit.
                enquiryFetchCoroutine.invokeSuspend(unit);
                return unit;
            default:
                return ((EnquiryFetchCoroutine) i((Continuation) obj2, (y_2) obj)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // j6.SuspendLambda
    public final Continuation i(Continuation continuation, Object obj) {
        switch (this.mode) {
            case 0:
                // The mode 0 copy keeps the activity and token and ignores the scope argument.
                return new EnquiryFetchCoroutine((PublicQrEnquiriesActivity) this.receiver, (String) this.extra, continuation);
            case 1:
                EnquiryFetchCoroutine enquiryFetchCoroutine = new EnquiryFetchCoroutine((androidx.lifecycle.p_2) this.extra, continuation, 1);
                // Modes 1 and 2 store the incoming argument as receiver, which invokeSuspend
                // reads.
                enquiryFetchCoroutine.receiver = obj;
                return enquiryFetchCoroutine;
            default:
                EnquiryFetchCoroutine enquiryFetchCoroutine2 = new EnquiryFetchCoroutine((y_2) this.extra, continuation, 2);
                enquiryFetchCoroutine2.receiver = obj;
                return enquiryFetchCoroutine2;
        }
    }

    @Override // j6.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                a.a_2.T(obj);
                PublicQrEnquiriesActivity publicQrEnquiriesActivity = (PublicQrEnquiriesActivity) this.receiver;
                h7.x_2 httpClient = publicQrEnquiriesActivity.stateHolder;
                c6.d_2 httpRequestBuilder = new c6.d_2();
                StringBuilder sb2 = new StringBuilder();
                // URL is baseUrl + "/api/public/profiles/mine/" + filterCode + "/enquiries"; e.g.
                // base "B" and code "C" give "B/api/public/profiles/mine/C/enquiries".
                sb2.append(publicQrEnquiriesActivity.baseUrl);
                sb2.append("/api/public/profiles/mine/");
                sb2.append(publicQrEnquiriesActivity.filterCode);
                sb2.append("/enquiries");
                httpRequestBuilder.g(sb2.toString());
                // The token held in extra is sent as a Bearer Authorization header.
                httpRequestBuilder.c("Authorization", "Bearer " + ((String) this.extra));
                httpRequestBuilder.d("GET", null);
                return new l7.j_2(httpClient, httpRequestBuilder.a()).f();
            case 1:
                a.a_2.T(obj);
                CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
                androidx.lifecycle.p_2 lifecycleOwner = (androidx.lifecycle.p_2) this.extra;
                androidx.lifecycle.w_2 lifecycleRegistry = lifecycleOwner.h;
                // The state enum's order decides the branch: INITIALIZED or later goes to the
                // registry, and anything earlier goes to the coroutine context.
                if (lifecycleRegistry.d.compareTo(androidx.lifecycle.o_2.INITIALIZED) >= 0) {
                    lifecycleRegistry.a(lifecycleOwner);
                } else {
                    y6.y_2.a(coroutineScope.getCoroutineContext(), null);
                }
                return Unit.INSTANCE;
            default:
                a.a_2.T(obj);
                y_2 job = (y_2) this.receiver;
                y_2 job2 = (y_2) this.extra;
                // True only for the same instance, and only when it is neither v0.b_2 nor v0.e_2.
                // Equal but distinct objects count as different.
                return !(job2 instanceof v0.b_2) && !(job2 instanceof v0.e_2) && job == job2;
        }
    }

    public EnquiryFetchCoroutine(PublicQrEnquiriesActivity publicQrEnquiriesActivity, String str, Continuation continuation) {
        super(2, continuation);
        this.mode = 0;
        this.receiver = publicQrEnquiriesActivity;
        this.extra = str;
    }

    /**
     * Constructor for modes 1 and 2. receiver stays null until i sets it.
     */
    public EnquiryFetchCoroutine(Object obj, Continuation continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.extra = obj;
    }
}
