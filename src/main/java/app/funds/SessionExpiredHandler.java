/*
 * Reacts to an HTTP status code. Only 401 makes the application object show a session-expired
 * alert on the fragment's activity, and every other code does nothing.
 */
package app.funds;

import lorvabex.R;

import lorvabex.activity.AppApplication;

public final class SessionExpiredHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final FundListFragment fragment;

    public SessionExpiredHandler(FundListFragment fundListFragment) {
        super(1);
        this.fragment = fundListFragment;
    }

    @Override
    public final Object invoke(Object value) {
        if (((Number) value).intValue() == 401) {
            FundListFragment fundListFragment = this.fragment;
            // The cast holds only when the activity's application class is AppApplication.
            AppApplication appApplication = (AppApplication) fundListFragment.requireActivity().getApplication();
            appApplication.showAlertDialog(fundListFragment.requireActivity(), fundListFragment.getString(R.string.txt_session_expired), fundListFragment.getString(R.string.txt_please_login_again_for_continue), "sessionExpired");
        }
        return kotlin.Unit.INSTANCE;
    }
}
