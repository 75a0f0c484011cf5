/*
 * Decodes one barcode row as a UPC or EAN symbol. It tries a list of format readers chosen from
 * the POSSIBLE_FORMATS hint in the constructor, and the first reader that succeeds gives the
 * result. The start guard is located once per row and shared with every reader. An EAN-13 result
 * with a leading zero may be rewritten as UPC-A, depending on the same hint.
 */
package unnamed;

import com.google.zxing.oned.UPCEReader;

import com.google.zxing.oned.EAN8Reader;

import com.google.zxing.oned.EAN13Reader;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiFormatUpcEanReader extends BarcodeReader2 {
    private final UpcEanReader[] readers;

    public MultiFormatUpcEanReader(Map<DecodeHintType, ?> map) {
        Collection collection;
        if (map == null) {
            collection = null;
        } else {
            // The hint value is cast to a raw Collection and checked only with contains against
            // BarcodeFormat constants.
            collection = (Collection)map.get(DecodeHintType.POSSIBLE_FORMATS);
        }
        Collection<UpcEanReader> arrayList = new ArrayList<>();
        if (collection != null) {
            // The else-if means a UPC_A reader is added only when EAN_13 is not requested. When
            // EAN_13 is requested, UPC-A symbols are read by the EAN-13 reader as 13 digits with a
            // leading 0.
            if (collection.contains(BarcodeFormat.EAN_13)) {
                arrayList.add(new EAN13Reader());
            } else if (collection.contains(BarcodeFormat.UPC_A)) {
                arrayList.add(new UpcAReader());
            }
            if (collection.contains(BarcodeFormat.EAN_8)) {
                arrayList.add(new EAN8Reader());
            }
            if (collection.contains(BarcodeFormat.UPC_E)) {
                arrayList.add(new UPCEReader());
            }
        }
        // No hint, or a hint naming none of these formats, falls back to EAN-13, EAN-8 and UPC-E
        // readers.
        if (arrayList.isEmpty()) {
            arrayList.add(new EAN13Reader());
            arrayList.add(new EAN8Reader());
            arrayList.add(new UPCEReader());
        }
        this.readers = arrayList.toArray(new UpcEanReader[arrayList.size()]);
    }

    @Override
    public BarcodeResult decodeRow(int rowNumber, BitRow row, Map<DecodeHintType, ?> map) throws NotFoundException {
        // The guard range is found once and given to each reader, so the readers do not search the
        // row again.
        int[] startGuardRange = UpcEanReader.findStartGuard(row);
        UpcEanReader[] readerArray = this.readers;
        int length = readerArray.length;
        int index = 0;
        while (index < length) {
            UpcEanReader reader = readerArray[index];
            try {
                BarcodeResult result = reader.decodeRow(rowNumber, row, startGuardRange, map);
                boolean canReturnUpcA = false;
                boolean isEan13WithLeadingZero = result.getBarcodeFormat() == BarcodeFormat.EAN_13 && result.getText().charAt(0) == '0';
                Collection collection = map == null ? null : (Collection)map.get(DecodeHintType.POSSIBLE_FORMATS);
                // A missing hint counts as allowing UPC_A. For example, with no hints, EAN-13 text
                // "0123456789012" is returned as UPC_A "123456789012".
                if (collection == null || collection.contains(BarcodeFormat.UPC_A)) {
                    canReturnUpcA = true;
                }
                if (!isEan13WithLeadingZero || !canReturnUpcA) {
                    return result;
                }
                // An EAN-13 code starting with 0 is reported as UPC-A without the leading digit.
                BarcodeResult barcodeResult = new BarcodeResult(result.getText().substring(1), result.getRawBytes(), result.getResultPoints(), BarcodeFormat.UPC_A);
                // The metadata from the original result is copied over so the UPC-A result keeps
                // it.
                barcodeResult.putAllMetadata(result.getResultMetadata());
                return barcodeResult;
            } catch (ReaderException e) {
                // A reader that fails moves on to the next one. Only when all of them fail does
                // the method throw NotFoundException.
                index++;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    public void reset() {
        // Resets each reader, because every row reuses the same reader instances.
        for (UpcEanReader reader : this.readers) {
            reader.reset();
        }
    }
}
