/*
 * Gathers shared constant values: boxed Integer and Float numbers, PointF and ScaleXY objects
 * built with default constructors, a ColorFilter and an empty Integer array. Interface fields are
 * implicitly public static final, so each reference is fixed. The PointF, ScaleXY and ColorFilter
 * fields each point to a single instance that every user shares.
 */
package unnamed;


import com.airbnb.lottie.value.ScaleXY;
import android.graphics.ColorFilter;
import android.graphics.PointF;

public interface Defaults {
    /**
     * Autoboxing goes through Integer.valueOf, which caches small values. Each of these constants
     * is therefore the same object as any other boxed int of equal value.
     */
    public static final Integer INT_ONE = 1;
    public static final Integer INT_TWO = 2;
    public static final Integer INT_THREE = 3;
    public static final Integer INT_FOUR = 4;

    public static final PointF POINT_ORIGIN = new PointF();
    public static final PointF POINT_UNUSED = new PointF();
    public static final Float FLOAT_FIFTEEN = 15f;
    public static final Float FLOAT_SIXTEEN = 16f;
    public static final PointF POINT_ONE = new PointF();
    public static final PointF POINT_TWO = new PointF();
    public static final Float FLOAT_ZERO = 0f;
    public static final PointF POINT_THREE = new PointF();
    public static final ScaleXY DEFAULT_CONFIG = new ScaleXY();
    public static final Float FLOAT_ONE = 1f;
    /**
     * Both aliases resolve to the very same Float object as FLOAT_ZERO, so == between any two of
     * the three is true.
     */
    public static final Float FLOAT_ZERO_ALIAS = Defaults.FLOAT_ZERO;
    public static final Float FLOAT_ZERO_SECOND_ALIAS = Defaults.FLOAT_ZERO_ALIAS;
    public static final Float FLOAT_TWO = 2f;
    public static final Float FLOAT_THREE = 3f;
    public static final Float FLOAT_FOUR = 4f;
    public static final Float FLOAT_FIVE = 5f;
    public static final Float FLOAT_SIX = 6f;
    public static final Float FLOAT_SEVEN = 7f;
    public static final Float FLOAT_EIGHT = 8f;
    public static final Float FLOAT_NINE = 9f;
    public static final Float FLOAT_TEN = 10f;
    public static final Float FLOAT_ELEVEN = 11f;
    public static final Float FLOAT_TWELVE = 12f;
    public static final Float FLOAT_TWELVE_POINT_ONE = 12.1f;
    public static final Float FLOAT_THIRTEEN = 13f;
    public static final Float FLOAT_FOURTEEN = 14f;
    public static final ColorFilter DEFAULT_COLOR_FILTER = new ColorFilter();
    /**
     * This array has no elements, so there is nothing in it to change.
     */
    public static final Integer[] EMPTY_INTEGERS = new Integer[0];
}
