/*
 * Builds a lookup from ordinals of e's constants to case numbers 1 through 4 for four named
 * constants; every other constant maps to 0.
 */
package unnamed;

class PushTypeSwitchMap {
    static final int[] $SwitchMap$com$xiaomi$mipush$sdk$e = new int[com.xiaomi.mipush.sdk.e.values().length];

    static {
        // Each entry has its own try, so a constant that is absent at run time raises
        // NoSuchFieldError and is skipped without stopping the rest.
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$e[com.xiaomi.mipush.sdk.e.ASSEMBLE_PUSH_HUAWEI.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$e[com.xiaomi.mipush.sdk.e.ASSEMBLE_PUSH_FCM.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$e[com.xiaomi.mipush.sdk.e.ASSEMBLE_PUSH_COS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$e[com.xiaomi.mipush.sdk.e.ASSEMBLE_PUSH_FTOS.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
    }
}
