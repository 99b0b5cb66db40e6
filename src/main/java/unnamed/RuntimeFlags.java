/*
 * A single global boolean flag, false until some code sets it.
 */
package unnamed;

public final class RuntimeFlags {

    public static boolean enabled;

}
