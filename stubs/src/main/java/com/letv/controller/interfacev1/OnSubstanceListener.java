// Stand-in for the LeTV player SDK's OnSubstanceListener (com.letv.controller.interfacev1.OnSubstanceListener; the SDK's binary is not served
// here): hears the sub-player (the extra content played beside the video). The stand-in sub-player plays nothing, so it has nothing to tell.
package com.letv.controller.interfacev1;

public interface OnSubstanceListener {
}
