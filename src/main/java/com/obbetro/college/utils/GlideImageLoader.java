/*
 * Loads images with Glide for the image picker and banner loader interfaces: local file paths tied
 * to an Activity, and any Glide-loadable source tied to a Context. Every load uses one shared
 * RequestOptions with center crop, a colour placeholder and full disk caching. Loads run only on
 * the main thread, and any exception is caught and dropped.
 */
package com.obbetro.college.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.obbetro.college.R;
import com.lzy.imagepicker.loader.ImageLoader;
import com.youth.banner.loader.ImageLoaderInterface;

import java.io.File;

public class GlideImageLoader implements ImageLoader,
        ImageLoaderInterface {


    /**
     * Shared by all three load methods and created once per loader instance.
     */
    RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.color.cl_f6f6f6)
            .diskCacheStrategy(DiskCacheStrategy.ALL);



    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        try {
            // Off the main thread the load is skipped, not posted. It is also skipped for a null,
            // finishing or destroyed activity, because Glide.with fails on such an activity.
            if(Util.isOnMainThread()){
                if(!isDestroy(activity)){
                    Glide.with(activity)                             //配置上下文
                            .load(Uri.fromFile(new File(path)))      //设置图片路径
                            .apply(options)
                            .into(imageView);
                }
            }
        } catch (Exception e) {

        }
    }
    /**
     * Same as displayImage above; width and height are ignored in both.
     */
    @Override public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        try {
            if(Util.isOnMainThread()){
                if(!isDestroy(activity))
                {
                    Glide.with(activity)                             //配置上下文
                            .load(Uri.fromFile(new File(path)))      //设置图片路径
                            .apply(options)
                            .into(imageView);
                }

            }
        } catch (Exception e) {
        }
    }
    @Override
    public void clearMemoryCache() {
    }

    /**
     * Banner entry point: path goes to Glide as is, so it may be any source Glide accepts. The
     * view must be an ImageView, or the cast throws and the catch hides it.
     */
    @Override
    public void displayImage(Context context, Object path, View imageView) {
        try {
            if(Util.isOnMainThread() && context!=null){

                Glide.with(context)
                        .load(path)
                        .apply(options)
                        .into((ImageView) imageView);

            }
        }catch (Exception e){

        }

    }

    /**
     * Returns null, so no custom view is supplied.
     */
    @Override
    public View createImageView(Context context) {
        return null;
    }

    /**
     * The JELLY_BEAN_MR1 check guards isDestroyed, which older API levels lack. A null activity
     * counts as destroyed.
     */
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }
}
