package addbank;

import android.content.Context;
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

/**
 * Parses the bank list into the parallel arrays bankCodes and bankNames, where one index is one
 * bank, and fills the spinner.
 */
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
            // The bar is hidden first, then again on each exit path, so every outcome leaves it
            // hidden.
            addBankBinding.bankListProgress.setVisibility(View.GONE);
            try {
                JSONObject jSONObject = new JSONObject(response);
                if (jSONObject.optInt("status") == 0) {
                    // With status 0 and no result array this throws a NullPointerException. The
                    // catch below hides the bar and rethrows it.
                    JSONArray optJSONArray = jSONObject.optJSONArray("result");
                    // The arrays are replaced on each reply, but bankNameList is only appended to,
                    // so a second reply adds names to the earlier ones.
                    this.activity.bankCodes = new String[optJSONArray.length()];
                    this.activity.bankNames = new String[optJSONArray.length()];
                    int length = optJSONArray.length();
                    for (int index = 0; index < length; index++) {
                        JSONObject jsonbankObject = optJSONArray.getJSONObject(index);
                        String[] strArr = this.activity.bankCodes;
                        if (strArr != null) {
                            // getString throws JSONException on a missing key, which stops the
                            // loop and leaves the later entries null.
                            strArr[index] = jsonbankObject.getString("bankCode");
                            String[] strArr2 = this.activity.bankNames;
                            if (strArr2 != null) {
                                strArr2[index] = jsonbankObject.getString("bankName");
                                String bankName = strArr2[index];
                                if (bankName != null) {
                                    AddBankActivity addBankActivity = this.activity;
                                    addBankActivity.bankNameList.add(bankName);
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
                    AddBankActivity addBankActivity2 = this.activity;
                    // Called after the loop, so the spinner is only filled when every entry
                    // parsed.
                    AddBankActivity.populateBankSpinner(addBankActivity2, addBankActivity2.bankNameList);
                } else {
                    Toast.makeText((Context) this.activity, (CharSequence) jSONObject.optString("message"), Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                AddBankBinding addBankBinding2 = this.activity.binding;
                if (addBankBinding2 != null) {
                    addBankBinding2.bankListProgress.setVisibility(View.GONE);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } catch (Throwable th) {
                AddBankBinding addBankBinding3 = this.activity.binding;
                if (addBankBinding3 != null) {
                    addBankBinding3.bankListProgress.setVisibility(View.GONE);
                    throw th;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AddBankBinding addBankBinding4 = this.activity.binding;
            if (addBankBinding4 != null) {
                addBankBinding4.bankListProgress.setVisibility(View.GONE);
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
