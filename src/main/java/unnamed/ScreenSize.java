package unnamed;

/**
 * 屏幕内容区域的尺寸
 */
public final class ScreenSize {

    /**
     * 内容区域宽度
     */
    public static int contentWidth;

    /**
     * 可见区域高度
     */
    public static int visibleHeight;

    /**
     * 内容区域高度
     */
    public static int contentHeight;

}
