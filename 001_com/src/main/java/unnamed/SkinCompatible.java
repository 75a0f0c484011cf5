/*
 * Declares applySkin and filters out resource IDs whose hex form starts with 1.
 */
package unnamed;

public abstract class SkinCompatible {

    public abstract void applySkin();

    /**
     * 过滤动态ID
     */
    public static final int checkResourceId(int resId) {
        // For example, 0x1F000001 gives 0, while 0x7F010001 is returned unchanged.
        return Integer.toHexString(resId).startsWith("1") ? 0 : resId;
    }
}
