package listeners;

import lorvabex.client.fragments.mandate.MfuMandateFormActivity;
import nselisteners.NseMandateResponseListener;

/** The MFU form's GET reply: the mandate's authentication page opens, else the message shows. */
public final class MfuMandateResponseListener extends NseMandateResponseListener {
    public MfuMandateResponseListener(MfuMandateFormActivity activity) {
        // The NSE GET handling is reused unchanged, with the MFU form as the activity.
        super(activity);
    }
}
