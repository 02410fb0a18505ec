/*
 * Maps the checked radio button id to a code string and stores it on one of four activities. The
 * type given to the constructor chooses the cast and which set of ids is matched. An id outside
 * that set returns early and leaves the stored value as it was, so an unexpected button never
 * clears a choice. Only the last branch does more than store: it also notifies the
 * MfuTransactionActivity that the scheme type changed.
 */
package app.mandate;

import android.widget.RadioGroup;

import lorvabex.R;

import lorvabex.client.fragments.mandate.BseMandateFormActivity;
import lorvabex.client.fragments.mandate.NseMandateFormActivity;
import lorvabex.common.alltransactions.BseTransactionActivity;
import lorvabex.common.alltransactions.MfuTransactionActivity;

/**
 * Stores the option picked in a radio group on one of four activities.
 * {@code type} selects the kind of {@code activity}.
 */
public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    /**
     * 0 is BseMandateFormActivity, 1 NseMandateFormActivity, 2 BseTransactionActivity, and any
     * other value MfuTransactionActivity; a mismatched activity throws ClassCastException on the
     * first check.
     */
    public final int type;
    public final androidx.appcompat.app.AppCompatActivity activity;

    public RadioCheckListener(androidx.appcompat.app.AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (type) {
            case 0: {
                final BseMandateFormActivity bseMandateForm = (BseMandateFormActivity) activity;
                {
                    String eMandateType;
                    switch (checkedId) {
                        case R.id.rbNach:
                            eMandateType = "nach";
                            break;
                        case R.id.rdPhysical:
                            eMandateType = "physical";
                            break;
                        default:
                            // Any other id, including -1 when the group is cleared, returns before
                            // mandateType is written.
                            return;
                    }
                    bseMandateForm.mandateType = eMandateType;
                }
                return;
            }
            case 1: {
                final NseMandateFormActivity nseMandateForm = (NseMandateFormActivity) activity;
                {
                    String eMandateType;
                    switch (checkedId) {
                        case R.id.rbAadhaarCard:
                            eMandateType = "AA";
                            break;
                        case R.id.rbDebitCard:
                            eMandateType = "debitcard";
                            break;
                        case R.id.rdNetBanking:
                            eMandateType = "net";
                            break;
                        default:
                            // Returns without writing, so the NSE form keeps its earlier
                            // mandateType.
                            return;
                    }
                    nseMandateForm.mandateType = eMandateType;
                }
                return;
            }
            case 2: {
                final BseTransactionActivity bseTransaction = (BseTransactionActivity) activity;
                {
                    String holdingMode;
                    switch (checkedId) {
                        case R.id.radioDemat:
                            holdingMode = "D";
                            break;
                        case R.id.radioPhysical:
                            holdingMode = "P";
                            break;
                        default:
                            // Unknown ids leave holdingMode unchanged.
                            return;
                    }
                    bseTransaction.holdingMode = holdingMode;
                }
                return;
            }
            default: {
                final MfuTransactionActivity mfuTransaction = (MfuTransactionActivity) activity;
                {
                    String schemeType;
                    switch (checkedId) {
                        case R.id.radioSchemeType1:
                            schemeType = "G";
                            break;
                        case R.id.radioSchemeType2:
                            schemeType = "DP";
                            break;
                        case R.id.radioSchemeType3:
                            schemeType = "DR";
                            break;
                        default:
                            return;
                    }
                    mfuTransaction.schemeType = schemeType;
                    // Called only after schemeType holds the new code, so the activity reads the
                    // updated value; an unknown id returns earlier and skips this call.
                    mfuTransaction.onSchemeTypeChanged();
                    return;
                }
            }
        }
    }
}
