/*
 * Decodes a barcode by trying an ordered list of format readers and returning the first result.
 * setHints rebuilds that list and stores the hints that every reader receives. Both decode methods
 * rebuild the list on each call. decodeWithState reuses the list from the last setHints and builds
 * the defaults only when none exists yet.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.aztec.AztecReader;
import com.google.zxing.datamatrix.DataMatrixReader;
import com.google.zxing.oned.MultiFormatOneDReader;
import com.google.zxing.pdf417.PDF417Reader;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class ZxingMultiReader implements Reader {

	private Reader[] readers;
	private Map<DecodeHintType, ?> hints;

	@Override
	public Result decode(BinaryBitmap image) throws NotFoundException {
		// Clears any earlier hints, so a plain decode searches the default formats without
		// try-harder.
		setHints(null);
		return decodeInternal(image);
	}

	@Override
	public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
		setHints(hints);
		return decodeInternal(image);
	}

	public Result decodeWithState(BinaryBitmap image) throws NotFoundException {
		// Make sure to set up the default state so we don't crash
		if (readers == null) {
			setHints(null);
		}
		return decodeInternal(image);
	}

	private Result decodeInternal(BinaryBitmap image) throws NotFoundException {
		if (readers != null) {
			// A ReaderException from one reader is dropped and the next reader is tried; other
			// exceptions propagate at once.
			for (Reader reader : readers) {
				try {
					return reader.decode(image, hints);
				} catch (ReaderException re) {
					// continue
				}
			}
		}

		// Reached when every reader failed or the list is empty or unset; the caller sees only
		// not-found, whatever the individual failures were.
		throw NotFoundException.getNotFoundInstance();
	}

	@Override
	public void reset() {
		if (readers != null) {
			for (Reader reader : readers) {
				reader.reset();
			}
		}
	}

	public void setHints(Map<DecodeHintType, ?> hints) {
		this.hints = hints;
		// The TRY_HARDER key only has to be present; its value is never read.
		boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
		// A POSSIBLE_FORMATS value that is not a Collection fails here with ClassCastException.
		@SuppressWarnings("unchecked")
		Collection<BarcodeFormat> formats =
				hints == null ? null : (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
		// This local list shadows the readers field, which is replaced only at the end.
		Collection<Reader> readers = new ArrayList<Reader>();
		if (formats != null) {
			// Any listed 1D format adds one MultiFormatOneDReader, built with the full hints.
			boolean addOneDReader =
					formats.contains(BarcodeFormat.UPC_A) ||
							formats.contains(BarcodeFormat.UPC_E) ||
							formats.contains(BarcodeFormat.EAN_13) ||
							formats.contains(BarcodeFormat.EAN_8) ||
							formats.contains(BarcodeFormat.CODABAR) ||
							formats.contains(BarcodeFormat.CODE_39) ||
							formats.contains(BarcodeFormat.CODE_93) ||
							formats.contains(BarcodeFormat.CODE_128) ||
							formats.contains(BarcodeFormat.ITF) ||
							formats.contains(BarcodeFormat.RSS_14) ||
							formats.contains(BarcodeFormat.RSS_EXPANDED);
			// Put 1D readers upfront in "normal" mode
			if (addOneDReader && !tryHarder) {
				readers.add(new MultiFormatOneDReader(hints));
			}
			if (formats.contains(BarcodeFormat.QR_CODE)) {
				readers.add(new QRCodeReader());
			}
			if (formats.contains(BarcodeFormat.DATA_MATRIX)) {
				readers.add(new DataMatrixReader());
			}
			if (formats.contains(BarcodeFormat.AZTEC)) {
				readers.add(new AztecReader());
			}
			if (formats.contains(BarcodeFormat.PDF_417)) {
				readers.add(new PDF417Reader());
			}
			if (formats.contains(BarcodeFormat.MAXICODE)) {
				readers.add(new MaxiCodeReader());
			}
			// At end in "try harder" mode
			if (addOneDReader && tryHarder) {
				readers.add(new MultiFormatOneDReader(hints));
			}
		}
		// This also covers formats that name nothing handled above, such as an empty collection,
		// which then get the full default set.
		if (readers.isEmpty()) {
			if (!tryHarder) {
				readers.add(new MultiFormatOneDReader(hints));
			}
			readers.add(new QRCodeReader());
			readers.add(new DataMatrixReader());
			readers.add(new AztecReader());
			readers.add(new PDF417Reader());
			readers.add(new MaxiCodeReader());
			if (tryHarder) {
				readers.add(new MultiFormatOneDReader(hints));
			}
		}
		// Formats {QR_CODE, EAN_13} give [MultiFormatOneDReader, QRCodeReader], or the reverse
		// order with TRY_HARDER; with no hints the array holds all six readers.
		this.readers = readers.toArray(new Reader[readers.size()]);
	}

}
