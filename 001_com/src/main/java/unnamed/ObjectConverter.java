/*
 * Converts a source object into a requested reflective Type. It tries a fixed static list of
 * converters, each checked against the raw class of the target. A String overload first trims the
 * text, wraps bracket- or brace-delimited text in one of two parsed types, and then delegates.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class ObjectConverter {
    /**
     * The order of these adds sets priority, so inserting a converter earlier changes which one
     * handles a shared type.
     */
    static List<JsonConverter2> converters = new ArrayList<JsonConverter2>();
    // the first converter that supports the target type and returns a non-null value wins
    static {
        converters.add(new CollectionConverter());
        converters.add(new JsonObjectConverter());
        converters.add(new MapConverter());
        converters.add(new ArrayConverter());
        converters.add(new ApiClientEntityConverter());
        converters.add(new PrimitiveConverter());
        converters.add(new ArrayJsonConverter());
        converters.add(new DateTimeConverter());
    }
    public static final <T> T convert(Object source,Type toType) {
        for(JsonConverter2 converter : converters) {
            if(converter.supports(TypeUtils.getRawClass(toType))) {
                T tar_object = (T)converter.convert(source, toType);
                if(tar_object!=null) {
                    return tar_object;
                }
            }
        }
        // This returns null when no converter supports the type or every supporting converter
        // returns null.
        return null;
    }
    public static final Object convert(String source, Type toType) {

        // A null or empty string returns null without consulting any converter.
        if(source != null && source.length() != 0){
            // Trimming comes first, so " [1] " counts as bracket-delimited.
            source = source.trim();
            Object tmpObj = null;
            if(source.startsWith("[") && source.endsWith("]")) {
                tmpObj = new org.json.alipay.a(source);
            } else if(source.startsWith("{") && source.endsWith("}")) {
                tmpObj = new org.json.alipay.b(source);
            } else {
                tmpObj = source;
            }
            return ObjectConverter.convert(tmpObj, toType);
        }


        return null;
    }
}
