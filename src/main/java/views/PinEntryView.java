package views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The code entry: one field whose text is the code. */
public class PinEntryView extends AppCompatEditText {
    public PinEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatEditText getEditText() {
        // Returns this view itself, not a child field.
        return this;
    }
}
