/*
 * Helpers around the Fresco image pipeline. They can prefetch a decoded image into a caller's
 * subscriber, load an image that resizes its view to a fixed width at the image's aspect ratio,
 * load a box-blurred image, and decode a JPEG with an optional bitmap transformation. The static
 * loaders build an ImageRequest, wrap it in a controller that reuses the view's old controller,
 * and set it on the SimpleDraweeView. decodeImage and applyTransformation are instance methods:
 * decodeImage decodes through the platform decoder and passes the bitmap to applyTransformation
 * before wrapping the result.
 */
package com.mellaro.merchant.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.transformation.BitmapTransformation;

public class FrescoImageHelper {

    /**
     * Fetches and decodes url without showing it, bypassing the memory cache, and delivers the
     * result to subscriber.
     */
    public static void prefetchImage(String url, final Context context, BaseDataSubscriber<CloseableReference<CloseableImage>> subscriber) {
        Uri uri = Uri.parse(url);
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(true)
                .disableMemoryCache()
                .build();
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context);
        // CallerThreadExecutor runs the subscriber callbacks on the thread that completes the data
        // source, so subscriber cannot assume it runs on the main thread.
        dataSource.subscribe(subscriber, CallerThreadExecutor.getInstance());
    }

    /**
     * Shows uri in draweeView. When the final image is set, the view's width becomes widthPixels
     * and its height keeps the image's proportions.
     */
    public static void loadImageFitWidth(SimpleDraweeView draweeView, Uri uri, int widthPixels) {
        // layoutParams is captured now and changed later in the callback, so the view must already
        // have layout params when this method runs.
        final ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();
        BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(
                    String id,
                    @Nullable ImageInfo imageInfo,
                    @Nullable Animatable anim) {
                // Without image info there are no dimensions to scale by, so the view keeps its
                // current size.
                if (imageInfo == null) {
                    return;
                }
                int height = imageInfo.getHeight();
                int width = imageInfo.getWidth();
                layoutParams.width = widthPixels;
                // The height is widthPixels × height / width. For example, a 1200×800 image at
                // widthPixels 600 gives 600 × 800 / 1200 = 400. The product is computed in int
                // before the float cast.
                layoutParams.height = (int) ((float) (widthPixels * height) / width);
                draweeView.setLayoutParams(layoutParams);
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // On failure the trace is printed and the layout params stay unchanged.
                throwable.printStackTrace();
            }
        };
        // The custom decoder decodes every image with BitmapFactory into a full-quality static
        // bitmap with rotation 0, bypassing Fresco's own decoders. As a result, animated images
        // show as one frame and EXIF rotation is not applied.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setImageDecodeOptions(
                        ImageDecodeOptions.newBuilder().
                                setCustomImageDecoder(new ImageDecoder() {
                                    @Override
                                    public CloseableImage decode(EncodedImage encodedImage, int i, QualityInfo qualityInfo, ImageDecodeOptions imageDecodeOptions) {
                                        Bitmap bitmap = BitmapFactory.decodeStream(encodedImage.getInputStream());
                                        return new CloseableStaticBitmap(bitmap, SimpleBitmapReleaser.getInstance(),
                                                ImmutableQualityInfo.FULL_QUALITY, 0);
                                    }
                                })
                                .build()).build();
        // Passing the view's current controller lets Fresco reuse it rather than build a new one
        // on every call.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(draweeView.getController())
                .setControllerListener(controllerListener)
                .build();
        draweeView.setController(controller);
    }

    /**
     * Does nothing for a null transformation. Otherwise it transforms the referenced bitmap in
     * place.
     */
    private void applyTransformation(@Nullable BitmapTransformation bitmapTransformation, CloseableReference<Bitmap> bitmapReference) {
        if (bitmapTransformation == null) {
            return;
        }
        Bitmap bitmap = bitmapReference.get();
        // setHasAlpha exists only from API 12 (HONEYCOMB_MR1). Marking alpha first lets a
        // transformation that changes transparency produce see-through pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1
                && bitmapTransformation.modifiesTransparency()) {
            bitmap.setHasAlpha(true);
        }
        bitmapTransformation.transform(bitmap);
    }

    // view模糊效果(自定义)
    public static void loadBlurredImage(SimpleDraweeView draweeView, String uri, int radius, int iter) {
        try {
            // The blur runs as a postprocessor on the decoded bitmap.
            // IterativeBoxBlurPostProcessor takes the iteration count first and the radius second,
            // which is why iter comes before radius.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri))
                    .setPostprocessor(
                            new IterativeBoxBlurPostProcessor(iter, radius))
                    .build();
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            builder.setOldController(draweeView.getController());
            DraweeController controller = builder.setImageRequest(request)
                    .build();
            draweeView.setController(controller);
        } catch (Exception e) {
            // Any exception, such as a null uri failing in Uri.parse, is printed and leaves the
            // view's controller unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Decodes encodedImage as a JPEG of length bytes, using the bitmap config and colour space
     * from options. It then applies options' transformation and returns a CloseableStaticBitmap
     * carrying the image's rotation angle and EXIF orientation.
     */
    public CloseableStaticBitmap decodeImage(EncodedImage encodedImage,
                                             int length,
                                             QualityInfo qualityInfo,
                                             ImageDecodeOptions options) {
        final CloseableReference<Bitmap> bitmapReference =
                ImagePipelineFactory.
                        getInstance().getPlatformDecoder()
                        .decodeJPEGFromEncodedImageWithColorSpace(encodedImage, options.bitmapConfig, null, length, options.colorSpace);
        try {
            applyTransformation(options.bitmapTransformation, bitmapReference);
            return new CloseableStaticBitmap(bitmapReference, qualityInfo, encodedImage.getRotationAngle(), encodedImage.getExifOrientation());
        } finally {
            // Closing the local reference in finally releases this method's hold on the bitmap,
            // whether the return succeeds or an exception is thrown.
            bitmapReference.close();
        }
    }
}
