package unnamed;

/**
 * 广播组件交互动作名
 */
public final class Actions {

    /**
     * 启动宠物系统的动作名
     */
    public static String startPetAction = "start_pet";

    /**
     * 宠物属性变化
     */
    public static String statusChangeAction = "status_change";

    /**
     * 开启宠物
     */
    public static String petSwitchOnAction = "pet_switch_on";

    /**
     * 关闭宠物
     */
    public static String petSwitchOffAction = "pet_switch_off";

    /** 开关系统动作 */
    public static String petSwitchAction = "pet_switch";

    /**
     * 播放动作
     */
    public static String playbarAction = "playbar_action";

}
