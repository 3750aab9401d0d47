/*
 * Builds a multipart/form-data body by hand. getBody writes one part per entry of getParams, then
 * one per entry of getByteData, then the closing delimiter. Subclasses supply the files by
 * overriding getByteData, which here returns null. The boundary string ties the body to the
 * Content-Type header.
 */
package com.rallatia.liommadar.Setting.uploadFiles;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * A multipart/form-data POST: the text fields of getParams() and the files of getByteData(), each
 * file part with its name, bytes and mime type. The raw NetworkResponse goes to the listener.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    private final String twoHyphens = "--";
    private final String lineEnd = "\r\n";
    /**
     * Fixed per request, and the same string must appear in getBodyContentType and in every
     * delimiter of the body.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();

    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            // Volley's default getParams returns null, in which case no text parts are written.
            Map<String, String> params = getParams();
            if (params != null && params.size() > 0)
                textParse(dos, params, getParamsEncoding());
            Map<String, DataPart> data = getByteData();
            if (data != null && data.size() > 0)
                dataParse(dos, data);
            // The closing "--boundary--" line is written even when there are no parts.
            dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The file parts, keyed by form field name.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        try {
            // The response is passed on unparsed, so the listener reads the status, headers and
            // data bytes itself.
            return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    private void textParse(DataOutputStream dataOutputStream, Map<String, String> params, String encoding) throws IOException {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Each text part is written as a delimiter, a header, a blank line, the value and
            // CRLF; key "id" and value "7" give "--apiclient-…", then name="id", then an empty
            // line, then "7".
            dataOutputStream.writeBytes(twoHyphens + boundary + lineEnd);
            // writeBytes keeps only the low byte of each char, so field names must be ASCII, while
            // values go through the request's encoding.
            dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + lineEnd);
            dataOutputStream.writeBytes(lineEnd);
            dataOutputStream.write(entry.getValue().getBytes(encoding));
            dataOutputStream.writeBytes(lineEnd);
        }
    }

    private void dataParse(DataOutputStream dataOutputStream, Map<String, DataPart> data) throws IOException {
        for (Map.Entry<String, DataPart> entry : data.entrySet()) {
            DataPart dataFile = entry.getValue();
            dataOutputStream.writeBytes(twoHyphens + boundary + lineEnd);
            dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + dataFile.getFileName() + "\"" + lineEnd);
            // A null or blank type leaves the part without a Content-Type header.
            if (dataFile.getType() != null && !dataFile.getType().trim().isEmpty())
                dataOutputStream.writeBytes("Content-Type: " + dataFile.getType() + lineEnd);
            dataOutputStream.writeBytes(lineEnd);
            dataOutputStream.write(dataFile.getContent());
            dataOutputStream.writeBytes(lineEnd);
        }
    }

    /**
     * One file part: file name, bytes and mime type ("image/png").
     */
    public class DataPart {
        private String fileName;
        private byte[] content;
        private String type;

        /**
         * DataPart is an inner class, so it is created through a request instance, such as inside
         * an overriding getByteData.
         */
        public DataPart(String name, byte[] data, String mimeType) {
            fileName = name;
            content = data;
            type = mimeType;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
