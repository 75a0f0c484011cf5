/*
 * Reads a Lottie point from JSON and multiplies both coordinates by scale. Arrays and objects are
 * delegated to PointParsers, and a bare number token is read as an x,y pair.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointFParser implements ValueParser<PointF> {
    public static final PointFParser INSTANCE = new PointFParser();

    private PointFParser() {
    }

    @Override
    public PointF parse(JsonReader reader, float scale) throws IOException {
        JsonReader.Token tk = reader.peek();
        if (tk == JsonReader.Token.BEGIN_ARRAY) {
            return PointParsers.parseJsonPoint(reader, scale);
        } else if (tk == JsonReader.Token.BEGIN_OBJECT) {
            return PointParsers.parseJsonPoint(reader, scale);
        } else if (tk == JsonReader.Token.NUMBER) {
            // This branch does no beginArray, so the caller must already be inside an array; e.g.
            // with values 3 and 4 and scale 2, it gives (6, 8).
            PointF point = new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
            // Skips any extra values such as a third coordinate, leaving the reader at the end of
            // the enclosing array for the caller to close.
            while (reader.hasNext()) {
                reader.skipValue();
            }
            return point;
        } else {
            throw new IllegalArgumentException("Cannot convert json to point. Next token is " + tk);
        }
    }
}
