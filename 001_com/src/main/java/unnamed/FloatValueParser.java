/*
 * A single shared instance reads one number from a Lottie JsonReader through
 * PointParsers.readFloat and multiplies it by scale.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * 负责将数字转换为浮点数的ValueParaser。
 */
public class FloatValueParser implements ValueParser<Float> {
  public static final FloatValueParser INSTANCE = new FloatValueParser();

  private FloatValueParser() {}

  @Override
  public Float parse(JsonReader reader, float scale) throws IOException {
    return PointParsers.readFloat(reader) * scale;
  }
}
