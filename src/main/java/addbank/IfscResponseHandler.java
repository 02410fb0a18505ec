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

/**
 * Handles the IFSC lookup reply: it hides the progress bar and sets ifscFound with the branch and
 * address fields.
 */
public final class IfscResponseHandler extends Lambda implements Function1 {
    public final AddBankActivity activity;

    public IfscResponseHandler(AddBankActivity addBankActivity) {
        super(1);
        this.activity = addBankActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        String response = (String) obj;
        // Kotlin's null check on the response string; a null response throws here.
        Intrinsics.checkNotNullParameter(response, "it");
        AddBankBinding addBankBinding = this.activity.binding;
        if (addBankBinding != null) {
            addBankBinding.progressBar.setVisibility(View.GONE);
            try {
                JSONObject jSONObject = new JSONObject(response);
                // A missing status reads as 0, so a reply without a status counts as success.
                if (jSONObject.optInt("status") == 0) {
                    JSONObject optJSONObject = jSONObject.optJSONObject("result");
                    // A status of 0 with no result object changes neither ifscFound nor the
                    // fields, and shows no message.
                    if (optJSONObject != null) {
                        // An empty result object is treated the same as a failed status.
                        if (optJSONObject.length() != 0) {
                            this.activity.ifscFound = true;
                            // Missing keys give empty strings, so the fields are cleared rather
                            // than left stale.
                            String branch = optJSONObject.optString("BRANCH");
                            String optString = optJSONObject.optString("ADDRESS");
                            AddBankBinding addBankBinding2 = this.activity.binding;
                            if (addBankBinding2 != null) {
                                addBankBinding2.branchText.setText(branch);
                                AddBankBinding addBankBinding3 = this.activity.binding;
                                if (addBankBinding3 != null) {
                                    addBankBinding3.addressText.setText(optString);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            AddBankActivity addBankActivity = this.activity;
                            addBankActivity.ifscFound = false;
                            AppApplication appApplication2 = addBankActivity.appApplication;
                            Intrinsics.checkNotNull(appApplication2);
                            appApplication2.showAlertDialog(this.activity, "Failed", "No data found against enter ifsc", "message");
                        }
                    }
                } else {
                    AddBankActivity addBankActivity2 = this.activity;
                    addBankActivity2.ifscFound = false;
                    AppApplication appApplication3 = addBankActivity2.appApplication;
                    Intrinsics.checkNotNull(appApplication3);
                    String failMessage = "No data found against enter ifsc";
                    appApplication3.showAlertDialog(this.activity, "Failed", failMessage, "message");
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
