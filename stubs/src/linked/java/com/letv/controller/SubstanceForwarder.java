// Stand-in for the LeTV player SDK's SubstanceForwarder (com.letv.controller.SubstanceForwarder; the SDK's binary is not served here; in
// stubs/src/linked as it names the tree's LetvPlayer): the sub-player's listener for the player. The stand-in sub-player tells nothing.
package com.letv.controller;

import com.letv.controller.interfacev1.OnSubstanceListener;

class SubstanceForwarder implements OnSubstanceListener {

    SubstanceForwarder(LetvPlayer letvPlayer) {
    }
}
