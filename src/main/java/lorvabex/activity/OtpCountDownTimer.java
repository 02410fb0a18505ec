/*
 * Drives the email screen's resend text. Each tick disables it and shows the whole seconds left,
 * and finish enables it again with the resend label.
 */
package lorvabex.activity;

import android.os.CountDownTimer;

import lorvabex.R;

/** Counts down on the resend text, which offers resend (enabled) when the time is up. */
public class OtpCountDownTimer extends CountDownTimer {
    private final EmailVerificationActivity activity;

    public OtpCountDownTimer(EmailVerificationActivity activity, long millis, long step) {
        super(millis, step);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisLeft) {
        // Disabled on every tick, so the text cannot be tapped while the countdown runs.
        activity.binding.tvSmsResendEmail.setEnabled(false);
        // The seconds round up, so 4001 ms shows 5 and 4000 ms shows 4; the text never reads 0
        // while ticking.
        activity.binding.tvSmsResendEmail.setText(activity.getString(R.string.txt_resend_in, (millisLeft + 999) / 1000));
    }

    @Override
    public void onFinish() {
        activity.binding.tvSmsResendEmail.setEnabled(true);
        activity.binding.tvSmsResendEmail.setText(R.string.txt_resend_code);
    }
}
