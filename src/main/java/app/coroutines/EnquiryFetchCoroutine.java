/*
 * Builds and runs, as a coroutine body, an authenticated GET of the enquiries list for the
 * activity's profile, and returns the raw OkHttp response. The mode field picks the branch in
 * invoke, create and invokeSuspend; only mode 0 does work, and every other mode makes all three
 * return null. invoke asks create for a new instance bound to the same activity and token, then
 * runs invokeSuspend on it. invokeSuspend reads baseUrl, profileType and httpClient from that
 * activity.
 */
package app.coroutines;

import com.ixnenia.vendor.ui.profile.PublicQrEnquiriesActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda, chosen by mode. Mode 0 fetches the public-QR enquiries.
 */
public final class EnquiryFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Read by all three overridden methods to pick a branch; 0 is the only value with behaviour
     * here.
     */
    public final int mode;

    /**
     * Holds the activity in mode 0, read back by create and invokeSuspend; the mode-only
     * constructor leaves it null.
     */
    public Object receiver;

    /**
     * In mode 0 this is the token sent as the Bearer credential.
     */
    public final Object extra;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // Each invoke builds a fresh copy through create and runs it, so calls never share
                // state.
                return ((EnquiryFetchCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                return null;
        }
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.mode) {
            case 0:
                return new EnquiryFetchCoroutine((PublicQrEnquiriesActivity) this.receiver, (String) this.extra, continuation);
            default:
                return null;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                // Rethrows if the value resumed into this coroutine carries a failure, before any
                // request is built.
                kotlin.ResultKt.throwOnFailure(obj);
                PublicQrEnquiriesActivity publicQrEnquiriesActivity = (PublicQrEnquiriesActivity) this.receiver;
                okhttp3.OkHttpClient httpClient = publicQrEnquiriesActivity.httpClient;
                okhttp3.Request.Builder httpRequestBuilder = new okhttp3.Request.Builder();
                StringBuilder url = new StringBuilder();
                // URL is baseUrl + "/api/public/profiles/mine/" + profileType + "/enquiries"; e.g.
                // base "B" and code "C" give "B/api/public/profiles/mine/C/enquiries".
                url.append(publicQrEnquiriesActivity.baseUrl);
                url.append("/api/public/profiles/mine/");
                url.append(publicQrEnquiriesActivity.profileType);
                url.append("/enquiries");
                httpRequestBuilder.url(url.toString());
                // A token "T" gives the header value "Bearer T".
                httpRequestBuilder.header("Authorization", "Bearer " + ((String) this.extra));
                httpRequestBuilder.method("GET", null);
                try {
                    // execute blocks the calling thread until the response arrives; the response
                    // is returned unread, leaving reading and closing its body to the caller.
                    return httpClient.newCall(httpRequestBuilder.build()).execute();
                } catch (java.io.IOException e) {
                    // IOException is checked, so it is wrapped to propagate without changing the
                    // method signature.
                    throw new java.io.UncheckedIOException(e);
                }
            default:
                return null;
        }
    }

    public EnquiryFetchCoroutine(PublicQrEnquiriesActivity publicQrEnquiriesActivity, String token, Continuation continuation) {
        // Arity 2 matches the two arguments of Function2.
        super(2, continuation);
        this.mode = 0;
        this.receiver = publicQrEnquiriesActivity;
        this.extra = token;
    }

    /**
     * Constructor for modes 1 and 2. receiver stays null.
     */
    public EnquiryFetchCoroutine(Object extra, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.extra = extra;
    }
}
