package com.rentera.frame.tool.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Makes and fills the banner's page views: createImageView builds one, displayImage shows an item
 * of the banner's list in it.
 */
public interface ImageLoaderInterface {
    void displayImage(Context context, Object path, View view);

    View createImageView(Context context);
}
