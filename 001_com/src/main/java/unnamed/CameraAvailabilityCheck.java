/*
 * Probes camera use by opening the last camera, writing its own parameters back and starting a
 * preview whose callback ignores frames. test returns true when no camera is counted, when the
 * probe succeeds, or when the probe fails on a device without the camera feature.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

class CameraAvailabilityCheck implements ContactsChecker {

  private Context context;

  private static final Camera.PreviewCallback noopPreviewCallback = new Camera.PreviewCallback() {
    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {

    }
  };

  CameraAvailabilityCheck(Context context) {
    this.context = context;
  }

  @Override
  public boolean test() throws Throwable {
    Camera camera = null;

    try {
      int numberOfCameras = Camera.getNumberOfCameras();

      if(numberOfCameras <= 0) {
        return true;
      }

      // Index numberOfCameras - 1 picks the last camera; with 2 cameras this opens index 1.
      camera = Camera.open(numberOfCameras - 1);
      Camera.Parameters parameters = camera.getParameters();
      camera.setParameters(parameters);
      camera.setPreviewCallback(noopPreviewCallback);
      camera.startPreview();
    } catch (Throwable e) {
      // Opening or previewing failed: the camera is only unavailable if the device has one
      return !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    } finally {
      // camera is still null if open threw, so only an opened camera is stopped and released.
      if (camera != null) {
        camera.stopPreview();
        camera.setPreviewCallback(null);
        camera.release();
      }
    }

    return true;
  }

}
