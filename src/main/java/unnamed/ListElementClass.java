/*
 * Kept at runtime so the XML reader knows each list item's class.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标记 List 字段中元素的类型
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ListElementClass {
    Class value();
}
