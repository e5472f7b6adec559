package com.quarador.LEAP.Base.Objects;

/**
 * Where an uploaded file lies on the server: its name, the stored path and its size.
 */
public class UploadURI {
    private String name;
    private String nameedPath;
    private long size;

    public String getName() {
        return name;
    }

    public String getNameedPath() {
        return nameedPath;
    }

    public long getSize() {
        return size;
    }
}
