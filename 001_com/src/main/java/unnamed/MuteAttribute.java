/*
 * Converts a mute setting, a channel plus a boolean, to and from string attribute pairs.
 * fromAttributes scans the entries for "channel" and "val" and builds a MuteValue only when both
 * are found. getAttributes writes them back in the order val, channel.
 */
package unnamed;

import java.util.Map;

import org.fourthline.cling.model.types.Datatype;
import org.fourthline.cling.model.types.InvalidValueException;
import org.fourthline.cling.support.model.Channel;
import org.fourthline.cling.support.shared.AbstractMap;

public class MuteAttribute extends AttributeValueBase<MuteValue> {

    public MuteAttribute(MuteValue value) {
        super(value);
    }

    public MuteAttribute(Map.Entry<String,String>[] attributes) {
        super(attributes);
    }

    @Override
    protected Datatype getDatatype() {
        return null;
    }

    @Override
    protected MuteValue fromAttributes(Map.Entry<String, String>[] attributes) throws InvalidValueException {
        MuteValue result = null;
        Channel channel = null;
        Boolean val = null;

        for (Map.Entry<String, String> attr: attributes) {
            if (attr.getKey().equals("channel")) {
                // Channel.valueOf throws IllegalArgumentException for a name matching no constant;
                // a repeated key overwrites the earlier value.
                channel = Channel.valueOf(attr.getValue());
            }
            if (attr.getKey().equals("val")) {
                val = new BooleanType().valueOf(attr.getValue());
            }
        }

        // A missing attribute yields null rather than an exception.
        if (channel == null || val == null) {
            return result;
        }
        return new MuteValue(channel, val);
    }

    @Override
    public Map.Entry<String, String>[] getAttributes() {
        // Needs a non-null value, since both getMute and getChannel are called on it.
        return new Map.Entry[] {
            new AbstractMap.SimpleEntry<String, String>(
                    "val",
                    new BooleanType().getString(getValue().getMute())
            ),
            new AbstractMap.SimpleEntry<String, String>(
                    "channel",
                    getValue().getChannel().name()
            )
        };
    }

    @Override
    public String toString() {
        return getValue().toString();
    }
}
