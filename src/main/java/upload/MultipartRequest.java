/*
 * Builds a Volley POST with a multipart/form-data body. getBody writes each getParams field as a
 * text part, then each getByteData entry as a file part, then the closing boundary. Subclasses
 * supply the file parts and may supply fields. The raw NetworkResponse goes unparsed to the
 * listener, with cache headers read by HttpHeaderParser.
 */
package upload;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** A multipart/form-data POST of the form fields and the files of getByteData. */
public abstract class MultipartRequest extends Request<NetworkResponse> {
    /**
     * Computed once when the class loads, so every request in the process uses this boundary.
     * getBodyContentType and getBody must share it for the server to split the parts.
     */
    private static final String BOUNDARY = "volley-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> listener;

    public MultipartRequest(String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
    }

    /** One file part: its file name and bytes. */
    public static class DataPart {
        public final String fileName;
        public final byte[] content;

        public DataPart(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }
    }

    /** The file parts by field name. */
    protected abstract Map<String, DataPart> getByteData() throws AuthFailureError;

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            // getParams may return null, so text fields are optional.
            if (params != null) {
                for (Map.Entry<String, String> field : params.entrySet()) {
                    write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + field.getKey()
                            + "\"\r\n\r\n" + field.getValue() + "\r\n");
                }
            }
            // getByteData must not return null, or this loop throws NullPointerException.
            for (Map.Entry<String, DataPart> file : getByteData().entrySet()) {
                // For key "file" and file name "a.jpg", the part starts with the boundary line.
                // Then come Content-Disposition: form-data; name="file"; filename="a.jpg" and
                // Content-Type: application/octet-stream, a blank line, and the raw bytes.
                write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
                        + "\"; filename=\"" + file.getValue().fileName + "\"\r\n"
                        + "Content-Type: application/octet-stream\r\n\r\n");
                out.write(file.getValue().content);
                // CRLF after the bytes puts the next boundary on its own line.
                write(out, "\r\n");
            }
            // The trailing "--" marks the final boundary, which ends the body.
            write(out, "--" + BOUNDARY + "--\r\n");
        } catch (IOException e) {
            // The IOException is wrapped because AuthFailureError is the only checked exception
            // getBody may throw.
            throw new AuthFailureError("multipart body", e);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        // Every header and text value is written as UTF-8.
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        listener.onResponse(response);
    }
}
