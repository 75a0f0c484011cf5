/*
 * Reads UPC-A barcodes by running an EAN-13 reader and keeping only results whose 13-digit text
 * starts with '0'. Each decode entry point delegates to the wrapped reader, then sends its result
 * through maybeReturnResult, which removes the leading zero and marks the result as UPC_A.
 */
package unnamed;

import com.google.zxing.oned.UPCEANReader;

import com.google.zxing.oned.EAN13Reader;

import com.google.zxing.common.BitArray;

import com.google.zxing.BinaryBitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Map;

/**
 * Implements decoding of the UPC-A format.
 */
public final class UpcAReader extends UPCEANReader {

  /**
   * Every decode call goes through this one EAN-13 instance.
   */
  private final UPCEANReader upcEReader = new EAN13Reader();

  @Override
  public Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType,?> hints)
      throws NotFoundException, FormatException, ChecksumException {
    return maybeReturnResult(upcEReader.decodeRow(rowNumber, row, hints));
  }

  @Override
  public Result decodeRow(int rowNumber,
                             BitArray row,
                             int[] startGuardRange,
                             Map<DecodeHintType,?> hints)
      throws NotFoundException, FormatException, ChecksumException {
    return maybeReturnResult(upcEReader.decodeRow(rowNumber, row, startGuardRange, hints));
  }

  @Override
  protected int decodeMiddle(BitArray row, int[] startGuardRange, StringBuilder resultString)
      throws NotFoundException {
    // Passes straight through without the zero check, so the builder receives all 13 EAN digits.
    return upcEReader.decodeMiddle(row, startGuardRange, resultString);
  }

  @Override
  BarcodeFormat getBarcodeFormat() {
    return BarcodeFormat.UPC_A;
  }

  @Override
  public Result decode(BinaryBitmap image)
      throws NotFoundException, FormatException {
    return maybeReturnResult(upcEReader.decode(image));
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, FormatException {
    return maybeReturnResult(upcEReader.decode(image, hints));
  }

  /**
   * Example: EAN text "0123456789012" becomes UPC-A text "123456789012". Metadata is copied only
   * when present, and the raw bytes are set to null.
   */
  private static Result maybeReturnResult(Result result) throws FormatException {
    String text = result.getText();
    if (text.charAt(0) == '0') {
      Result upcaResult =
          new Result(text.substring(1), null, result.getResultPoints(), BarcodeFormat.UPC_A);
      if (result.getResultMetadata() != null) {
        upcaResult.putAllMetadata(result.getResultMetadata());
      }
      return upcaResult;
    } else {
      // A first digit other than '0' means the barcode has no UPC-A form, so the result is
      // rejected rather than returned as EAN-13.
      throw FormatException.getFormatInstance();
    }
  }

}
