/*
 * Shows the pet's stats from PetStore in two places: a collapsible panel with weight, level and
 * five full progress bars, and five mini bars. refresh copies each stat and its maximum into both
 * bars of a pair, then shows exactly one of them: the mini bar when the full bar's fraction is at
 * most 0.4, otherwise the full bar. The constructor registers StatusReceiver, which posts refresh
 * through the handler, and starts StatusUpdateTask, which ticks the stats every 10 seconds.
 */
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

    private TextView weightView;
    private TextView levelView;
    private TextProgressBar foodBar;
    private TextProgressBar thirstBar;
    private TextProgressBar cleanlinessBar;
    private TextProgressBar healthBar;
    private TextProgressBar moodBar;

    // 底条信息控件
    private TextProgressBar foodMiniBar;
    private TextProgressBar thirstMiniBar;
    private TextProgressBar cleanlinessMiniBar;
    private TextProgressBar healthMiniBar;
    private TextProgressBar moodMiniBar;

    /**
     * Used by onStatusBarClick for logging and by StatusUpdateTask to send its broadcasts.
     */
    Context context;
    /**
     * Set in the constructor, then read by refresh and by StatusUpdateTask through host.store.
     */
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
        // A refresh posted by the receiver runs on this thread's Looper only after the constructor
        // returns, so the fields assigned below are set before refresh can read them.
        context.registerReceiver(new StatusReceiver(this), filter);

        // 获取宠物当前状态
        this.context = context;
        // Must be assigned before StatusUpdateTask is built below, because that task's constructor
        // reads host.store.
        this.store = PetStore.getInstance(context);

        panel = view.findViewById(R.id.panel);
        weightView = view.findViewById(R.id.tv_count);
        levelView = view.findViewById(R.id.tv_level);

        // 获取各个进度条控件
        foodBar = view.findViewById(R.id.pb);
        thirstBar = view.findViewById(R.id.bathBar);
        cleanlinessBar = view.findViewById(R.id.pb3);
        healthBar = view.findViewById(R.id.pb4);
        moodBar = view.findViewById(R.id.pb5);

        // 获取各个小进度条控件
        foodMiniBar = view.findViewById(R.id.pb_min);
        thirstMiniBar = view.findViewById(R.id.bathBar_min);
        cleanlinessMiniBar = view.findViewById(R.id.pb3_min);
        healthMiniBar = view.findViewById(R.id.pb4_min);
        moodMiniBar = view.findViewById(R.id.pb5_min);

        // 启动时钟
        Thread thread = new Thread(new StatusUpdateTask(this));
        thread.setName("StatusBarUpdate");
        thread.start();
    }

    public final void refresh() {
        PetStats status = store.getStatus();
        // Weight and level are shown as plain numbers; only the five stats get bars.
        weightView.setText(String.valueOf(status.getWeight()));
        levelView.setText(String.valueOf(status.getLevel()));

        foodBar.setMax(status.maxHunger());
        foodBar.setProgress(status.getHunger());
        thirstBar.setMax(status.maxThirst());
        thirstBar.setProgress(status.getThirst());
        cleanlinessBar.setMax(status.maxCleanliness());
        cleanlinessBar.setProgress(status.getCleanliness());
        healthBar.setMax(status.maxHealth());
        healthBar.setProgress(status.getHealth());
        moodBar.setMax(status.maxHappiness());
        moodBar.setProgress(status.getHappiness());

        foodMiniBar.setMax(status.maxHunger());
        foodMiniBar.setProgress(status.getHunger());
        thirstMiniBar.setMax(status.maxThirst());
        thirstMiniBar.setProgress(status.getThirst());
        cleanlinessMiniBar.setMax(status.maxCleanliness());
        cleanlinessMiniBar.setProgress(status.getCleanliness());
        healthMiniBar.setMax(status.maxHealth());
        healthMiniBar.setProgress(status.getHealth());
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

        // Each pair is decided only by its own full bar's fraction; the mini bar's value is never
        // read.
        if (thirstBar.getProgressFraction() <= 0.4f) {
            thirstBar.setVisibility(View.GONE);
            thirstMiniBar.setVisibility(View.VISIBLE);
        } else {
            thirstBar.setVisibility(View.VISIBLE);
            thirstMiniBar.setVisibility(View.GONE);
        }

        if (cleanlinessBar.getProgressFraction() <= 0.4f) {
            cleanlinessBar.setVisibility(View.GONE);
            cleanlinessMiniBar.setVisibility(View.VISIBLE);
        } else {
            cleanlinessBar.setVisibility(View.VISIBLE);
            cleanlinessMiniBar.setVisibility(View.GONE);
        }

        if (healthBar.getProgressFraction() <= 0.4f) {
            healthBar.setVisibility(View.GONE);
            healthMiniBar.setVisibility(View.VISIBLE);
        } else {
            healthBar.setVisibility(View.VISIBLE);
            healthMiniBar.setVisibility(View.GONE);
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
        // Logged before the toggle, so every click is recorded whether the panel opens or closes.
        ActivityLifecycleHelper.logEvent(context, "statebar_click");
        panel.toggle();
    }
}
