// Stand-in for the CC (bokecc) live SDK's replay load strategy factory
// (com.bokecc.sdk.mobile.live.replay.data.load.StrategyFactory; the SDK's binary is not served here): makes the
// load strategy for a replay's local folder. It returns the project's LoadStrategy, so it is compiled with
// the app (stubs/src/linked).
package com.bokecc.sdk.mobile.live.replay.data.load;

public abstract class StrategyFactory {

    public abstract LoadStrategy createStrategy(String basePath);
}
