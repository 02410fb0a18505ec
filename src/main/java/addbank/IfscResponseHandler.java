/*
 * Handles the reply of an IFSC lookup on the add-bank screen and records on the activity whether a
 * branch was found. The main progress bar is hidden before parsing. A status-0 reply with a
 * non-empty "result" object sets ifscFound and fills the branch and address fields from its
 * "BRANCH" and "ADDRESS" entries. An empty result or a non-zero status clears ifscFound and shows
 * a "Failed" alert through the activity's AppApplication. An unset binding makes the call throw.
 */
package addbank;

import android.view.View;

import databinding.AddBankBinding;

import lorvabex.activity.AppApplication;
import lorvabex.client.bank.AddBankActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import org.json.JSONException;
import org.json.JSONObject;

public final class IfscResponseHandler extends Lambda implements Function1 {
    public final AddBankActivity activity;

    public IfscResponseHandler(AddBankActivity addBankActivity) {
        super(1);
        this.activity = addBankActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        String response = (String) obj;
        Intrinsics.checkNotNullParameter(response, "it");
        AddBankBinding addBankBinding = this.activity.binding;
        if (addBankBinding != null) {
            addBankBinding.progressBar.setVisibility(View.GONE);
            try {
                JSONObject reply = new JSONObject(response);
                // A missing "status" reads as 0, so such a reply is treated as a success.
                if (reply.optInt("status") == 0) {
                    JSONObject result = reply.optJSONObject("result");
                    // A status-0 reply whose "result" is missing or is not an object changes
                    // nothing: ifscFound keeps its earlier value and no alert appears.
                    if (result != null) {
                        // length() counts keys, so an empty object {} is handled as no match.
                        if (result.length() != 0) {
                            this.activity.ifscFound = true;
                            // optString gives empty text for a missing key, so the matching field
                            // is cleared rather than left showing an earlier branch.
                            String branch = result.optString("BRANCH");
                            String address = result.optString("ADDRESS");
                            // The binding is read again before each field is set, and each read
                            // throws if it is unset.
                            AddBankBinding branchBinding = this.activity.binding;
                            if (branchBinding != null) {
                                branchBinding.branchText.setText(branch);
                                AddBankBinding addressBinding = this.activity.binding;
                                if (addressBinding != null) {
                                    addressBinding.addressText.setText(address);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            this.activity.ifscFound = false;
                            AppApplication appApplication = this.activity.appApplication;
                            // appApplication must be set on the activity, or this throws before
                            // the alert is shown.
                            Intrinsics.checkNotNull(appApplication);
                            appApplication.showAlertDialog(this.activity, "Failed", "No data found against enter ifsc", "message");
                        }
                    }
                } else {
                    // A non-zero status shows the same alert as an empty result.
                    this.activity.ifscFound = false;
                    AppApplication appApplication = this.activity.appApplication;
                    Intrinsics.checkNotNull(appApplication);
                    appApplication.showAlertDialog(this.activity, "Failed", "No data found against enter ifsc", "message");
                }
            } catch (JSONException e) {
                // A malformed response finds no branch, so an earlier lookup's result is not kept.
                this.activity.ifscFound = false;
            }
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
