/*
 * Turns a container object into a typed packet. parsePacket returns null when pkt.b_5() is true.
 * Otherwise createPacket builds a new object from the hg value pkt.a() and the pkt.b_4 flag, and
 * com.xiaomi.push.u.a is then called with that object and the payload bytes from pkt.a_11().
 */
package unnamed;

import android.content.Context;

import com.xiaomi.push.hg;
import com.xiaomi.push.hx;
import com.xiaomi.push.ij;
import com.xiaomi.push.in;

public class PushPacketFactory {
    public static com.xiaomi.push.ir parsePacket(Context context, com.xiaomi.push.ic pkt) throws com.xiaomi.push.iw {
        if (pkt.b_5()) {
            return null;
        }

        byte[] payload;
        payload = pkt.a_11();
        com.xiaomi.push.ir packet = createPacket(pkt.a(), pkt.b_4);
        // A type that createPacket does not map yields null, in which case u.a is skipped and null
        // is returned.
        if (packet != null) {
            com.xiaomi.push.u.a(packet, payload);
        }
        return packet;
    }

    private static com.xiaomi.push.ir createPacket(hg type, boolean notification) {
        // A null type throws NullPointerException here, because a switch on an enum dereferences
        // it.
        switch (type) {
            case Registration:
                return new com.xiaomi.push.ih();
            case UnRegistration:
                return new in();
            case Subscription:
                return new com.xiaomi.push.il();
            case UnSubscription:
                return new com.xiaomi.push.ip();
            case SendMessage:
                return new ij();
            case AckMessage:
                return new com.xiaomi.push.hw();
            case SetConfig:
                return new com.xiaomi.push.ib();
            case ReportFeedback:
                return new com.xiaomi.push.ii();
            case Notification:
                // Notification is the only case whose result depends on the flag; SetConfig and
                // Command both map to ib.
                if (notification) {
                    return new com.xiaomi.push.if_();
                } else {
                    hx notificationMessage = new hx();
                    notificationMessage.a(true);
                    return notificationMessage;
                }
            case Command:
                return new com.xiaomi.push.ib();

            default:
                return null;
        }
    }
}
