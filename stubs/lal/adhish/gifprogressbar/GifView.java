// Stand-in for the GifProgressBar library's GifView (not served): an ImageView that shows the drawable
// given to setImageResource (a GIF's first frame).
package lal.adhish.gifprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {
    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
