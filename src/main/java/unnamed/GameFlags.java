package unnamed;

/**
 * 全局状态标志
 */
public final class GameFlags {

    /** 当前宠物是否被隐藏 */
    public static boolean hidden;

    /**
     * 宠物是否显示
     */
    public static boolean shown;

    /**
     * X偏移
     */
    public static int offsetX;

    /**
     * Y偏移
     */
    public static int offsetY;

}
