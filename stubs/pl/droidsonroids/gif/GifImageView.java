// Stand-in for android-gif-drawable's GifImageView: the served library's native decoder is built only for
// Android devices and cannot load here. An ImageView that shows the drawable (a GIF's first frame).
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
