package app.mandate;

import android.graphics.PointF;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.LinkedHashMap;

import text.StringBuilderUtil;

/**
 * Reads a {@link PointF} from a JSON array or object, or from the two numbers next in an open array.
 */
public final class PointFConverter implements com.android.volley.RetryPolicy, ValueParser, com.google.gson.internal.ObjectConstructor {
    public static final PointFConverter INSTANCE = new PointFConverter();

    @Override
    public void retry(com.android.volley.VolleyError error) throws com.android.volley.VolleyError {
        // A failed request ends with its error rather than being sent again.
        throw error;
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
     * Arrays and objects go to the point reader; at a number, it and the next one are x and y; any
     * other token throws.
     */
    @Override
    public Object parse(JsonReader reader, float scale) throws IOException {
        JsonToken token = reader.peek();
        if (token != JsonToken.BEGIN_ARRAY && token != JsonToken.BEGIN_OBJECT) {
            if (token == JsonToken.NUMBER) {
                // Reads two numbers in turn, each multiplied by scale, then skips any left over.
                PointF point = new PointF((((float) reader.nextDouble()) * scale), (((float) reader.nextDouble()) * scale));
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                return point;
            }
            StringBuilder message = StringBuilderUtil.newBuilder("Cannot convert json to point. Next token is ");
            message.append(token);
            throw new IllegalArgumentException(message.toString());
        }
        return PointReader.read(reader, scale);
    }
}
