package com.quarador.LEAP.Base.Objects;

import java.util.ArrayList;

/**
 * A list of beans, such as the module and app lists a server hands out.
 */
public class EntityBeanSet extends ArrayList<EntityBean> {

    public int getSize() {
        return size();
    }
}
