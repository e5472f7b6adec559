package com.quarador.LEAP.Base.Objects;

/**
 * Describes one property of an EntityBean.
 */
public class ResultSetMetaData {
    private final String name;

    public ResultSetMetaData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
