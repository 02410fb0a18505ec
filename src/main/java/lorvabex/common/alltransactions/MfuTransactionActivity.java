package lorvabex.common.alltransactions;

import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.mandate.RadioCheckListener;
import lorvabex.R;

/** An MFU transaction's scheme type: growth "G", dividend payout "DP" or reinvestment "DR". */
public class MfuTransactionActivity extends AppCompatActivity {
    /**
     * Empty until a scheme type is checked; onSchemeTypeChanged shows whatever value it holds at
     * the moment of the call.
     */
    public String schemeType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mfu_transaction);
        ((RadioGroup) findViewById(R.id.rgSchemeType)).setOnCheckedChangeListener(new RadioCheckListener(this, 3));
    }

    /** Shows the scheme type picked. */
    public void onSchemeTypeChanged() {
        ((TextView) findViewById(R.id.tvSchemeType)).setText(getString(R.string.txt_scheme_type, schemeType));
    }
}
