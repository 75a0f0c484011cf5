package unnamed

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import java.io.File

// The book cover steps of the add-book page, each answered in its onActivityResult by request
// code: 1 the camera's photo (paizhao), 2 the album's pick (zhaopian), 3 the crop (Caiqie).

/** A uri other apps may read for the file: the app's FileProvider from Android 7 on. */
fun uriFromFile(context: Context, file: File): Uri =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) FileProviderUtils.getUriForFile(context, file)
        else Uri.fromFile(file)

/** Takes a photo with the camera into the file (request 1). */
fun paizhao(activity: Activity, file: File) {
    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFromFile(activity, file))
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    activity.startActivityForResult(intent, 1)
}

/** Picks a picture from the album (request 2). */
fun zhaopian(activity: Activity) {
    val intent = Intent(Intent.ACTION_PICK, null)
    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
    activity.startActivityForResult(intent, 2)
}

/** Crops the picture into the file (request 3). */
fun Caiqie(activity: Activity, uri: Uri?, desFile: File) {
    val intent = Intent("com.android.camera.action.CROP")
    intent.setDataAndType(uri, "image/*")
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    intent.putExtra("crop", "true")
    intent.putExtra("return-data", false)
    val cropUri = uriFromFile(activity, desFile)
    intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri)
    intent.clipData = ClipData.newRawUri("output", cropUri)
    intent.putExtra("outputFormat", "JPEG")
    activity.startActivityForResult(intent, 3)
}
