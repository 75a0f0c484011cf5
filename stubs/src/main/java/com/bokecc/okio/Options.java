// Stand-in for the CC (bokecc) SDK's repackaged Okio select options (com.bokecc.okio.Options; the SDK's binary is not
// served here): the byte strings a source can select among, held as a served okio.Options.
package com.bokecc.okio;

public final class Options {

    final okio.Options options;

    public Options(okio.Options options) {
        this.options = options;
    }
}
