/*
 * Carries one named boolean flag for replies. The fastjson annotations fix its JSON keys as name
 * and value, and Serializable lets it be placed in a reply's data.
 */
package com.beldatia.robots6.proxy.packet;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Coil implements Serializable {
    private static final long serialVersionUID = 1L;

    @JSONField(name="name")
    public String name;
    @JSONField(name="value")
    public boolean value;

    @Override
    public String toString() {
        return "Coil{" +
                "name='" + name + '\'' +
                ", value=" + value +
                '}';
    }
}
