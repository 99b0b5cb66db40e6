package unnamed;

import java.io.InputStream;

public final class XmlBeans {

    /**
     * A new deserializer for each call.
     */
    public static Object fromXml(InputStream in, Class outType) {
        return new XmlDeserializer().parse(in, outType);
    }
}
