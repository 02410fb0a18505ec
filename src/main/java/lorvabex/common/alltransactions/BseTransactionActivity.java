/*
 * Shows the BSE transaction layout and hands its holding-mode radio group to RadioCheckListener
 * with code 2.
 */
package lorvabex.common.alltransactions;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.mandate.RadioCheckListener;
import lorvabex.R;

/** A BSE transaction's holding mode: demat "D" or physical "P". */
public class BseTransactionActivity extends AppCompatActivity {
    /**
     * Only declared here, so it stays an empty string until something outside this class sets it.
     */
    public String holdingMode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bse_transaction);
        ((RadioGroup) findViewById(R.id.rgHoldingMode)).setOnCheckedChangeListener(new RadioCheckListener(this, 2));
    }
}
