package app.mandate;

import alerts.AlertClickHandler;
import lorvabex.client.fragments.mandate.NseUploadMandateActivity;

/** The NSE upload screen's permission dialog: opens this app's settings page. */
public final class SettingsClickListener extends AlertClickHandler {
    public SettingsClickListener(NseUploadMandateActivity activity) {
        // The page opened is this app's own, found by its package name.
        super(activity, 2);
    }
}
