package unnamed;

import android.graphics.Color;
import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads colours and points of the Lottie json: a colour is an [r, g, b(, a)] array of 0..1 values,
 * a number is itself or an array's first value, a point an [x, y] array or an {"x": .., "y": ..} object (each coordinate a number or an array
 * whose first value counts), scaled by the given factor.
 */
public final class PointParsers {
    private static final JsonReader.Options POINT_NAMES = JsonReader.Options.of("x", "y");

    private PointParsers() {
    }

    public static int readColor(JsonReader reader) throws IOException {
        reader.beginArray();
        int r = (int) (reader.nextDouble() * 255);
        int g = (int) (reader.nextDouble() * 255);
        int b = (int) (reader.nextDouble() * 255);
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return Color.argb(255, r, g, b);
    }

    public static PointF parseJsonPoint(JsonReader reader, float scale) throws IOException {
        if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
            float x = 0f;
            float y = 0f;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.selectName(POINT_NAMES)) {
                    case 0:
                        x = readFloat(reader);
                        break;
                    case 1:
                        y = readFloat(reader);
                        break;
                    default:
                        reader.skipName();
                        reader.skipValue();
                }
            }
            reader.endObject();
            return new PointF(x * scale, y * scale);
        }
        reader.beginArray();
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        while (reader.peek() != JsonReader.Token.END_ARRAY) {
            reader.skipValue();
        }
        reader.endArray();
        return new PointF(x * scale, y * scale);
    }

    public static float readFloat(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            float value = (float) reader.nextDouble();
            while (reader.hasNext()) {
                reader.skipValue();
            }
            reader.endArray();
            return value;
        }
        return (float) reader.nextDouble();
    }
}
