/*
 * Immutable holder for the shape groups and metrics of one character in one font family and style.
 * Its hash combines only the character, family and style, so glyphs that differ only in size or
 * width hash alike.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import com.airbnb.lottie.model.content.ShapeGroup;

import java.util.List;

/**
 * Represents all the shape information for a given character in a font.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class FontCharacter {
    private final List<ShapeGroup> shapes;
    private final char character;
    private final double size;
    private final double width;
    private final String style;
    private final String fontFamily;

    public FontCharacter(List<ShapeGroup> shapes, char character, double size,
                         double width, String style, String fontFamily) {
        this.shapes = shapes;
        this.character = character;
        this.size = size;
        this.width = width;
        this.style = style;
        this.fontFamily = fontFamily;
    }

    /**
     * Uses the 31-multiplier scheme: for 'A' (65) it is 65*31 plus the family hash, then that
     * times 31 plus the style hash, with int overflow wrapping. A null family or style throws
     * NullPointerException.
     */
    public static int hashFor(char character, String fontFamily, String style) {
        int result = character;
        result = 31 * result + fontFamily.hashCode();
        result = 31 * result + style.hashCode();
        return result;
    }

    public  List<ShapeGroup> getShapes() {
        return shapes;
    }

    public double getWidth() {
        return width;
    }

    @Override public  int hashCode() {
        return hashFor(character, fontFamily, style);
    }
}
