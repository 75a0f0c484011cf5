/*
 * Reads one Lottie polystar shape object from JSON. It walks the object's keys, fills a local for
 * each known key, skips unknown ones and builds a PolystarShape from whatever was found. The
 * caller must open the JSON object before this call and close it afterwards, because this method
 * only loops while hasNext is true.
 */
package unnamed;


import com.airbnb.lottie.LottieComposition;
import android.graphics.PointF;

import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class PolystarShapeParser {

    /**
     * The case numbers below follow each key's position in this list, so "nm" is 0 and "hd" is 9.
     * Adding or reordering a key requires changing the matching case.
     */
    private static final JsonReader.a NAMES = JsonReader.a.of("nm", "sy", "pt", "p", "r", "or", "os", "ir", "is", "hd");

    private PolystarShapeParser() {
    }

    static PolystarShape parse(JsonReader reader, LottieComposition composition)
            throws IOException {
        // Keys that are absent from the JSON leave their value null, and hidden stays false.
        String name = null;
        PolystarShape.Type type = null;
        FloatKeyframe points = null;
        KeyframeSource<PointF, PointF> position = null;
        FloatKeyframe rotation = null;
        FloatKeyframe innerRadius = null;
        FloatKeyframe outerRadius = null;
        FloatKeyframe innerRoundedness = null;
        FloatKeyframe outerRoundedness = null;
        boolean hidden = false;

        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    // The shape type comes from an integer code in the JSON, not from a string.
                    type = PolystarShape.Type.forValue(reader.nextInt());
                    break;
                case 2:
                    points = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 3:
                    position = PositionValueParser.parse(reader, composition);
                    break;
                case 4:
                    rotation = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 5:
                    // Outer and inner radius use the two-argument parseFloat, unlike the other
                    // float properties, which pass false.
                    outerRadius = AnimatableValueParser.parseFloat(reader, composition);
                    break;
                case 6:
                    outerRoundedness = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 7:
                    innerRadius = AnimatableValueParser.parseFloat(reader, composition);
                    break;
                case 8:
                    innerRoundedness = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 9:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    // Both the name and its value are skipped so that the reader stays aligned on
                    // the next key.
                    reader.skipName();
                    reader.skipValue();
            }
        }

        return new PolystarShape(
                name, type, points, position, rotation, innerRadius, outerRadius, innerRoundedness, outerRoundedness, hidden);
    }
}
