/*
 * Reads a JSON object whose "a" entry holds animated text styling and builds a
 * TextAnimationProperties from it. parse walks the outer object and hands the "a" value to
 * parseAnimatableTextProperties, which reads up to four nested values through
 * AnimationValueParser. Unknown keys on either level are skipped, name and value together, so the
 * reader stays aligned.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class AnimatableTextParser {

    /**
     * selectName returns the index of the matched key within these option lists, so the case
     * numbers below must follow the order of the strings.
     */
    private static JsonReader.Options nameKey = JsonReader.Options.of("a");
    private static JsonReader.Options textPropertyKeys = JsonReader.Options.of("fc", "sc", "sw", "t");

    private AnimatableTextParser() {
    }

    public static TextAnimationProperties parse(
            JsonReader reader, AnimationComposition composition) throws IOException {
        TextAnimationProperties textProperties = null;

        reader.beginObject();

        while (reader.hasNext()) {
            switch (reader.selectName(nameKey)) {
                case 0:
                    textProperties = parseAnimatableTextProperties(reader, composition);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();

        // When no "a" key is present, an object with all four values null is returned instead of
        // null, so callers of parse never receive null.
        if (textProperties == null) {
            // This shouldn't happen but it would mean that the text is not animatable.
            return new TextAnimationProperties(null, null, null, null);
        }

        return textProperties;
    }

    private static TextAnimationProperties parseAnimatableTextProperties(JsonReader reader, AnimationComposition composition) throws IOException {
        ColorAnimationValue color = null;
        ColorAnimationValue strokeColor = null;
        FloatAnimationValue strokeWidth = null;
        // Each value stays null if its key is absent, and a repeated key keeps its last value.
        FloatAnimationValue tracking = null;

        reader.beginObject();

        while (reader.hasNext()) {
            switch (reader.selectName(textPropertyKeys)) {
                case 0:
                    color = AnimationValueParser.parseColor(reader, composition);
                    break;
                case 1:
                    strokeColor = AnimationValueParser.parseColor(reader, composition);
                    break;
                case 2:
                    strokeWidth = AnimationValueParser.parseFloat(reader, composition);
                    break;
                case 3:
                    tracking = AnimationValueParser.parseFloat(reader, composition);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();

        return new TextAnimationProperties(color, strokeColor, strokeWidth, tracking);
    }
}
