/*
 * Writes one TextProgressBar's height into a value shared by all bars; once that value is non-zero
 * it is not overwritten, while a measured height of 0 leaves it open for a later layout.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.fentalix.expand.view.TextProgressBar;

public final class BarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final TextProgressBar progressBar;

    public BarLayoutListener(TextProgressBar bar) {
        progressBar = bar;
    }

    /**
     * 首次布局时记录进度条控件的高度
     */
    @Override
    public final void onGlobalLayout() {
        if (TextProgressBar.getSharedValue() == 0) {
            TextProgressBar.setSharedValue(progressBar.getHeight());
        }
    }
}
