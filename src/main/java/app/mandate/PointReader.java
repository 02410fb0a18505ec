/*
 * Parses a 2D point from a Gson stream in either array or object form, scaling both coordinates.
 */
package app.mandate;

import android.graphics.PointF;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

/** The app's JSON point reading. */
public final class PointReader {
    private PointReader() {
    }

    /** Reads an [x, y] array or an {"x": x, "y": y} object, each coordinate scaled. */
    public static PointF read(JsonReader reader, float scale) throws IOException {
        float x = 0;
        float y = 0;
        // Anything that is not an array start must be an object, or beginObject throws.
        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            x = (float) reader.nextDouble();
            y = (float) reader.nextDouble();
            // Values past the second are skipped, so [2, 3, 9] with scale 1.5 yields (3, 4.5).
            while (reader.hasNext()) {
                reader.skipValue();
            }
            reader.endArray();
        } else {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                // Unknown keys are skipped and a missing key stays 0: {"y": 4} with scale 2 yields
                // (0, 8).
                if (name.equals("x")) {
                    x = (float) reader.nextDouble();
                } else if (name.equals("y")) {
                    y = (float) reader.nextDouble();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        }
        return new PointF(x * scale, y * scale);
    }
}
