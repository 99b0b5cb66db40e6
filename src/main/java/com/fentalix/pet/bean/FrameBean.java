/*
 * Holds one animation frame read from XML: the path attribute names an asset image and the
 * duration attribute gives how many milliseconds that frame stays on screen.
 */
package com.fentalix.pet.bean;

import unnamed.XmlAttribute;
import unnamed.XmlRoot;

/**
 * One animation frame: an asset image and how long it shows.
 */
@XmlRoot(value = "frame")
public class FrameBean {
    @XmlAttribute(value = "path")
    private String path;
    @XmlAttribute(value = "duration")
    private long duration;

    public final String getPath() {
        return this.path;
    }

    public final long getDuration() {
        return this.duration;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * PetAnimView narrows this value to int when it adds the frame, so it must stay within int
     * range.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }
}
