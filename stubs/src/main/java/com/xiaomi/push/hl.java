// Stand-in for Xiaomi MiPush (com.xiaomi.push.hl, an obfuscated name): the statistics switches and frequencies of the
// online configuration, each with the int key its value is stored under (unnamed.ConfigManager), as
// unnamed.PatchRunner, DbManager and PushStatManager read them. The server's keys are not known from the callers and no
// server sends configuration here; these keys only stay apart from com.xiaomi.push.hm's.
package com.xiaomi.push;

public enum hl {
    UploadSwitch(2),
    UploadFrequency(3),
    StorageCollectionSwitch(4),
    StorageCollectionFrequency(5),
    ActivityTSSwitch(6),
    StatDataSwitch(7),
    StatDataProcessFrequency(8);

    private final int value;

    hl(int value) {
        this.value = value;
    }

    public int a() {
        return value;
    }
}
