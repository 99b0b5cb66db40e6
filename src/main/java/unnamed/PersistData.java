/*
 * Serializable holder for a string tag and a long time value, with plain getters and setters.
 */
package unnamed;

import java.io.Serializable;

public final class PersistData implements Serializable {

    private String tag;
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
