/*
 * Holds three optional string fields and reads and writes them as tagged wire-format records.
 * mergeFrom sends each tag read from the input to a setter. writeTo and computeSerializedSize both
 * visit only the fields whose has-flag a setter raised, in field order 1 to 3, and
 * getSerializedSize reuses the last computed total.
 */
package unnamed;

import java.io.IOException;

public final class PushMessage2 extends BaseMessage {

  public static PushMessage2 parseFrom(byte[] data) {
    return (PushMessage2) new PushMessage2().mergeFrom(data);
  }
  private String topic = "";
  /**
   * Raised by setTopic even for an empty string, so an explicitly set field is still written while
   * an unset one is skipped.
   */
  private boolean hasTopic;
  private String description = "";
  private boolean hasDescription;
  private String extra = "";
  private boolean hasExtra;

  @Override
  public int getSerializedSize() {
    if (sizeNoTag < 0) {
      computeSerializedSize();
    }
    return sizeNoTag;
  }

  @Override
  public PushMessage2 mergeFrom(com.xiaomi.push.a input) {
    for (;;) {
      int tag = input.a_5();
      switch (tag) {
        case 0:
          return this;
        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the number writeTo uses for topic; 18
        // and 26 give fields 2 and 3 the same way.
        case 10: {
          setTopic(input.a_8());
          break;
        }
        case 18: {
          setDescription(input.a_8());
          break;
        }
        case 26: {
          setExtra(input.a_8());
          break;
        }
        default: {
          // A false result from the base parser stops the loop and returns the fields read so far.
          if (!parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
  }

  public PushMessage2 setTopic(String value) {
    hasTopic = true;
    topic = value;
    return this;
  }

  public String getTopic() {
    return topic;
  }
  @Override
  public void writeTo(com.xiaomi.push.c output)
          throws IOException {
    if (hasTopic()) {
      output.a_10(1, getTopic());
    }
    if (hasDescription()) {
      output.a_10(2, getDescription());
    }
    if (hasExtra()) {
      output.a_10(3, getExtra());
    }
  }

  public boolean hasTopic() {
    return hasTopic;
  }
  /**
   * -1 means no size has been computed yet.
   */
  private int sizeNoTag = -1;
  @Override
  public int computeSerializedSize() {
    int size = 0;

    if (hasTopic()) {
      size += com.xiaomi.push.c.a(1, getTopic());
    }
    if (hasDescription()) {
      size += com.xiaomi.push.c.a(2, getDescription());
    }
    if (hasExtra()) {
      size += com.xiaomi.push.c.a(3, getExtra());
    }

    sizeNoTag = size;
    return size;
  }

  public PushMessage2 setDescription(String value) {
    hasDescription = true;
    description = value;
    return this;
  }

  public String getDescription() {
    return description;
  }

  public boolean hasDescription() {
    return hasDescription;
  }

  public PushMessage2 setExtra(String value) {
    hasExtra = true;
    extra = value;
    return this;
  }

  public String getExtra() {
    return extra;
  }

  public boolean hasExtra() {
    return hasExtra;
  }
}
