/*
 * Reads one JSON object into a DocumentData by mapping short keys to text, font, size,
 * justification, tracking, line spacing, colors and stroke settings. One shared instance is
 * exposed through INSTANCE. The caller passes a reader positioned at the start of that object, and
 * keys that the table does not list are skipped.
 */
package unnamed;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class DocumentDataParser implements ValueParser<DocumentData> {
    /**
     * The parser has no instance fields, so this single object can serve every call.
     */
    public static final DocumentDataParser INSTANCE = new DocumentDataParser();

    /**
     * Each entry's position is the index that selectName returns, so the order must match the case
     * labels in parse. Reordering the list would send values into the wrong fields.
     */
    private static final JsonReader.Options NAMES = JsonReader.Options.of(
        "t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of"
    );

    private DocumentDataParser() {
    }

    @Override
    public DocumentData parse(JsonReader reader, float scale) throws IOException {
        // These defaults apply when a key is absent: text and font stay null, the numbers stay
        // zero and strokeOverFill stays true.
        DocumentData.Justification justification = DocumentData.Justification.CENTER;
        reader.beginObject();
        String text = null;
        String fontFamily = null;
        float fontSize = 0f;
        int tracking = 0;
        int fillColor = 0;
        int strokeColor = 0;
        float strokeWidth = 0f;
        boolean strokeOverFill = true;
        float lineHeight = 0f;
        float baselineHeight = 0f;
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    text = reader.nextString();
                    break;
                case 1:
                    fontFamily = reader.nextString();
                    break;
                case 2:
                    fontSize = (float) reader.nextDouble();
                    break;
                case 3:
                    int justificationIndex = reader.nextInt();
                    // An out-of-range index falls back to CENTER instead of indexing past
                    // values(). Any negative value, or any value above CENTER's ordinal, takes
                    // this branch.
                    if (justificationIndex > DocumentData.Justification.CENTER.ordinal() || justificationIndex < 0) {
                        justification = DocumentData.Justification.CENTER;
                    } else {
                        justification = DocumentData.Justification.values()[justificationIndex];
                    }
                    break;
                case 4:
                    tracking = reader.nextInt();
                    break;
                case 5:
                    lineHeight = (float) reader.nextDouble();
                    break;
                case 6:
                    baselineHeight = (float) reader.nextDouble();
                    break;
                case 7:
                    fillColor = PointParsers.readColor(reader);
                    break;
                case 8:
                    strokeColor = PointParsers.readColor(reader);
                    break;
                case 9:
                    strokeWidth = (float) reader.nextDouble();
                    break;
                case 10:
                    strokeOverFill = reader.nextBoolean();
                    break;
                // selectName returns -1 for a name it does not match. Skipping both the name and
                // its value keeps the reader aligned on the next key.
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        return new DocumentData(
            text, fontFamily, fontSize, justification, tracking, lineHeight,
            baselineHeight, fillColor, strokeColor, strokeWidth, strokeOverFill
        );
    }
}
