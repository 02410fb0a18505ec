/*
 * Maps the account-type spinner's shown label back to an account-type code and stores it on the
 * activity. On each selection, the spinner's current text is compared with the "description" of
 * each entry in the activity's accountTypes list, and the first match's "accType" becomes
 * selectedAccType. The activity's binding must be set before any selection arrives.
 */
package addbank;

import android.view.View;
import android.widget.AdapterView;

import databinding.AddBankBinding;

import lorvabex.client.bank.AddBankActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AccountTypeSelectionListener implements AdapterView.OnItemSelectedListener {
    public final AddBankActivity activity;

    public AccountTypeSelectionListener(AddBankActivity addBankActivity) {
        this.activity = addBankActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // A null view throws here, even though the view is not used afterwards.
        Intrinsics.checkNotNullParameter(view, "view");
        AddBankBinding addBankBinding = this.activity.binding;
        if (addBankBinding != null) {
            String selectedItemAccType = addBankBinding.accountTypeSpinner.getSelectedItem().toString();
            int size = this.activity.accountTypes.size();
            for (int index = 0; index < size; index++) {
                // Exact string comparison, and the first match wins. If no entry matches, the loop
                // ends and selectedAccType keeps its earlier value.
                if (Intrinsics.areEqual(this.activity.accountTypes.get(index).optString("description"), selectedItemAccType)) {
                    String accType = this.activity.accountTypes.get(index).optString("accType");
                    Intrinsics.checkNotNullExpressionValue(accType, "optString(...)");
                    this.activity.selectedAccType = accType;
                    return;
                }
            }
            return;
        }
        // Reached only when the activity's binding is still unset, so the call throws instead of
        // changing anything.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
