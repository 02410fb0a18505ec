/*
 * Serves as both the success and the error listener of one Volley request on the NSE bank-list
 * screen, sharing that activity and a progress dialog. A failure dismisses the dialog and passes
 * the error to ApiHelper.handleError. A success decodes the raw bytes as UTF-8 JSON. With status 0
 * and a "result" object, it hands that object's "filename" and the still-open dialog to
 * downloadBankFile. Any other status dismisses the dialog and shows the server's message in a
 * snackbar over the bank list. Two constructors take the same two values in opposite order.
 */
package addbank;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import helper.ApiHelper;
import helper.AppConfigStore;

import databinding.BankListBinding;

import dialogs.ProgressBarDialog;

import lorvabex.client.bank.BankListNseActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class BankListResponseListener implements Response.Listener, Response.ErrorListener {
    public final BankListNseActivity bankListActivity;
    public final ProgressBarDialog progressBar;

    public BankListResponseListener(BankListNseActivity bankListNseActivity, ProgressBarDialog progressBarDialog) {
        this.progressBar = progressBarDialog;
        this.bankListActivity = bankListNseActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ProgressBarDialog progressBar = this.progressBar;
        Intrinsics.checkNotNullParameter(progressBar, "$progressBar");
        BankListNseActivity activity = this.bankListActivity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        progressBar.getDialog().dismiss();
        // A null error throws here, after the dialog has already been dismissed.
        Intrinsics.checkNotNull(volleyError);
        AppConfigStore appConfigStore = activity.appConfigStore;
        // The activity's appConfigStore must be set, or this throws before the error reaches
        // ApiHelper.
        Intrinsics.checkNotNull(appConfigStore);
        ApiHelper.handleError(volleyError, appConfigStore, activity, "");
    }

    @Override
    public final void onResponse(Object obj) {
        BankListNseActivity activity = this.bankListActivity;
        ProgressBarDialog progressBar = this.progressBar;
        NetworkResponse response = (NetworkResponse) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(progressBar, "$progressBar");
        try {
            AppConfigStore appConfigStore = activity.appConfigStore;
            Intrinsics.checkNotNull(appConfigStore);
            // Clears ApiHelper's own progress state; the dialog passed to this listener is handled
            // separately below.
            ApiHelper.dismissProgress(appConfigStore);
            String body = null;
            // With no body, body stays null and the JSONObject constructor throws, which is not a
            // JSONException, so the dialog stays open.
            if (response != null && response.data != null) {
                body = new String(response.data, Charsets.UTF_8);
            }
            JSONObject reply = new JSONObject(body);
            // A missing "status" reads as 0 and is treated as success.
            if (reply.optInt("status") == 0) {
                JSONObject result = reply.optJSONObject("result");
                // Status 0 without a "result" object does nothing, so the dialog stays open.
                if (result != null) {
                    String filename = result.optString("filename");
                    Intrinsics.checkNotNullExpressionValue(filename, "optString(...)");
                    // The dialog is not dismissed here; it is passed on together with the file
                    // name.
                    activity.downloadBankFile(filename, progressBar);
                }
            } else {
                // Closed before the snackbar, so the message is not shown behind the dialog.
                progressBar.getDialog().dismiss();
                BankListBinding bankListBinding = activity.binding;
                if (bankListBinding != null) {
                    RecyclerView recyclerView = bankListBinding.bankList;
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "rvBankList");
                    String message = reply.optString("message");
                    Intrinsics.checkNotNullExpressionValue(message, "optString(...)");
                    ApiHelper.showSnackbar(recyclerView, message, activity);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        } catch (JSONException e) {
            // A body that is not JSON only closes the dialog and shows no message.
            progressBar.getDialog().dismiss();
        }
    }

    /**
     * Same two fields as the other constructor, with the arguments swapped, so either argument
     * order builds the same listener.
     */
    public BankListResponseListener(ProgressBarDialog progressBarDialog, BankListNseActivity bankListNseActivity) {
        this.progressBar = progressBarDialog;
        this.bankListActivity = bankListNseActivity;
    }
}
