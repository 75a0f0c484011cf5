/*
 * Parses the "k" member of a Lottie animated property into keyframes and then links each keyframe
 * to the next. A string value is treated as an expression: a warning is recorded and an empty list
 * is returned. Otherwise the value is either a single static value or an array of keyframe
 * objects, each passed to KeyframeFactory. setEndFrames then fills in end frames and end values
 * from each following keyframe.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.PathKeyframe;



import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class KeyframesParser {
    static JsonReader.Options keyOption = JsonReader.Options.of("k");

    private KeyframesParser() {
    }

    static <T> List<Keyframe<T>> parseKeyframes(JsonReader reader, LottieComposition composition, float scale, JsonValueParser<T> valueParser, boolean canReverse) throws IOException {
        List<Keyframe<T>> keyframes = new ArrayList<>();

        // Expressions are not evaluated, so the property ends up with no keyframes.
        if (reader.peek() == JsonReader.Token.STRING) {
            composition.addWarning("Lottie doesn't support expressions.");
            return keyframes;
        }

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(keyOption)) {
                case 0:
                    if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                        reader.beginArray();
                        if (reader.peek() == JsonReader.Token.NUMBER) { // an array of numbers is one single value, not a list of keyframes
                            keyframes.add(KeyframeFactory.parse(reader, composition, scale, valueParser, false, canReverse));
                        } else {
                            // Each object in the array is parsed as an animated keyframe.
                            while (reader.hasNext()) {
                                keyframes.add(KeyframeFactory.parse(reader, composition, scale, valueParser, true, canReverse));
                            }
                        }
                        reader.endArray();
                    } else {
                        // A non-array value such as a single number is parsed as one static
                        // keyframe.
                        keyframes.add(KeyframeFactory.parse(reader, composition, scale, valueParser, false, canReverse));
                    }
                    break;
                default:
                    // Members other than "k" are skipped so the reader stays positioned correctly.
                    reader.skipValue();
            }
        }
        reader.endObject();

        setEndFrames(keyframes);

        return keyframes;
    }

    /**
     * Sets each keyframe's end frame to the next keyframe's start frame. Where a keyframe has no
     * end value, it borrows the next keyframe's start value.
     */
    public static <T> void setEndFrames(List<? extends Keyframe<T>> keyframes) {
        int size = keyframes.size();
        for (int i = 0; i < size - 1; i++) {
            Keyframe<T> keyframe = keyframes.get(i);
            Keyframe<T> nextKeyframe = keyframes.get(i + 1);
            keyframe.endFrame = nextKeyframe.startFrame;
            if (keyframe.endValue == null && nextKeyframe.startValue != null) {
                keyframe.endValue = nextKeyframe.startValue;
                // A path keyframe rebuilds its path once it has gained an end value.
                if (keyframe instanceof PathKeyframe) {
                    ((PathKeyframe) keyframe).createPath();
                }
            }
        }
        Keyframe lastKeyframe = keyframes.get(size - 1);
        // A trailing keyframe that lacks a start or end value is dropped when other keyframes
        // exist. For example, three keyframes whose last has only a start value leave two.
        if ((lastKeyframe.startValue == null || lastKeyframe.endValue == null) && keyframes.size() > 1) {
            keyframes.remove(lastKeyframe);
        }
    }
}
