// Stand-in for PhotoDraweeView (me.relex.photodraweeview.PhotoDraweeView; not served here): a Fresco
// SimpleDraweeView that loads a photo by URI, zooms with two fingers (up to the maximum scale) or a
// double tap (to the medium scale and back), and reports single taps to an OnPhotoTapListener.
package me.relex.photodraweeview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Zooms by scaling the whole view about the gesture's focus, not through the library's image
 * matrix, and offers no panning; taps come as fractions of the view, not of the shown image.
 */
public class PhotoDraweeView extends SimpleDraweeView {

    private OnPhotoTapListener onPhotoTapListener;
    private final GestureDetector tapDetector;
    private final ScaleGestureDetector scaleDetector;
    private float mediumScale = 1.75f;
    private float maximumScale = 3f;
    private float scale = 1f;

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onPhotoTapListener != null && getWidth() > 0 && getHeight() > 0) {
                    onPhotoTapListener.onPhotoTap(PhotoDraweeView.this, e.getX() / getWidth(), e.getY() / getHeight());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setPivotX(e.getX());
                setPivotY(e.getY());
                // The library's double tap steps to medium, then to maximum, then back; this stub
                // only toggles between 1 and medium.
                applyScale(scale > 1f ? 1f : mediumScale);
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                applyScale(scale * detector.getScaleFactor());
                return true;
            }
        });
    }

    private void applyScale(float newScale) {
        scale = Math.max(1f, Math.min(newScale, maximumScale));
        setScaleX(scale);
        setScaleY(scale);
    }

    public void setPhotoUri(Uri uri) {
        setImageURI(uri);
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    public void setMediumScale(float mediumScale) {
        this.mediumScale = mediumScale;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.onPhotoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        return true;
    }
}
