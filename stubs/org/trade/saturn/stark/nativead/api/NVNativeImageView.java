// Stand-in for the mediation SDK's image view. No image is downloaded here: it shows the default.
package org.trade.saturn.stark.nativead.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NVNativeImageView extends ImageView {

    public NVNativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(String url, int defaultRes) {
        setImageResource(defaultRes);
    }
}
