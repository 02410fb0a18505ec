/*
 * Maps a Boolean flag onto the visibility of the add-bank screen's main progress bar, the same bar
 * IfscResponseHandler hides; the bank-list bar is untouched.
 */
package addbank;

import android.view.View;

import databinding.AddBankBinding;

import lorvabex.client.bank.AddBankActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

/**
 * Shows the main progress bar while the request runs and hides it when it ends; a null argument
 * throws.
 */
public final class ShowBindingVisibleHandler extends Lambda implements Function1 {
    public final AddBankActivity activity;

    public ShowBindingVisibleHandler(AddBankActivity addBankActivity) {
        super(1);
        this.activity = addBankActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean loading = ((Boolean) obj).booleanValue();
        AddBankBinding addBankBinding = this.activity.binding;
        if (addBankBinding != null) {
            // true gives VISIBLE and false gives GONE, so a hidden bar takes no layout space.
            addBankBinding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            return Unit.INSTANCE;
        }
        // An unassigned binding makes the call throw without touching any view.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
