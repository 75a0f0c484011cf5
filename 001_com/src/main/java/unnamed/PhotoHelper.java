/*
 * takePhoto or selectPhoto sets up the files and starts an external activity, and
 * attachToActivityForResult continues from its result. With shouldCrop, a camera shot or picked
 * image goes through the system crop into the crop file; otherwise the shot is used as is or the
 * pick is copied. finish then reports the file. The file and Uri fields are shared by every step,
 * so only one request should be in flight at a time.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo with the camera or picks one from the gallery, optionally crops it to a square,
 * and hands the resulting file to the callback. The owner forwards its onActivityResult to
 * attachToActivityForResult.
 */
public class PhotoHelper {

    public interface PhotoCallback {
        void onFinish(File outputFile, Uri outputUri);
    }

    /**
     * The owner forwards every result here, so these codes must differ from its own request codes;
     * any other code is ignored.
     */
    public static final int REQ_TAKE_PHOTO = 10001;
    public static final int REQ_SELECT_PHOTO = 10002;
    public static final int REQ_ZOOM_PHOTO = 10003;

    private final Activity activity;
    private final PhotoCallback callback;
    private final boolean shouldCrop;
    private File inputFile;
    private File outputFile;
    private Uri inputUri;
    private Uri outputUri;

    public PhotoHelper(Activity activity, PhotoCallback callback, boolean shouldCrop) {
        this.activity = activity;
        this.callback = callback;
        this.shouldCrop = shouldCrop;
    }

    private File newFile(String prefix) {
        // Uses the external cache when available, else the internal cache; the millisecond stamp
        // keeps names apart across calls.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    private Uri contentUri(File file) {
        // getUriForFile throws unless a FileProvider with this authority covers the directory.
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
    }

    public void takePhoto() {
        inputFile = newFile("photo_");
        // Without crop, the camera writes straight into the file handed to the callback.
        outputFile = shouldCrop ? newFile("crop_") : inputFile;
        inputUri = contentUri(inputFile);
        // The camera gets the content Uri, while the callback gets a file Uri of the output.
        outputUri = Uri.fromFile(outputFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, inputUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQ_TAKE_PHOTO);
    }

    public void selectPhoto() {
        outputFile = newFile(shouldCrop ? "crop_" : "pick_");
        outputUri = Uri.fromFile(outputFile);
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQ_SELECT_PHOTO);
    }

    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results end here without any callback.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQ_TAKE_PHOTO) {
            if (shouldCrop) {
                zoomPhoto(inputUri);
            } else {
                finish();
            }
        } else if (requestCode == REQ_SELECT_PHOTO) {
            // A pick without a Uri is dropped silently.
            if (data == null || data.getData() == null) {
                return;
            }
            if (shouldCrop) {
                zoomPhoto(data.getData());
            } else if (copy(data.getData(), outputFile)) {
                finish();
            }
        } else if (requestCode == REQ_ZOOM_PHOTO) {
            finish();
        }
    }

    private void zoomPhoto(Uri source) {
        // Asks the crop activity for a 1:1 square scaled to 800 by 800, written to the output file
        // instead of returned in the intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 800);
        intent.putExtra("outputY", 800);
        intent.putExtra("return-data", false);
        Uri cropUri = contentUri(outputFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        // Putting the output Uri in ClipData lets the grant flags cover it too, since those flags
        // apply to the data and ClipData Uris, not to extras.
        intent.setClipData(ClipData.newRawUri("output", cropUri));
        intent.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, REQ_ZOOM_PHOTO);
    }

    private boolean copy(Uri source, File target) {
        try (InputStream in = activity.getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return false;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void finish() {
        if (callback != null) {
            // Reports the current outputFile and outputUri, which are null if no request was
            // started on this object.
            callback.onFinish(outputFile, outputUri);
        }
    }
}
