package unnamed;

import com.google.zxing.common.DecoderResult;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.maxicode.decoder.Decoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;

import java.util.Map;

/**
 * This implementation can decode only pure MaxiCodes.
 */
public final class MaxiCodeReader implements Reader {

    /**
     * Shared empty array, so decoded results carry no location points.
     */
    private static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    private final Decoder decoder = new Decoder();

    /**
     * Locates and decodes a MaxiCode in an image.
     *
     * @return the result holding the content encoded by the MaxiCode
     * @throws NotFoundException if a MaxiCode cannot be found
     * @throws FormatException   if a MaxiCode cannot be decoded
     */
    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws NotFoundException, ChecksumException, FormatException {
        // Only pure images are supported. Without the PURE_BARCODE hint this always throws
        // NotFound, even when a MaxiCode is present.
        if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            throw NotFoundException.getNotFoundInstance();
        }
        BitMatrix bits = extractPureBits(image.getBlackMatrix());
        DecoderResult decoderResult = decoder.decode(bits, hints);
        Result result = new Result(decoderResult.getText(),
                decoderResult.getRawBytes(),
                NO_POINTS,
                BarcodeFormat.MAXICODE);
        // The error correction level is added as metadata only when the decoder reports one.
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    /**
     * No state is kept between decodes, so there is nothing to reset.
     */
    @Override
    public void reset() {
        // do nothing
    }

    /**
     * This method detects a solid rectangular block of black around the MaxiCode.
     */
    private static BitMatrix extractPureBits(BitMatrix image) throws NotFoundException {

        int[] enclosingRectangle = image.getEnclosingRectangle();
        // A null rectangle means no black pixels were found.
        if (enclosingRectangle == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        int left = enclosingRectangle[0];
        int top = enclosingRectangle[1];
        int width = enclosingRectangle[2];
        int height = enclosingRectangle[3];

        // Now just read off the bits
        BitMatrix bits = new BitMatrix(30 /*MATRIX_WIDTH*/, 33 /*MATRIX_HEIGHT*/);
        for (int y = 0; y < 33; y++) {
            // This samples a 30x33 grid at cell centres. Odd rows are shifted right by half a
            // cell. With width 300 and height 330, row 0 is read at top+5, cell (0,0) at left+5,
            // and cell (0,1) at left+10.
            int yOffset = top + (y * height + height / 2) / 33;
            for (int x = 0; x < 30; x++) {
                int xOffset = left + (x * width + width / 2 + (y & 0x01) * width / 2) / 30;
                if (image.get(xOffset, yOffset)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }

}
