// Stand-in for the CC (bokecc) SDK's hot-fix hook result (com.bokecc.robust.PatchProxyResult):
// whether a patch handled the call, and the value it returned.
package com.bokecc.robust;

public class PatchProxyResult {

    public boolean isSupported;
    public Object result;
}
