package unnamed;

/**
 * The methods carry no shared state; passedTimeMs counts from the first trigger.
 */
public interface MetadataCallback {

  /**
   * 返回Metadata的最大长度
   */
  int getMaxMetadataSize();

  /**
   * 准备发送Metadata
   * @param passedTimeMs 当前距第一次触发的毫秒间隔
   * @return 要发送的Metadata
   */
  byte[] onReadyToSendMetadata(long passedTimeMs);


  /**
   * 收到远端的metadata
   * @param metadataBuff metadata的字节数组
   */
  void onMetadataReceived(byte[] metadataBuff, int length, long passedTimeMs);

}
