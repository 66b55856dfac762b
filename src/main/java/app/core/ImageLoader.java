/*
 * Passes image loads to Universal Image Loader's shared instance, which ImageLoaderConfig.init
 * must set up before load runs.
 */
package app.core;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads images into views through Universal Image Loader.
 */
public final class ImageLoader {

    private static final ImageLoader loader = new ImageLoader();

    /**
     * Every caller gets the same single instance, whatever context it passes.
     */
    public static ImageLoader with(Context context) {
        return loader;
    }

    public void load(String url, ImageView view) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view);
    }
}
