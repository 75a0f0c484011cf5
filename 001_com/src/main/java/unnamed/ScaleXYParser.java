/*
 * Reads a Lottie scale pair given in percent and converts it to factors, then applies scale.
 */
package unnamed;


import com.airbnb.lottie.value.ScaleXY;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ScaleXYParser implements ValueParser<ScaleXY> {
    public static final ScaleXYParser INSTANCE = new ScaleXYParser();

    private ScaleXYParser() {
    }

    @Override
    public ScaleXY parse(JsonReader reader, float scale) throws IOException {
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        // Accepts either a bracketed array or two bare numbers already inside the caller's array;
        // the array is closed here only if it was opened here.
        if (isArray) {
            reader.beginArray();
        }
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (isArray) {
            reader.endArray();
        }
        // Percent becomes a factor; e.g. [50, 200] with scale 1 gives (0.5, 2.0).
        return new ScaleXY((x / 100f) * scale, (y / 100f) * scale);
    }
}
