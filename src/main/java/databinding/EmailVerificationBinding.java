/*
 * Holds the views of the e-mail code screen: the code entry, the verify and resend controls each
 * paired with its own progress view, and the back and message views. All are found once by id when
 * constructed.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.LayoutBinding;

import lorvabex.R;
import views.PinEntryView;
import views.ProgressView;

/** Binding of layout activity_email_verification: the e-mail code screen. */
public class EmailVerificationBinding extends LayoutBinding {
    public final View emailVerifyParent;
    public final View ivBackMail;
    public final TextView tvMessage;
    public final PinEntryView pinEntry;
    public final Button btnVerifyMailOtp;
    public final ProgressView verifyProgress;
    public final TextView tvSmsResendEmail;
    public final ProgressView resendProgress;

    public EmailVerificationBinding(Object component, View root) {
        super(component, root);
        // Field names are camel case while several ids use underscores. For example, ivBackMail
        // reads iv_bck_mail, so a search by field name will not find the layout id.
        emailVerifyParent = root.findViewById(R.id.email_verify_parent);
        ivBackMail = root.findViewById(R.id.iv_bck_mail);
        tvMessage = root.findViewById(R.id.tvMessage);
        pinEntry = root.findViewById(R.id.pinEntry);
        btnVerifyMailOtp = root.findViewById(R.id.btn_verify_mail_otp);
        verifyProgress = root.findViewById(R.id.verifyProgress);
        tvSmsResendEmail = root.findViewById(R.id.tv_sms_resend_email);
        resendProgress = root.findViewById(R.id.resendProgress);
    }
}
