/*
 * Handles the string reply of the bank-list request on the add-bank screen. On status 0 it fills
 * the activity's bankCodes and bankNames arrays index by index from the "result" array, appends
 * each name to bankNameList, and hands that list to populateBankSpinner. Any other status shows
 * the server's "message" in a toast. The bank-list progress bar is hidden before parsing and again
 * on each exit path, and an unset binding makes the call throw.
 */
package addbank;

import android.view.View;
import android.widget.Toast;

import databinding.AddBankBinding;

import lorvabex.client.bank.AddBankActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BankListResponseHandler extends Lambda implements Function1 {
    public final AddBankActivity activity;

    public BankListResponseHandler(AddBankActivity addBankActivity) {
        super(1);
        this.activity = addBankActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        String response = (String) obj;
        Intrinsics.checkNotNullParameter(response, "it");
        AddBankBinding addBankBinding = this.activity.binding;
        if (addBankBinding != null) {
            addBankBinding.bankListProgress.setVisibility(View.GONE);
            try {
                JSONObject reply = new JSONObject(response);
                // optInt yields 0 when "status" is missing, so a reply without a status is handled
                // as a success.
                if (reply.optInt("status") == 0) {
                    JSONArray banks = reply.optJSONArray("result");
                    // Both arrays are replaced with new ones sized to this reply, so a code and a
                    // name at the same index describe the same bank.
                    this.activity.bankCodes = new String[banks.length()];
                    this.activity.bankNames = new String[banks.length()];
                    int length = banks.length();
                    for (int index = 0; index < length; index++) {
                        JSONObject bank = banks.getJSONObject(index);
                        String[] codes = this.activity.bankCodes;
                        if (codes != null) {
                            // getString throws JSONException when a bank lacks "bankCode" or
                            // "bankName". That stops the loop, leaves the later array slots null
                            // and skips filling the spinner.
                            codes[index] = bank.getString("bankCode");
                            String[] names = this.activity.bankNames;
                            if (names != null) {
                                names[index] = bank.getString("bankName");
                                String bankName = names[index];
                                if (bankName != null) {
                                    // The list is only appended to here, so its positions line up
                                    // with the arrays only when it starts empty.
                                    this.activity.bankNameList.add(bankName);
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mBankNameArray");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mBankCodeArray");
                            throw null;
                        }
                    }
                    // The spinner is filled once, after every entry has been read, through a
                    // static method that takes the activity explicitly.
                    AddBankActivity.populateBankSpinner(this.activity, this.activity.bankNameList);
                } else {
                    // A non-zero status leaves the arrays and the spinner untouched.
                    Toast.makeText(this.activity, reply.optString("message"), Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                AddBankBinding binding = this.activity.binding;
                if (binding != null) {
                    binding.bankListProgress.setVisibility(View.GONE);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } catch (Throwable failure) {
                AddBankBinding binding = this.activity.binding;
                if (binding != null) {
                    binding.bankListProgress.setVisibility(View.GONE);
                    throw failure;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Normal end of both the success and message paths, hiding the bar once more before
            // returning.
            AddBankBinding binding = this.activity.binding;
            if (binding != null) {
                binding.bankListProgress.setVisibility(View.GONE);
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
