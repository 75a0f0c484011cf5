// Stand-in for the CC (bokecc) SDK's Robust-style hot-fix hook (com.bokecc.robust.ChangeQuickRedirect;
// the SDK's binary is not served here): the patch a class's static changeQuickRedirect field would
// hold. No patch is ever loaded here, so the fields stay null and no member is needed.
package com.bokecc.robust;

public interface ChangeQuickRedirect {
}
