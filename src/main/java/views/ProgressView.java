package views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A spinner shown while a request runs: start() shows it, stop() hides it. */
public class ProgressView extends ProgressBar {
    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        setVisibility(VISIBLE);
    }

    public void stop() {
        // GONE, not INVISIBLE, so the stopped spinner takes no layout space.
        setVisibility(GONE);
    }
}
