/*
 * Builds objects from XML by reflection. parse scans the target class with XmlFieldMapper,
 * instantiates it and walks the pull parser's events. The root tag's attributes and each tag
 * mapped to a field are written through setters named "set" plus the capitalised field name.
 * readElement converts a tag's trimmed text to String, int, boolean or long, and hands List fields
 * to readList. readList builds one object for each element-root tag until it reaches the owning
 * field's end tag. All readers share one parser, so each one moves the cursor for its caller.
 */
package unnamed;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 通过类的注解来标记对应节点与字段的数据类型.
 * 
 * 对于容器，则在标记相应的List记录元素的类型List<ELEMENT>
 * 
 * 反序列化
 */
public final class XmlDeserializer {

    private XmlFieldMapper fieldMapper;
    /**
     * parse resets this parser's input, so calls on one deserializer must not overlap.
     */
    private XmlPullParser parser;

    public XmlDeserializer() {
        fieldMapper = new XmlFieldMapper();
        parser = Xml.newPullParser();
    }

    /**
     * Called with the parser on the list field's start tag. The element class comes from the
     * owner's listElementClasses under that tag, and a fresh mapper scans it. Each element-root
     * start tag creates a new object and reads its attributes, and tags mapped to element fields
     * fill that object. Each element-root end tag adds the object to the list. Returns the list at
     * the owner's end tag, or null if the document ends first.
     */
    private Object readList(Class outElementClazz, String ownerFieldName, 
            XmlFieldMapper ownerMapper) throws IOException, 
            IllegalAccessException, InstantiationException, 
            NoSuchMethodException, InvocationTargetException, 
            XmlPullParserException {

        XmlFieldMapper mapper = new XmlFieldMapper();
        Object parentList = null;
        Object object = null;
        Class cls = null;

        // Example: for <frames><frame a="1"/><frame a="2"/></frames>, where the element class's
        // root is "frame", two objects are built and added, and the list is returned at </frames>.
        if (outElementClazz == List.class) {
            // 如果是List类型则需要获取相应的元素类型
            cls = (Class) ownerMapper.listElementClasses.get(ownerFieldName);
            mapper.scanClass(cls);
            parentList = ArrayList.class.newInstance();
        }

        int eventType = parser.next();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
            case XmlPullParser.START_TAG:
                String tagName = parser.getName();
                if (tagName.equals(mapper.rootName)) {
                    object = cls.newInstance();
                    readAttributes(object, mapper);
                }

                if (mapper.nameToField.get(tagName) != null) {
                    readElement(object, tagName,
                            (Class) mapper.fieldTypes.get(mapper.nameToField.get(tagName)),
                            mapper);
                }
                
                break;

            case XmlPullParser.END_TAG:
                tagName = parser.getName();
                if (tagName.equals(mapper.rootName)) {
                    if (outElementClazz == List.class) {
                        ((List) parentList).add(object);
                    }

                    object = null;
                }

                // Checked after the element-root check, so an element whose root tag equals the
                // field tag is still added before returning.
                if (tagName.equals(ownerFieldName)) {
                    return parentList;
                }
                
            default:
            }

            eventType = parser.next();
        }

        return null;
    }
    
    /**
     * 获取一个字段名的setter名
     */
    private static String toSetterName(String fieldName) {
        // 生成setter名
        char[] charArray = fieldName.toCharArray();
        if (charArray[0] >= 'a' && charArray[0] <= 'z') {
            charArray[0] -= 32;
        }

        String methodName = "set" + String.valueOf(charArray);
        return methodName;
    }

    /**
     * 读取当前标签的文本内容并去除首尾空白
     */
    private static String readText(XmlPullParser parser) throws IOException,
        XmlPullParserException {

        // nextText needs the parser on a START_TAG and normally leaves it on the matching END_TAG;
        // nextTag runs only if it did not. For example, <path> a.png </path> yields "a.png".
        String text = parser.nextText();
        if (parser.getEventType() != XmlPullParser.END_TAG) {
            parser.nextTag();
        }

        return text.trim();
    }
    
    /**
     * 从XML中读取标签的属性至对象
     */
    private void readAttributes(Object object, XmlFieldMapper mapper)
            throws IllegalAccessException, NoSuchMethodException, 
            InvocationTargetException {

        // Attributes missing from attrToField are skipped. Values are converted by field type: an
        // attribute duration="120" on an int field calls setDuration with Integer 120, which
        // reflection unboxes. Boolean.valueOf gives true only for "true", ignoring case.
        // getDeclaredMethod sees only setters declared on the object's own class, not inherited
        // ones.
        int attrCount = parser.getAttributeCount();
        if (attrCount == 0) {
            return;
        }
        // 遍历属性
        for (int index = 0; index < attrCount; ++index) {
            String attrName = parser.getAttributeName(index);
            String fieldName = (String) mapper.attrToField.get(attrName);

            if (fieldName != null) {
                Class fieldClazz = (Class) mapper.fieldTypes.get(fieldName);
                String methodName = toSetterName(fieldName);
                String attrValue = parser.getAttributeValue(index);
                Object result = null;
                if (fieldClazz == String.class) {
                    result = attrValue;
                } else if (fieldClazz == int.class) {
                    result = Integer.valueOf(attrValue);
                } else if (fieldClazz == boolean.class) {
                    result = Boolean.valueOf(attrValue);
                } else if (fieldClazz == long.class) {
                    result = Long.valueOf(attrValue);
                }

                Method setterMethod = object.getClass()
                        .getDeclaredMethod(methodName, fieldClazz);
                setterMethod.invoke(object, result);
            }
        }
    }

    private void readElement(Object object, String elementName,
            Class fieldClass, XmlFieldMapper mapper) throws IOException,
            IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException,
            XmlPullParserException {

        Object result = null;

        // A non-numeric int or long text throws NumberFormatException, a subclass of
        // IllegalArgumentException, so parse prints it and returns the partly filled object.
        if (fieldClass == String.class) {
            result = readText(parser);
        } else if (fieldClass == int.class) {
            result = Integer.parseInt(readText(parser));
        } else if (fieldClass == boolean.class) {
            result = Boolean.parseBoolean(readText(parser));
        } else if (fieldClass == long.class) {
            result = Long.parseLong(readText(parser));
        } else if (fieldClass == List.class) {
            result = readList(fieldClass, elementName, mapper);
        } else if (fieldClass == Map.class) {
            result = readList(fieldClass, elementName, mapper);
        }

        // The setter is looked up with the declared field class, so a List field needs a set
        // method that takes List.
        String fieldName = (String) mapper.nameToField.get(elementName);
        String methodName = toSetterName(fieldName);
        Method setterMethod = object.getClass().getDeclaredMethod(methodName,
                fieldClass);
        setterMethod.invoke(object, result);
    }

    /**
     * Scans outType, builds it with its no-arg constructor, and fills one field for each mapped
     * start tag. Checked errors are printed and the partly filled object is still returned. The
     * stream is always closed. Each call starts a fresh fieldMapper.
     */
    public final Object parse(InputStream in, Class outType) {
        Object resultObj = null;

        try {
            // A new mapper for each call keeps an earlier class's entries out, because scanClass
            // only adds to its maps.
            fieldMapper = new XmlFieldMapper();
            fieldMapper.scanClass(outType);
            resultObj = outType.newInstance();

            parser.setInput(in, "utf-8");
            // Parsing starts on START_DOCUMENT, whose getName is null; that event matches no case,
            // so the null name is never used.
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {

                String elementName = parser.getName();
                switch (eventType) {
                case XmlPullParser.START_TAG:
                    // The root element's attributes go into the result object itself.
                    if (elementName.equals(fieldMapper.rootName)) {
                        readAttributes(resultObj, fieldMapper);
                    }
                    if (fieldMapper.nameToField.get(elementName) == null) {
                        break;
                    }

                    // readAttributes reads the current tag, so attributes of a field tag that
                    // match attrToField are also set on resultObj.
                    readAttributes(resultObj, fieldMapper);
                    readElement(resultObj, elementName,
                            (Class) fieldMapper.fieldTypes.get(
                                    fieldMapper.nameToField.get(elementName)),
                            fieldMapper);
                    break;

                default:
                }

                eventType = parser.next();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Null only if scanning or instantiation failed before resultObj was assigned.
        return resultObj;
    }
}
