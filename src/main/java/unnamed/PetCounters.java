package unnamed;

/**
 * 宠物点击信息
 */
public final class PetCounters {

    /**
     * 点击次数
     */
    public static int clickCount;

    /**
     * 拖动次数
     */
    public static int dragCount;

    /**
     * 长按次数
     */
    public static int touchCount;

}
