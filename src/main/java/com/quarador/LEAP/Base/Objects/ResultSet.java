package com.quarador.LEAP.Base.Objects;

/**
 * The properties of an EntityBean as a result set: one metadata entry per property.
 */
public class ResultSet {
    private final ResultSetMetaData[] metaData;

    public ResultSet(ResultSetMetaData[] metaData) {
        this.metaData = metaData;
    }

    public ResultSetMetaData[] getMetaData() {
        return metaData;
    }
}
