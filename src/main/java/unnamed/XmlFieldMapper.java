package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 映射 Java Class 与 XML 结构. 这个类的设计思路为:
 * 1. 扫描所有的字段
 * 2. 根据是否有注解生成 XML 标签与Java字段对应类型的映射
 * 3. 建立 XML 标签到 Java 字段的映射
 */
public final class XmlFieldMapper {

    String rootName;
    // XML 标签到 Java 字段的映射
    Map nameToField;
    // Java 字段到 Java 字段类型的映射
    Map fieldTypes;
    // List类型对应的List中Java类型
    Map listElementClasses;
    // XML 属性到 Java 字段的映射
    Map attrToField;

    public XmlFieldMapper() {
        nameToField = new HashMap();
        fieldTypes = new HashMap();
        listElementClasses = new HashMap();
        attrToField = new HashMap();
    }

    /**
     * Fills the four maps from the fields declared on clazz. The root tag is the XmlRoot value, or
     * the simple class name if there is none. The maps are only ever added to, so scanning a second
     * class mixes its entries with the first.
     */
    public final void scanClass(Class clazz) {
        XmlRoot xmlRoot = (XmlRoot) clazz.getAnnotation(XmlRoot.class);
        if (xmlRoot != null) {
            rootName = xmlRoot.value();
        } else {
            rootName = clazz.getSimpleName();
        }

        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            // Each type is keyed by the Java field name, even when SerializedName gives the field
            // a different XML tag.
            fieldTypes.put(field.getName(), field.getType());

            Annotation[] annotations = field.getAnnotations();

            // A field with no annotations uses its own name as its XML tag.
            if (annotations.length == 0) {
                nameToField.put(field.getName(), field.getName());
                continue;
            }

            // The XML tag is the SerializedName value, or the field name if there is none.
            SerializedName tagName = field.getAnnotation(SerializedName.class);
            String tmpName = tagName != null ? tagName.value() : field.getName();
            for (Annotation annotation : annotations) {
                if (annotation.annotationType() == SerializedName.class) {
                    SerializedName serializedName = field.getAnnotation
                            (SerializedName.class);
                    tmpName = serializedName.value();
                    nameToField.put(tmpName, field.getName());

                } else if (annotation.annotationType() == ListElementClass
                        .class) {
                    ListElementClass listElementClass = field.getAnnotation
                            (ListElementClass.class);
                    // Keyed by the field's XML tag. The type stored under that tag becomes
                    // List.class.
                    nameToField.put(tmpName, field.getName());
                    listElementClasses.put(tmpName, listElementClass.value());
                    fieldTypes.put(tmpName, List.class);

                } else if (annotation.annotationType() == XmlAttribute.class) {
                    XmlAttribute attr = field.getAnnotation(XmlAttribute.class);
                    attrToField.put(attr.value(), field.getName());
                }
            }
        }
    }
}
