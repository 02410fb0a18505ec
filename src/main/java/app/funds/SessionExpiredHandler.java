package app.funds;

import androidx.fragment.app.FragmentActivity;

import lorvabex.R;

import lorvabex.activity.AppApplication;

/**
 * Shows the session-expired dialog when it receives status 401. Any other value does nothing.
 */
public final class SessionExpiredHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final FundListFragment fragment;

    public SessionExpiredHandler(FundListFragment fundListFragment) {
        super(1);
        this.fragment = fundListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        if (((Number) obj).intValue() == 401) {
            FundListFragment fundListFragment = this.fragment;
            AppApplication appApplication = (AppApplication) fundListFragment.requireActivity().getApplication();
            FragmentActivity context2 = fundListFragment.requireActivity();
            String string = fundListFragment.getString(R.string.txt_session_expired);
            appApplication.showAlertDialog(context2, string, fundListFragment.getString(R.string.txt_please_login_again_for_continue), "sessionExpired");
        }
        return kotlin.Unit.INSTANCE;
    }
}
