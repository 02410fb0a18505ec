package jsonlisteners;

import lorvabex.client.fragments.mandate.MfuMandateFormActivity;
import nselisteners.NseMandateJsonResponseListener;

/** The MFU form's POST reply: the page of the mandate made is asked for, else the message shows. */
public final class MfuMandateJsonResponseListener extends NseMandateJsonResponseListener {
    public MfuMandateJsonResponseListener(MfuMandateFormActivity activity) {
        // Reuses the NSE reply handling, with the MFU form's requestLink as the follow-up.
        super(activity, activity::requestLink);
    }
}
