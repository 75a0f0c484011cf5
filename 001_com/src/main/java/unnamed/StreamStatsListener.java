package unnamed;

/**
 * Single-method callback that receives each StreamStats update.
 */
public interface StreamStatsListener {
   /**
    * 흐름 상태 수신 이벤트 리스너
   **/
   void OnStreamStats(final StreamStats streamStats);
}
