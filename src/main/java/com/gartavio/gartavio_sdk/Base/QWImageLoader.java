/*
 * Loads images into ImageView widgets through Glide with one shared Context; both displayImage
 * overloads skip the request when the URI is null or empty, so the view keeps whatever it showed
 * before.
 */
package com.gartavio.gartavio_sdk.Base;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Singleton holding the Context used for every Glide request. init must run first; GartavioLib.init
 * does this.
 */
public class QWImageLoader {

    public Context mcontext;

    public static QWImageLoader qwImageLoader;
    public static QWImageLoader getInstance(){
        if(null == qwImageLoader){
            qwImageLoader = new QWImageLoader();
        }
        return qwImageLoader;
    }

    public void init(Context context) {
        mcontext = context;
    }

    /**
     * errorImage is a drawable resource id that Glide shows in place of the image when loading
     * fails.
     */
    public void displayImage(String uri, int errorImage, ImageView imageView) {
        if (uri != null && !uri.equals("")) {
            Glide.with(mcontext)
                    .load(uri)
                    .error(errorImage)
                    .into(imageView);
        }
    }
    public void displayImage(String uri, ImageView imageView) {
        if (uri != null && !uri.equals("")) {
            Glide.with(mcontext)
                    .load(uri)
                    .into(imageView);
        }
    }
}
