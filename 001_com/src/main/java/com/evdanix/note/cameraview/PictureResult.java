package com.evdanix.note.cameraview;

import android.graphics.BitmapFactory;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdanix.note.cameraview.controls.Facing;

import java.io.File;

import unnamed.BitmapReadyListener;
import unnamed.FileReadyCallback;
import unnamed.Size;

/**
 * The result of a picture capture.
 * Use {@link #toBitmap(BitmapReadyListener)},
 * {@link #toBitmap(int, int, BitmapReadyListener)} or {@link #toFile(File, FileReadyCallback)}
 * to extract data from this result.
 */
public class PictureResult {

    /**
     * Mutable holder that is filled in and then copied field by field into the result.
     */
    public static class Builder {
        public byte[] data;
        public Size size;
        public Facing facing;
        public Location location;
        public int rotation;
        public boolean snapshot;
        public int format;

        /**
         * Package-private, so builders are created only inside this package.
         */
        Builder() {
        }
    }

    private final byte[] data;
    private final Size size;
    private final Facing facing;
    private final Location location;
    private final boolean snapshot;
    private final int format;
    /**
     * The only mutable field. setRotation changes what later toBitmap calls apply.
     */
    private int rotation; // 旋转角度

    /**
     * References are copied as they are: the result shares the builder's data array.
     */
    PictureResult(@NonNull Builder b) {
        snapshot = b.snapshot;

        location = b.location;
        rotation = b.rotation;
        size = b.size;

        facing = b.facing;
        data = b.data;
        format = b.format;
    }

    /**
     * Returns the raw picture data.
     * Its format is returned by {@link #getFormat()}.
     *
     * @return the raw data
     */
    @NonNull
    public byte[] getData() {
        // Returns the stored array itself, so changing it also changes what toBitmap and toFile
        // use.
        return data;
    }

    /**
     * Returns the camera facing of this picture.
     *
     * @return the camera facing
     */
    @NonNull
    public Facing getFacing() {
        return facing;
    }

    /**
     * Returns the data format for {@link #getData()}.
     *
     * @return the data format
     */
    public int getFormat() {
        return format;
    }

    /**
     * Returns the location of this picture, if any.
     *
     * @return the location, or null
     */
    @Nullable
    public Location getLocation() {
        return location;
    }

    /**
     * Returns the rotation for this picture.
     * It is applied by {@link #toBitmap(BitmapReadyListener)}.
     *
     * @return the bitmap rotation
     */
    public int getRotation() {
        return rotation;
    }

    /**
     * Returns the size for this picture.
     *
     * @return the picture size
     */
    @NonNull
    public Size getSize() {
        return size;
    }

    /**
     * Returns whether this picture is a snapshot.
     *
     * @return whether this is a snapshot
     */
    public boolean isSnapshot() {
        return snapshot;
    }

    /**
     * Sets the rotation used when decoding the data into a bitmap.
     *
     * @param rotation rotation
     */
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * Same as {@link #toBitmap(int, int, BitmapReadyListener)} with -1 for both sizes.
     *
     * @param callback callback to be notified
     */
    public void toBitmap(@NonNull BitmapReadyListener callback) {
        toBitmap(-1, -1, callback);
    }

    /**
     * Decodes the data into a bitmap with the given max width and max height,
     * applying the current rotation, and passes it to the callback.
     *
     * @param maxWidth max width
     * @param maxHeight max height
     * @param callback callback to be notified
     */
    public void toBitmap(int maxWidth, int maxHeight,
                         @NonNull BitmapReadyListener callback) {
        // Rotation is passed by value, so calling setRotation after this call does not affect this
        // decode. Fresh options keep separate decodes from sharing state.
        CacheStore.decodeBitmap(getData(), maxWidth, maxHeight, new BitmapFactory.Options(),
                rotation, callback);
    }

    /**
     * Writes the data into the provided file and notifies the callback.
     *
     * @param file the output file
     * @param callback to be notified when done
     */
    public void toFile(@NonNull File file, @NonNull FileReadyCallback callback) {
        // Only the raw bytes are written. The rotation is not passed along, so readers of the file
        // must handle it themselves.
        CacheStore.writeToFile(getData(), file, callback);
    }
}
