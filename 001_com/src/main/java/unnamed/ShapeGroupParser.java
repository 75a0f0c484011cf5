/*
 * Reads one Lottie shape-group JSON object into a ShapeGroup.
 */
package unnamed;

import com.airbnb.lottie.model.content.ContentModel;


import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class ShapeGroupParser {

  /**
   * The switch cases 0, 1 and 2 in parse follow this key order: nm, hd, it.
   */
  private static JsonReader.a SELECTOR_NAMES = JsonReader.a.of("nm", "hd", "it");

  private ShapeGroupParser() {
  }

  /**
   * The reader must already be inside the object. This method reads fields until hasNext is false
   * but never calls beginObject or endObject, so the caller owns both. A missing field leaves its
   * default: a null name, hidden set to false, or an empty item list.
   */
  static ShapeGroup parse( JsonReader reader, LottieComposition composition ) throws IOException {
    String name = null;
    boolean hidden = false;
    List<ContentModel> items = new ArrayList<>();

    while( reader.hasNext() ) {
      switch( reader.selectName( SELECTOR_NAMES ) ) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          hidden = reader.nextBoolean();
          break;
        case 2:
          reader.beginArray();
          while( reader.hasNext() ) {
            // Null results are dropped. An "it" array of three entries with one null entry yields
            // two items.
            ContentModel newItem = ShapeParser.parse( reader, composition );
            if( newItem != null ) {
              items.add( newItem );
            }
          }
          reader.endArray();
          break;
        default:
          // Unknown keys are skipped whole, so nested values do not throw off the reader.
          reader.skipValue();
      }
    }

    return new ShapeGroup( name, items, hidden );
  }
}
