// Stand-in for the CC (bokecc) live SDK's streaming JSON reader
// (com.bokecc.sdk.mobile.live.util.json.JsonTokenReader; the SDK's binary is not served here): walks a JSON
// document with android.util.JsonReader. readObject() gives the next name or value: a String, Number, Boolean
// or null, or a whole nested object or array as JSONObject / JSONArray (whose String form is its JSON text).
// Read errors surface unchecked, as IllegalStateException: the callers catch no read error of the reader itself.
package com.bokecc.sdk.mobile.live.util.json;

import android.util.JsonReader;
import android.util.JsonToken;
import java.io.IOException;
import java.io.Reader;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTokenReader {

    private final JsonReader reader;

    public JsonTokenReader(Reader in) {
        reader = new JsonReader(in);
    }

    public void startObject() {
        try {
            reader.beginObject();
        } catch (IOException e) {
            throw wrap(e);
        }
    }

    public void endObject() {
        try {
            reader.endObject();
        } catch (IOException e) {
            throw wrap(e);
        }
    }

    public void startArray() {
        try {
            reader.beginArray();
        } catch (IOException e) {
            throw wrap(e);
        }
    }

    public void endArray() {
        try {
            reader.endArray();
        } catch (IOException e) {
            throw wrap(e);
        }
    }

    public boolean hasNext() {
        try {
            return reader.hasNext();
        } catch (IOException e) {
            throw wrap(e);
        }
    }

    public Object readObject() {
        try {
            return read();
        } catch (IOException | JSONException e) {
            throw wrap(e);
        }
    }

    public void close() {
        try {
            reader.close();
        } catch (IOException e) {
            throw wrap(e);
        }
    }

    private Object read() throws IOException, JSONException {
        JsonToken token = reader.peek();
        switch (token) {
            case NAME:
                return reader.nextName();
            case STRING:
                return reader.nextString();
            case NUMBER:
                String n = reader.nextString();
                if (n.contains(".") || n.contains("e") || n.contains("E")) {
                    return Double.valueOf(n);
                }
                return Long.valueOf(n);
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            case BEGIN_OBJECT:
                JSONObject object = new JSONObject();
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    object.put(name, wrapNull(read()));
                }
                reader.endObject();
                return object;
            case BEGIN_ARRAY:
                JSONArray array = new JSONArray();
                reader.beginArray();
                while (reader.hasNext()) {
                    array.put(wrapNull(read()));
                }
                reader.endArray();
                return array;
            default:
                throw new JSONException("Unexpected token " + token);
        }
    }

    private static Object wrapNull(Object value) {
        return value == null ? JSONObject.NULL : value;
    }

    private static IllegalStateException wrap(Exception e) {
        return new IllegalStateException(e.getMessage(), e);
    }
}
