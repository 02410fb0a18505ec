package app.mandate;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/** Reads one value from a JSON reader, its numbers scaled by the factor. */
public interface ValueParser {
    /**
     * Consumes exactly one value, as PointReader.read does, and leaves the reader after it.
     */
    Object parse(JsonReader reader, float scale) throws IOException;
}
