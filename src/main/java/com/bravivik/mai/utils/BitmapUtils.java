/*
 * Finds an image's file in Fresco's main disk cache from its URL, then decodes that file into a
 * small square thumbnail or a circular crop. The decoders need a non-null file and return null
 * when it can't be decoded.
 */
package com.bravivik.mai.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;

/**
 * Fresco 磁盘缓存里的图片文件, 以及由它生成的小图/圆形图
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * url 在 Fresco 主磁盘缓存中的文件, 没有缓存时为null
     */
    public static File getCachedFile(String url) {
        if (url == null) {
            return null;
        }
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance()
                .getEncodedCacheKey(ImageRequest.fromUri(Uri.parse(url)), null);
        BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
        // Only file-backed resources have a path; a missing entry or any other resource type gives
        // null.
        if (resource instanceof FileBinaryResource) {
            return ((FileBinaryResource) resource).getFile();
        }
        return null;
    }

    /**
     * 边长约 48dp 的缩略图
     */
    public static Bitmap createThumbnail(File file, Context context) {
        int size = DisplayUtils.dp2px(context, 48);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, not the pixels, so the sample size can be
        // chosen before memory is spent.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        // Doubles the sample while the halved image stays at least size on both sides. For a
        // 1000×800 file and size 144 (48dp at density 3): 2 gives 500×400, 4 gives 250×200, and 8
        // would give 125 wide, so 4 is kept.
        while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap source = BitmapFactory.decodeFile(file.getPath(), options);
        if (source == null) {
            return null;
        }
        // The decoded image is scaled to exactly size by size, whatever its aspect ratio.
        return Bitmap.createScaledBitmap(source, size, size, true);
    }

    /**
     * 居中裁成圆形
     */
    public static Bitmap createCircleBitmap(File file) {
        Bitmap source = BitmapFactory.decodeFile(file.getPath());
        if (source == null) {
            return null;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        // Crops the centered square: a 300×200 image gives size 200 and offset (50, 0).
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                (source.getHeight() - size) / 2, size, size);
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader fills the circle with the square's pixels, so the corners outside the circle
        // stay transparent in the ARGB_8888 output.
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return output;
    }
}
