// Stand-in for the CC (bokecc) SDK's repackaged Glide registry (com.bokecc.glide.Registry; the SDK's binary is
// not served here): hands on to the served Glide's Registry.
package com.bokecc.glide;

public class Registry extends com.bumptech.glide.Registry {
}
