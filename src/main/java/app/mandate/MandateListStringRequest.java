package app.mandate;

import android.annotation.SuppressLint;
import android.content.Context;

import helper.AppConfigStore;
import helper.ApiHelper;

import lorvabex.client.fragments.mandate.MandateListActivity;

import java.util.Map;

import callbacks.ResponseCallback;

import callbacks.ErrorCallback;

@SuppressLint({"SuspiciousIndentation"})
public final class MandateListStringRequest extends com.android.volley.toolbox.StringRequest {
    public final MandateListActivity activity;

    public MandateListStringRequest(kotlin.jvm.internal.Ref.ObjectRef url, MandateListActivity mandateListActivity, ResponseCallback listener,
                                    ErrorCallback errorListener) {
        // GET request whose URL comes from the holder's n field.
        super(0, (String) url.element, listener, errorListener);
        this.activity = mandateListActivity;
    }

    // The store from getAppConfigStore is passed on without a null check.
    @Override
    public Map<String, String> getHeaders() {
        return ApiHelper.getHeaders(activity.getAppConfigStore());
    }

    // The shared handler sees every response before the string parse.
    @Override
    public com.android.volley.Response<String> parseNetworkResponse(com.android.volley.NetworkResponse networkResponse) {
        AppConfigStore configStore = activity.getAppConfigStore();
        Context applicationContext = activity.getApplicationContext();
        ApiHelper.handleNetworkResponse(configStore, networkResponse, applicationContext);
        return super.parseNetworkResponse(networkResponse);
    }
}
