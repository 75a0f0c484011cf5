// Stand-in for the CC (bokecc) SDK's repackaged Glide downsampler (com.bokecc.glide.load.resource.bitmap.Downsampler;
// the SDK's binary is not served here): hands on to the served Glide Downsampler, which decodes an image stream to a
// bitmap scaled for the target size, with Glide's default options (the project's DecodeOptions carry none); the
// result is given as the project's renamed resource (unnamed.Resource2).
package com.bokecc.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.DecodeOptions;
import unnamed.Resource2;

public final class Downsampler {

    private final com.bumptech.glide.load.resource.bitmap.Downsampler downsampler;

    public Downsampler(com.bumptech.glide.load.resource.bitmap.Downsampler downsampler) {
        this.downsampler = downsampler;
    }

    public boolean handles(ByteBuffer source) {
        return downsampler.handles(source);
    }

    public Resource2<Bitmap> decode(InputStream is, int outWidth, int outHeight, DecodeOptions options)
            throws IOException {
        final Resource<Bitmap> resource = downsampler.decode(is, outWidth, outHeight, new Options());
        if (resource == null) {
            return null;
        }
        return new Resource2<Bitmap>() {
            @Override
            public Class<Bitmap> getResourceClass() {
                return resource.getResourceClass();
            }

            @Override
            public Bitmap get() {
                return resource.get();
            }

            @Override
            public int getSize() {
                return resource.getSize();
            }

            @Override
            public void recycle() {
                resource.recycle();
            }
        };
    }
}
