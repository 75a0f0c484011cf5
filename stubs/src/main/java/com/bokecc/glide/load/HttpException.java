// Stand-in for the CC (bokecc) SDK's repackaged Glide HTTP failure (com.bokecc.glide.load.HttpException; the SDK's
// binary is not served here): the IOException a failed image request is reported with. The served Glide's own
// HttpException is final, so this one is a plain IOException subclass; callers only test for the type.
package com.bokecc.glide.load;

import java.io.IOException;

public final class HttpException extends IOException {
}
