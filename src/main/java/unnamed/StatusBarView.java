package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.fentalix.pet.R;
import com.fentalix.expand.view.TextProgressBar;

import org.miscwidgets.widget.Panel;

public final class StatusBarView {

    // mini宠物状态栏控件
    public View view;

    // 宠物面板
    private Panel panel;

    private TextView countView;
    private TextView levelView;
    private TextProgressBar foodBar;
    private TextProgressBar bathBar;
    private TextProgressBar cureBar;
    private TextProgressBar sleepBar;
    private TextProgressBar moodBar;

    // 底条信息控件
    private TextProgressBar foodMiniBar;
    private TextProgressBar bathMiniBar;
    private TextProgressBar cureMiniBar;
    private TextProgressBar sleepMiniBar;
    private TextProgressBar moodMiniBar;

    Context context;
    PetStore store;

    Handler handler;

    /**
     * The no-arg Handler binds to this thread's Looper, so the constructor must run on a thread
     * that has one. StatusReceiver posts refreshes through this handler, so they run on the thread
     * that created these views. The update thread started at the end loops until it is interrupted
     * and keeps a reference to this view.
     */
    public StatusBarView(Context context) {
        ActivityLifecycleHelper.checkContext(context);
        handler = new Handler();

        // 加载view
        view = View.inflate(context, R.layout.module_pet_status, null);

        // 获取状态更新广播
        IntentFilter filter = new IntentFilter(Actions.statusChangeAction);
        context.registerReceiver(new StatusReceiver(this), filter);

        // 获取宠物当前状态
        this.context = context;
        this.store = PetStore.getInstance(context);

        panel = (Panel) view.findViewById(R.id.panel);
        countView = (TextView) view.findViewById(R.id.tv_count);
        levelView = (TextView) view.findViewById(R.id.tv_level);

        // 获取各个进度条控件
        foodBar  = (TextProgressBar) view.findViewById(R.id.pb);
        bathBar  = (TextProgressBar) view.findViewById(R.id.bathBar);
        cureBar  = (TextProgressBar) view.findViewById(R.id.pb3);
        sleepBar = (TextProgressBar) view.findViewById(R.id.pb4);
        moodBar  = (TextProgressBar) view.findViewById(R.id.pb5);

        // 获取各个小进度条控件
        foodMiniBar  = (TextProgressBar) view.findViewById(R.id.pb_min);
        bathMiniBar  = (TextProgressBar) view.findViewById(R.id.bathBar_min);
        cureMiniBar  = (TextProgressBar) view.findViewById(R.id.pb3_min);
        sleepMiniBar = (TextProgressBar) view.findViewById(R.id.pb4_min);
        moodMiniBar  = (TextProgressBar) view.findViewById(R.id.pb5_min);

        // 启动时钟
        Thread thread = new Thread(new StatusUpdateTask(this));
        thread.setName("StatusBarUpdate");
        thread.start();
    }

    /**
     * Copies the stored status into each full bar and its mini twin, then shows exactly one of
     * each pair. A full bar whose progress fraction is 0.4 or less is hidden and its mini bar
     * shown. Above 0.4 it is the other way round.
     */
    public final void refresh() {
        PetStats status = store.getStatus();
        countView.setText(String.valueOf(status.getWeight()));
        levelView.setText(String.valueOf(status.getLevel()));

        // Max is set before progress because setProgress clamps to the current max. For example, a
        // progress of 8 against an old max of 5 would be stored as 5.
        foodBar.setMax(status.maxHunger());
        foodBar.setProgress(status.getHunger());
        bathBar.setMax(status.maxThirst());
        bathBar.setProgress(status.getThirst());
        cureBar.setMax(status.maxCleanliness());
        cureBar.setProgress(status.getCleanliness());
        sleepBar.setMax(status.maxHealth());
        sleepBar.setProgress(status.getHealth());
        moodBar.setMax(status.maxHappiness());
        moodBar.setProgress(status.getHappiness());

        foodMiniBar.setMax(status.maxHunger());
        foodMiniBar.setProgress(status.getHunger());
        bathMiniBar.setMax(status.maxThirst());
        bathMiniBar.setProgress(status.getThirst());
        cureMiniBar.setMax(status.maxCleanliness());
        cureMiniBar.setProgress(status.getCleanliness());
        sleepMiniBar.setMax(status.maxHealth());
        sleepMiniBar.setProgress(status.getHealth());
        moodMiniBar.setMax(status.maxHappiness());
        moodMiniBar.setProgress(status.getHappiness());

        // 分别显示菜单栏的值和底部的值
        if (foodBar.getProgressFraction() <= 0.4f) {
            foodBar.setVisibility(View.GONE);
            foodMiniBar.setVisibility(View.VISIBLE);
        } else {
            foodBar.setVisibility(View.VISIBLE);
            foodMiniBar.setVisibility(View.GONE);
        }

        if (bathBar.getProgressFraction() <= 0.4f) {
            bathBar.setVisibility(View.GONE);
            bathMiniBar.setVisibility(View.VISIBLE);
        } else {
            bathBar.setVisibility(View.VISIBLE);
            bathMiniBar.setVisibility(View.GONE);
        }

        if (cureBar.getProgressFraction() <= 0.4f) {
            cureBar.setVisibility(View.GONE);
            cureMiniBar.setVisibility(View.VISIBLE);
        } else {
            cureBar.setVisibility(View.VISIBLE);
            cureMiniBar.setVisibility(View.GONE);
        }

        if (sleepBar.getProgressFraction() <= 0.4f) {
            sleepBar.setVisibility(View.GONE);
            sleepMiniBar.setVisibility(View.VISIBLE);
        } else {
            sleepBar.setVisibility(View.VISIBLE);
            sleepMiniBar.setVisibility(View.GONE);
        }

        if (moodBar.getProgressFraction() <= 0.4f) {
            moodBar.setVisibility(View.GONE);
            moodMiniBar.setVisibility(View.VISIBLE);
        } else {
            moodBar.setVisibility(View.VISIBLE);
            moodMiniBar.setVisibility(View.GONE);
        }
    }

    /**
     * 点击状态栏时展开或收起面板
     */
    public final void onStatusBarClick() {
        // The click is logged before the panel changes.
        ActivityLifecycleHelper.logEvent(context, "statebar_click");
        panel.toggle();
    }
}
