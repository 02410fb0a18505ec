package e3;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/** Reads one value from a JSON reader, its numbers scaled by the factor. */
public interface e0_2 {
    Object d(JsonReader reader, float scale) throws IOException;
}
