/*
 * Receives play-action broadcasts, plays the animation whose index equals the "reason" extra, then
 * adds that animation's stat deltas to the stored pet status and saves it. In these files the
 * panel buttons send reasons 1, 2 and 3, and StatusUpdateTask sends 5, 6 and 7.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fentalix.pet.bean.AnimBean;

final class PetActionReceiver extends BroadcastReceiver {

    final PetAnimView host;
    PetStore store;

    PetActionReceiver(PetAnimView host) {
        this.host = host;
        this.store = PetStore.getInstance(host.context);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String actionName = intent.getAction();
        if (Actions.playbarAction.equals(actionName)) {
            Bundle extra = intent.getExtras();

            // 根据不同的触发原因播放不同的动画
            int reason = extra.getInt("reason");
            AnimBean animBean = null;

            // Each case passes the reason straight through as the animation index; for example,
            // reason 3 plays getAnimation(3).
            switch (reason) {
            case 1:
                animBean = host.animManager.getAnimation(1);
                host.playAnimation(animBean);
                break;
            case 2:
                animBean = host.animManager.getAnimation(2);
                host.playAnimation(animBean);
                break;
            case 3:
                animBean = host.animManager.getAnimation(3);
                host.playAnimation(animBean);
                break;
            case 4:
                animBean = host.animManager.getAnimation(4);
                host.playAnimation(animBean);
                break;
            case 5:
                animBean = host.animManager.getAnimation(5);
                host.playAnimation(animBean);
                break;
            case 6:
                animBean = host.animManager.getAnimation(6);
                host.playAnimation(animBean);
                break;
            case 7:
                animBean = host.animManager.getAnimation(7);
                host.playAnimation(animBean);
                break;
            }

            // 修改状态
            PetStats status = store.getStatus();
            status.setHealth(status.getHealth() + animBean.getStrength());
            status.setCleanliness(status.getCleanliness() + animBean.getClean());
            status.setThirst(status.getThirst() + animBean.getDrink());
            status.setWeight(status.getWeight() + animBean.getMoney());
            status.setHappiness(status.getHappiness() + animBean.getMood());
            status.setHunger(status.getHunger() + animBean.getEat());
            store.save();
        }
    }
}
