/*
 * Receives an HTTP status code from an add-bank request. The shared loader is hidden for every
 * code, and only a 401 shows the session-expired alert through the activity's AppApplication.
 */
package addbank;

import lorvabex.R;

import core.LoaderUtils;

import lorvabex.activity.AppApplication;
import lorvabex.client.bank.AddBankActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class SessionExpiredHandler extends Lambda implements Function1 {
    public final AddBankActivity activity;

    public SessionExpiredHandler(AddBankActivity addBankActivity) {
        super(1);
        this.activity = addBankActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Number; its int value is compared, so a Long 401 matches as well.
        int statusCode = ((Number) obj).intValue();
        LoaderUtils.hide();
        if (statusCode == 401) {
            AppApplication appApplication = this.activity.appApplication;
            // appApplication must be set when a 401 arrives; otherwise this throws after the
            // loader has already been hidden.
            Intrinsics.checkNotNull(appApplication);
            appApplication.showAlertDialog(this.activity, this.activity.getResources().getString(R.string.txt_session_expired), this.activity.getResources().getString(R.string.txt_please_login_again_for_continue), "sessionExpired");
        }
        return Unit.INSTANCE;
    }
}
