package app.mandate;

import android.graphics.PointF;

import java.util.LinkedHashMap;

import text.StringBuilderUtil;

/**
 * Reads a {@link PointF} from a JSON array or from a single number used for both coordinates.
 */
public final class PointFConverter implements com.android.volley.RetryPolicy, e3.e0_2, com.google.gson.internal.ObjectConstructor {
    public static final PointFConverter INSTANCE = new PointFConverter();

    @Override
    public void retry(com.android.volley.VolleyError error) {
    }

    @Override
    public int getCurrentTimeout() {
        return 50000;
    }

    @Override
    public int getCurrentRetryCount() {
        return 50000;
    }

    @Override
    public Object construct() {
        return new LinkedHashMap();
    }

    /**
     * Tokens 1 and 3 go to the array reader; token 7 is a single number used for both x and y; any
     * other token throws.
     */
    @Override
    public Object d(f3.b_2 reader, float f) throws f3.a_2 {
        int token = reader.w();
        if (token != 1 && token != 3) {
            if (token == 7) {
                // Reads two numbers in turn, each scaled by f, then skips any left over.
                PointF pointF = new PointF((((float) reader.t()) * f), (((float) reader.t()) * f));
                while (reader.n()) {
                    reader.E();
                }
                return pointF;
            }
            StringBuilder message = StringBuilderUtil.newBuilder("Cannot convert json to point. Next token is ");
            message.append(androidx.recyclerview.widget.b_2.s(token));
            throw new IllegalArgumentException(message.toString());
        }
        return e3.o_2.b(reader, f);
    }
}
