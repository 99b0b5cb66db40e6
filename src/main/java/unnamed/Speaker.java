package unnamed;

/**
 * 留言管理接口，如何生成和刷新留言
 */
public interface Speaker {

    /**
     * 刷新留言；参数为 true 时立即重新选取
     */
    public void update(boolean reset);

    /**
     * 是否有待取出的留言
     */
    public boolean isReady();

    /**
     * 取出留言并清除就绪状态
     */
    public ChatMsgBean takeMessage();

}
