package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.fentalix.pet.R;
import com.fentalix.pet.bean.AnimBean;
import com.fentalix.pet.bean.FrameBean;

import java.util.List;

/**
 * 宠物动画播放的View
 */
public final class PetAnimView {

    public View view;
    ImageView image;

    PetAnimManager animManager;
    BitmapCache bitmapCache;

    Context context;

    /**
     * All instances share one PetAnimManager, created on first use. Animation 0 is the default
     * and plays after the first layout. A receiver for play actions is registered on context.
     */
    public PetAnimView(Context context) {
        ActivityLifecycleHelper.checkContext(context);
        this.context = context;

        if (PetAnimManager.instance == null) {
            PetAnimManager.instance = new PetAnimManager(context);
        }
        this.animManager = PetAnimManager.instance;
        this.bitmapCache = new BitmapCache(context);

        view = View.inflate(context, R.layout.module_pet_view, null);
        image = view.findViewById(R.id.image);

        // 布局完成后播放默认动画
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new LayoutListener(this));

        // 注册事件触发器
        IntentFilter filter = new IntentFilter(Actions.playbarAction);
        context.registerReceiver(new PetActionReceiver(this), filter);
    }

    /**
     * 播放动画; 非循环的动画播放完后回到默认动画
     */
    void playAnimation(AnimBean animBean) {
        List<FrameBean> frames = animBean.getFrames();
        AnimationDrawable drawable = new AnimationDrawable();
        drawable.setOneShot(animBean.isOneShot());

        for (FrameBean frameBean : frames) {
            String path = frameBean.getPath();

            // Each frame path is decoded once and kept in bitmapCache, so replaying an animation
            // reuses its bitmaps.
            if (bitmapCache.get(path) == null) {
                Bitmap bitmap = BitmapUtil.decodeStream(
                        FrameLoader.openAsset(context, path));
                if (bitmapCache.cache.get(path) == null) {
                    bitmapCache.cache.put(path, bitmap);
                }
            }

            drawable.addFrame(
                    new BitmapDrawable(bitmapCache.get(path)),
                    (int) frameBean.getDuration());
        }

        // The default animation always loops, whatever its own setting says.
        if (animBean == animManager.getAnimation(0)) {
            drawable.setOneShot(false);

        } else if (animBean.isOneShot()) {
            // A one-shot non-default animation is given PlayAnimTask and its total duration, so the
            // default returns after it. Every other animation goes straight to AnimTask and loops.
            long duration = animBean.getDuration();
            image.post(new DelayedAnimTask(image, drawable,
                    new PlayAnimTask(this), duration));
            return;
        }

        image.post(new AnimTask(image, drawable));
    }
}
