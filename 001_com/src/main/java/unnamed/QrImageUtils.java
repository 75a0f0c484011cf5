/*
 * Builds QR code bitmaps with ZXing and composes related values. createQRImage encodes text into a
 * black-on-white bitmap and, given a logo, passes it to addLogo, which centers a scaled copy on
 * top. getQRCodeFromUrl draws black modules over a transparent background and lets encoding errors
 * propagate. getMockShareQrCodeUrl picks a share link from string resources by server setting or
 * assembles one from member and user info, and getExternalStoragePath yields the app's folder
 * under external storage.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.text.TextUtils;

import com.evdanix.qbank.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class QrImageUtils {
    /**
     * Returns null for a missing or zero-sized source and the source itself for a missing or
     * zero-sized logo. Otherwise it returns a new bitmap, or null if drawing throws.
     */
    private static Bitmap addLogo(Bitmap src, Bitmap logo) {
        if (src == null) {
            return null;
        }
        if (logo == null) {
            return src;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        int logoW = logo.getWidth();
        int logoH = logo.getHeight();
        if (w == 0 || h == 0) {
            return null;
        }
        if (logoW == 0 || logoH == 0) {
            return src;
        }
        // Scales the logo to a fifth of the source width, keeping its aspect ratio: w 500 and
        // logoW 200 give 0.5, so the logo is drawn 100 wide.
        float scaleW = ((1.0f * ((float) w)) / 5.0f) / ((float) logoW);
        Bitmap bitmap = Bitmap.createBitmap(w, h,
                Bitmap.Config.ARGB_8888);
        Bitmap result = null;
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(src, 0.0f, 0.0f, null);
            // Scaling about the center and then drawing at the logo's unscaled centered position
            // keeps the scaled logo centered.
            canvas.scale(scaleW, scaleW, (float) (w / 2), (float) (h / 2));
            canvas.drawBitmap(logo, (float) ((w - logoW) / 2), (float) ((h - logoH) / 2), null);
            canvas.save();
            canvas.restore();
            result = bitmap;
        } catch (Exception e) {
            e.getStackTrace();
        }
        return result;
    }

    /**
     * Null or empty text, or any exception during encoding, yields null.
     */
    public static Bitmap createQRImage(String url, int width, int height, Bitmap logo, String CHARSET) {
        try {
            if (!(url == null || "".equals(url))) {
                Map<EncodeHintType, Object> hints = new HashMap<>();
                EncodeHintType encodeHintType = EncodeHintType.CHARACTER_SET;
                hints.put(encodeHintType, "utf-8");
                encodeHintType = EncodeHintType.MARGIN;
                // Margin 0 leaves no border around the code, and level H is the highest error
                // correction ZXing offers.
                hints.put(encodeHintType, "0");
                encodeHintType = EncodeHintType.ERROR_CORRECTION;
                ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.H;
                hints.put(encodeHintType, errorCorrectionLevel);
                QRCodeWriter matrix = new QRCodeWriter();
                BarcodeFormat barcodeFormat = BarcodeFormat.QR_CODE;
                BitMatrix encode = matrix.encode(url, barcodeFormat, width, height, hints);
                int[] pixels = new int[(width * height)];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (encode.get(x, y)) {
                            // Uses the row-major index y*width+x; set modules become opaque black
                            // (0xFF000000), and all others opaque white (-1).
                            pixels[(y * width) + x] = -16777216;
                        } else {
                            pixels[(y * width) + x] = -1;
                        }
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                int stride = width;
                int rows = height;
                bitmap.setPixels(pixels, 0, stride, 0, 0, stride, rows);
                if (logo != null) {
                    // addLogo may return null, which is then returned as is.
                    bitmap = addLogo(bitmap, logo);
                }
                return bitmap;
            }
        } catch (Exception e) {
            Exception exception = e;
            exception.printStackTrace();
        }
        return null;
    }

    public static Bitmap getQRCodeFromUrl(String qrCodeUrl) throws WriterException {
        // Produces a 110 by 110 code.
        return getQRCodeFromUrl(qrCodeUrl, 110, 110);
    }


    /**
     * Height comes before width here, unlike in encode. With margin 1 and unset pixels left at 0,
     * the background is fully transparent rather than white.
     */
    public static Bitmap getQRCodeFromUrl(String qrCodeUrl, int imgHeight, int imgWidth) throws WriterException {
        Hashtable<EncodeHintType, Object> qrParam = new Hashtable<>();
        qrParam.put(EncodeHintType.CHARACTER_SET, "utf-8");
        qrParam.put(EncodeHintType.MARGIN, 1);
        BitMatrix qrCodeMatrix = new QRCodeWriter().encode(qrCodeUrl, BarcodeFormat.QR_CODE, imgWidth, imgHeight, qrParam);
        int[] rawData = new int[(imgWidth * imgHeight)];
        for (int i = 0; i < imgHeight; i++) {
            for (int j = 0; j < imgWidth; j++) {
                if (qrCodeMatrix.get(j, i)) {
                    rawData[(i * imgWidth) + j] = -16777216;
                }
            }
        }
        Bitmap qrCode = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);
        qrCode.setPixels(rawData, 0, imgWidth, 0, 0, imgWidth, imgHeight);
        return qrCode;
    }

    /**
     * Prefers the link from the string resource chosen by server setting ("test", "rdtest", else
     * the default); a link is built here only when that string is empty.
     */
    public static String getMockShareQrCodeUrl(String productId, int jumpWay, int pageType) {
        int id;
        AppInfo appInfo = AppInfo.INSTANCE;
        if (appInfo.getNetServer() == "test") {
            id = R.string.qbank_mock_share_qr_url_test;
        } else if (appInfo.getNetServer() == "rdtest") {
            id = R.string.qbank_mock_share_qr_url_rd;
        } else {
            id = R.string.qbank_mock_share_qr_url;
        }
        String shareQrCodeUrlH = AppContextHolder5.context().getString(id);
        if (TextUtils.isEmpty(shareQrCodeUrlH)) {
            shareQrCodeUrlH = new String();
            // Shared query tail: sku id, app type, platform 1 and the sharing user id, each
            // prefixed with &.
            String netValue = new StringBuilder().append("&").append("skuId").append("=").append(MemberInfoFacade.getSkuId(AppContextHolder5.context())).append("&").append("appType").append("=").append(ConfigFacade.getAppType()).append("&").append("platform").append("=").append(1).append("&").append("shareUserId").append("=").append(UserInfoHelper.getUserId()).toString();
            // Parameter mapping: productId goes to classify_id, jumpWay to sku_id and pageType to
            // app, and the sku name is appended last as classify_name.
            String mntValue = new StringBuilder().append("classify_id").append("=").append(productId).append("&").append("sku_id").append("=").append(jumpWay).append("&").append("app").append("=").append(pageType).append(netValue).append("&").append("classify_name").append("=").append(MemberInfoFacade.getSkuName(AppContextHolder5.context())).toString();
            // Only the "test" server gets the test host; "rdtest" and every other value use the
            // other host.
            if (appInfo.getNetServer() == "test") {
                shareQrCodeUrlH = new StringBuilder().append("https://mp.api.test.quizapp.example/open/getMock?").append(mntValue).toString();
            } else {
                appInfo.getNetServer();
                shareQrCodeUrlH = new StringBuilder().append("https://mp.api.quizapp.example/open/getMock?").append(mntValue).toString();
            }
        }
        return shareQrCodeUrlH;
    }

    /**
     * The path ends with a separator, as in <external root>/Android/data/<package>/, so callers
     * can append file names directly.
     */
    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android/data/" + AppContextHolder5.context().getPackageName() + File.separator;
    }


}
