/*
 * Encodes Data Matrix message characters into small values that are grouped three at a time, for
 * the encoding mode numbered 3. encode reads characters from the shared EncoderContext and
 * advances its pos. It passes each full group of three values to writeTriplet, then asks
 * EncodingHelper.lookAheadMode whether to leave the mode. endEncoding then moves pos back over
 * values still buffered and may write a closing codeword.
 */
package unnamed;

import com.google.zxing.datamatrix.encoder.EncoderContext;

final class AsciiEncoder extends TripletEncoder {

    @Override
    public int getEncodingMode() {
        return 3;
    }

    @Override
    int encodeChar(char c, StringBuilder sb) {
        // Digits map to 4 to 13 and capital letters to 14 to 39. For example, '7' (55) gives 55 -
        // 48 + 4 = 11, and 'C' (67) gives 67 - 65 + 14 = 16.
        if (c >= '0' && c <= '9') {
            sb.append((char) (c - 48 + 4));
        } else if (c >= 'A' && c <= 'Z') {
            sb.append((char) (c - 65 + 14));
        } else {
            switch (c) {
                case '\r':
                    sb.append((char) 0);
                    break;
                case '*':
                    sb.append((char) 1);
                    break;
                case '>':
                    sb.append((char) 2);
                    break;
                case ' ':
                    sb.append((char) 3);
                    break;
                default:
                    EncodingHelper.handleIllegalCharacter(c);
            }
        }
        // Each accepted character adds exactly one value, which endEncoding relies on when it
        // steps pos back by the buffer length.
        return 1;
    }

    @Override
    void endEncoding(EncoderContext context, StringBuilder buffer) {
        context.updateSymbolInfo();
        int available = context.getSymbolInfo().getDataCapacity() - context.getCodewordCount();
        int count = buffer.length();
        // pos moves back by one character per value still in the buffer, so those characters are
        // read again after this encoder ends.
        context.pos -= count;
        // 0xFE is skipped only when at most one character remains, at most one codeword of
        // capacity is left, and the two counts are equal. With 1 remaining and 1 available nothing
        // is written, while 2 remaining always writes it.
        if (context.getRemainingCharacters() > 1 ||
                available > 1 ||
                context.getRemainingCharacters() !=
                        available) {
            context.writeCodeword('\u00fe');
        }
        // If no next encoding has been chosen yet, mode 0 is signalled.
        if (context.getNewEncoding() < 0) {
            context.signalEncoderChange(0);
        }
    }

    @Override
    public void encode(EncoderContext context) {
        StringBuilder buffer = new StringBuilder();
        while (context.hasMoreCharacters()) {
            char c = context.getCurrentChar();
            // pos advances before encoding, so lookAheadMode starts from the next unread
            // character.
            context.pos++;
            encodeChar(c, buffer);

            int count = buffer.length();
            // The mode is only checked for a switch at a group boundary, once the buffer length is
            // a multiple of three.
            if (count % 3 == 0) {
                writeTriplet(context, buffer);
                int newMode = EncodingHelper.lookAheadMode(context.getMessage(), context.pos, getEncodingMode());
                if (newMode != getEncodingMode()) {
                    context.signalEncoderChange(0);
                    break;
                }
            }
        }
        endEncoding(context, buffer);
    }

}
