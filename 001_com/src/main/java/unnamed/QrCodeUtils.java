/*
 * Encodes a string as a QR code with no margin and draws each module as an opaque black or light
 * grey pixel in an ARGB bitmap of the requested size. The arguments come as height then width, but
 * the encoder takes width then height.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils {
    public static Bitmap getQRCodeFromUrl(String content, int heightPix, int widthPix)
            throws WriterException {
        Map<EncodeHintType, String> hintMap = new HashMap<>();
        // A margin of "0" removes the quiet zone, so the code fills the whole bitmap.
        hintMap.put(EncodeHintType.MARGIN, "0");

        QRCodeWriter qrCodeWriter = new QRCodeWriter();

        BitMatrix byteMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE,
                widthPix, heightPix, hintMap);
        // Pixels are stored row by row with stride widthPix. For example, with width 200, row 3
        // and column 5 map to index 605.
        int[] pixels = new int[widthPix * heightPix];
        for (int row = 0; row < heightPix; row++) {
            for (int col = 0; col < widthPix; col++) {
                // BitMatrix.get takes x (column) first, then y (row).
                if (byteMatrix.get(col,row)) {
                    pixels[row * widthPix + col] = 0xFF000000;
                } else {
                    pixels[row * widthPix + col] = 0xFFF0F0F0;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
        // The stride passed here must equal the row width used to fill the array above.
        bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
        return bitmap;
    }
}
