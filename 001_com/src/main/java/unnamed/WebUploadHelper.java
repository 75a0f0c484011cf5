/*
 * Drives a WebView file upload from an Activity. A photo dialog offers camera, gallery or cancel,
 * and missing permissions are requested first. The capture, pick and crop methods start activities
 * for result and store the output Uris, which are read back later through the getters. reportH5
 * answers the stored chooser callbacks with null to end an upload without a file.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.webkit.ValueCallback;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import duia.duiaapp.login.core.other.DialogAlarm;
import duia.duiaapp.login.core.view.UserPhotoEditDialog;

import pay.clientZfb.R;

public class WebUploadHelper {
    /**
     * Built once at class load from the external storage root plus /h5test; clickCamera creates
     * the directory.
     */
    private static final File TEMP_DIR = new File(Environment.getExternalStorageDirectory().getPath() + "/h5test");
    Activity activity;

    /**
     * Content Uri of image.png in the external cache dir, given to the camera as its output
     * target.
     */
    public Uri cameraImageUri;
    public Uri cropImageUri;
    /**
     * File Uri of the timestamped file that clickCamera creates; the camera is not told to write
     * there.
     */
    public Uri tempUri;

    UserPhotoEditDialog dialog;
    private ValueCallback<Uri> uploadCallback;
    private ValueCallback<Uri[]> uploadCallbackArray;
    public final String imageFileName = "image.png";
    /**
     * cropImage appends cropIndex and .png to this name: with cropIndex 2 the crop goes to
     * temporary2.png, and crops that share an index overwrite each other.
     */
    public final String tempFileBaseName = "temporary";
    public int cropIndex = 0;
    public final int requestCode = 5003;

    /**
     * Gives IMG_ followed by date and time digits to the second, then .jpg. The quotes keep IMG
     * literal, and two calls within one second give the same name.
     */
    private String getPhotoFileName() {
        return new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss").format(new Date(System.currentTimeMillis())) + ".jpg";
    }

    //超过指定大小，压缩
    public Bitmap GetBitmap(String path, int width, int height) {
        // Bounds-only pass: nothing is allocated and only outWidth and outHeight are filled, so
        // bmp is null here.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bmp = BitmapFactory.decodeFile(path, opts);
        opts.inJustDecodeBounds = false;
        int w = opts.outWidth;
        int h = opts.outHeight;
        float powerW = 0;
        float powerH = 0;
        // Both ratios stay 0 when the image already fits both bounds, and a sample size of 0
        // decodes at full size.
        if (w > width || h > height) {
            powerW = ((float) w / width);
            powerH = ((float) h / height);
        }
        // The ratio is truncated. For example, 4000x3000 into 1000x1000 gives ratios 4 and 3, so
        // inSampleSize is 4 and the decode is 1000x750. The decoder may round other values down to
        // a power of two.
        opts.inSampleSize = (int) Math.max(powerW, powerH);
        Bitmap decoded = BitmapFactory.decodeFile(path, opts);
        if (decoded == null) {
            return null;
        }
        // Scales to exactly width x height, so that 1000x750 decode is stretched to 1000x1000 and
        // the aspect ratio is not kept.
        bmp = Bitmap.createScaledBitmap(decoded, width, height, true);
        return bmp;
    }

    /**
     * Reuses a dialog that exists and is hidden. When none exists or the current one is showing, a
     * new one with fresh listeners replaces it.
     */
    public void ShowDialog() {
        if (dialog == null || dialog.isShowing()) {
            dialog = new UserPhotoEditDialog(activity, R.style.UIKit_Dialog_Fixed);
            dialog.setAlarmListener(new DialogAlarm.Listener() {
                @Override
                public void onCancel(DialogAlarm amToastDialog) {
                    reportH5();
                }

                @Override
                public void onDismiss(DialogAlarm amToastDialog) {
                }

                @Override
                public void onShow(DialogAlarm amToastDialog) {
                }
            });
            // Back dismisses the dialog, reports null and consumes the key; other keys pass
            // through.
            dialog.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialogInterface.dismiss();
                        reportH5();
                        return true;
                    }
                    return false;
                }
            });
            // Position 0 is camera, 1 is gallery and 2 is cancel; a result of 0 from
            // checkSelfPermission means granted.
            dialog.setOnPositionClickListener(i -> {
                if (i == 0) {
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0 && ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                        clickCamera();
                    } else {
                        // With any permission missing, only the request goes out, under code
                        // 10001; nothing in this class starts the camera after a grant.
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 10001);
                    }
                } else if (i == 1) {
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                        getPicFromPhone();
                    } else {
                        // The gallery follows the same pattern, under code 10002.
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 10002);
                    }
                } else if (i == 2) {
                    reportH5();
                }
            });
        }
        dialog.show();
    }

    public WebUploadHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Creates TEMP_DIR and an empty timestamped file for tempUri, and a failed create is only
     * printed. The capture itself is sent to image.png through a content Uri.
     */
    public void clickCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (!TEMP_DIR.exists()) {
            TEMP_DIR.mkdirs();
        }
        File mPhotoFile = new File(TEMP_DIR, getPhotoFileName());
        if (!mPhotoFile.exists()) {
            try {
                mPhotoFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        tempUri = Uri.fromFile(mPhotoFile);
        File outFile = new File(activity.getExternalCacheDir(), imageFileName);
        intent.setAction("android.media.action.IMAGE_CAPTURE");
        // Flag 1 grants the camera app read access to that content Uri.
        intent.addFlags(1);
        // The authority, package name plus .fileProvider, has to match a FileProvider declared in
        // the manifest, or getUriForFile fails.
        cameraImageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", outFile);
        intent.putExtra("output", cameraImageUri);
        // The result returns under request code 50.
        activity.startActivityForResult(intent, 50);
    }

    public void clickVideo() {
        // Video capture limited to 5 seconds by the duration extra; the result returns under
        // request code 70.
        Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        intent.putExtra("android.intent.extra.videoQuality", 0.5);
        intent.putExtra("android.intent.extra.durationLimit", 5);
        activity.startActivityForResult(intent, 70);
    }

    public void cropImage(Uri uri, int aspectX, int aspectY, int requestCode) {
        File cropFile = new File(activity.getExternalCacheDir(), tempFileBaseName + cropIndex + ".png");
        Intent intent = new Intent("com.android.camera.action.CROP");
        // 1 and 2 grant read and write access to the content Uris passed to the crop app.
        intent.addFlags(1 | 2);
        // The crop app writes through the content Uri. cropImageUri keeps the file Uri of the same file.
        Uri cropOutputUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", cropFile);
        cropImageUri = Uri.fromFile(cropFile);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("output", cropOutputUri);
        // Listing both the output Uri and the source Uri in the ClipData lets the grant flags
        // cover both.
        ClipData clipData = ClipData.newRawUri("output", cropOutputUri);
        clipData.addItem(new ClipData.Item(uri));
        intent.setClipData(clipData);
        // The requestCode parameter shadows the field, so the result returns under the caller's
        // value.
        activity.startActivityForResult(intent, requestCode);
    }

    public Uri getCropImageUri() {
        return cropImageUri;
    }

    public Uri getImageUriFromCamera() {
        return cameraImageUri;
    }

    public int getPN() {
        return cropIndex;
    }

    /**
     * Picks from MediaStore external images through a chooser; the result returns under request
     * code 60.
     */
    public void getPicFromPhone() {
        Intent intent = new Intent("android.intent.action.PICK", null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(Intent.createChooser(intent, "File Chooser"), 60);
    }

    public Uri getTempuri() {
        return tempUri;
    }

    public ValueCallback<Uri> getmUploadMessage() {
        return uploadCallback;
    }

    public ValueCallback<Uri[]> getmUploadMessage1() {
        return uploadCallbackArray;
    }

    /**
     * Null tells the WebView that the chooser ended with no file. The callback fields stay set, so
     * calling this again invokes them again.
     */
    public void reportH5() {
        ValueCallback<Uri> valueCallback = uploadCallback;
        if (valueCallback != null) {
            valueCallback.onReceiveValue(null);
        }
        ValueCallback<Uri[]> valueCallback2 = uploadCallbackArray;
        if (valueCallback2 != null) {
            valueCallback2.onReceiveValue(null);
        }
    }

    public void setCropImageUri(Uri uri) {
        cropImageUri = uri;
    }

    public void setImageUriFromCamera(Uri uri) {
        cameraImageUri = uri;
    }

    public void setPN(int i) {
        cropIndex = i;
    }

    public void setTempuri(Uri uri) {
        tempUri = uri;
    }

    public void setmUploadMessage(ValueCallback<Uri> valueCallback) {
        uploadCallback = valueCallback;
    }

    public void setmUploadMessage1(ValueCallback<Uri[]> valueCallback) {
        uploadCallbackArray = valueCallback;
    }
}
