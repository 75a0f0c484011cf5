// Stand-in for the CC (bokecc) SDK's repackaged Glide GIF drawable (com.bokecc.glide.load.resource.gif.GifDrawable;
// the SDK's binary is not served here): the served Glide GifDrawable, which plays the frames and gives the first
// frame (getFirstFrame) that callers prepare for drawing.
package com.bokecc.glide.load.resource.gif;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Transformation;

public class GifDrawable extends com.bumptech.glide.load.resource.gif.GifDrawable {

    public GifDrawable(Context context, GifDecoder gifDecoder, Transformation<Bitmap> frameTransformation,
                       int targetFrameWidth, int targetFrameHeight, Bitmap firstFrame) {
        super(context, gifDecoder, frameTransformation, targetFrameWidth, targetFrameHeight, firstFrame);
    }
}
