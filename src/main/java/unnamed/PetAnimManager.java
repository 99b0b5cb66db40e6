/*
 * Loads eight animation configs from XML files under xml/config in the assets at construction and
 * keeps them in a map keyed by action number, so getAnimation is a plain lookup afterwards. The
 * keys are 0 nor, 1 eat, 2 bathe, 3 cure, 4 hunger, 5 sick, 6 thirsty and 7 death.
 */
package unnamed;

import android.content.Context;

import com.fentalix.pet.bean.AnimBean;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class PetAnimManager {

    public static PetAnimManager instance;

    /**
     * 动画配置 xml 文件所在的 assets 目录
     */
    private final String directory = "xml" + File.separator + "config"
            + File.separator;

    private Map animations;

    public PetAnimManager(Context context) {
        animations = new HashMap();

        InputStream stream;
        AnimBean bean;

        stream = FrameLoader.openAsset(context, directory + "nor.xml");
        bean = (AnimBean) XmlBeans.fromXml(stream, AnimBean.class);
        // Keys are autoboxed Integers, so the int argument of getAnimation boxes to a matching
        // key.
        animations.put(0, bean);

        stream = FrameLoader.openAsset(context, directory + "bathe.xml");
        bean = (AnimBean) XmlBeans.fromXml(stream, AnimBean.class);
        animations.put(2, bean);

        stream = FrameLoader.openAsset(context, directory + "cure.xml");
        bean = (AnimBean) XmlBeans.fromXml(stream, AnimBean.class);
        animations.put(3, bean);

        // Load order does not matter; eat is read fourth but stored under key 1.
        stream = FrameLoader.openAsset(context, directory + "eat.xml");
        bean = (AnimBean) XmlBeans.fromXml(stream, AnimBean.class);
        animations.put(1, bean);

        stream = FrameLoader.openAsset(context, directory + "hunger.xml");
        bean = (AnimBean) XmlBeans.fromXml(stream, AnimBean.class);
        animations.put(4, bean);

        stream = FrameLoader.openAsset(context, directory + "sick.xml");
        bean = (AnimBean) XmlBeans.fromXml(stream, AnimBean.class);
        animations.put(5, bean);

        stream = FrameLoader.openAsset(context, directory + "thirsty.xml");
        bean = (AnimBean) XmlBeans.fromXml(stream, AnimBean.class);
        animations.put(6, bean);

        stream = FrameLoader.openAsset(context, directory + "death.xml");
        bean = (AnimBean) XmlBeans.fromXml(stream, AnimBean.class);
        animations.put(7, bean);
    }

    public final AnimBean getAnimation(int action) {
        // Any action outside 0 to 7 returns null.
        return (AnimBean) animations.get(action);
    }
}
