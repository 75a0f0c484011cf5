// Stand-in for the CC (bokecc) SDK's hot-fix dispatcher (com.bokecc.robust.PatchProxy): asked at the
// start of each SDK method whether a patch replaces it. No patch is ever loaded here, so every call
// answers "not patched" and the method's own code runs.
package com.bokecc.robust;

public class PatchProxy {

    public static PatchProxyResult proxy(Object[] args, Object current, ChangeQuickRedirect redirect, boolean isStatic,
                                         int methodNumber, Class[] paramsClass, Class returnType) {
        return new PatchProxyResult();
    }
}
