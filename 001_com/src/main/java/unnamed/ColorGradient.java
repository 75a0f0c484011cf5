/*
 * Mutable holder for a gradient's start and end colours as int values; the constructor sets both,
 * and each colour has its own getter and setter.
 */
package unnamed;

public class ColorGradient {
    private int startColor;
    private int endColor;

    public ColorGradient(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public int getEndColor() {
        return endColor;
    }

    public int getStartColor() {
        return startColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }
}
