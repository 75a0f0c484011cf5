package duia.living.sdk.core.floatwindow.record

import duia.living.sdk.core.floatwindow.impl.RecordReplayImpl

/**
 * The online replay's callbacks (DWLiveReplay, started by RecordCCKitControl once the replay login
 * succeeds), as RecordPlayOffline is the cached replay's: every callback is the adapter's, so the
 * replay kit overrides only those it handles.
 */
open class RecordPlayOnline : RecordReplayImpl()
