package com.beldatia.robots6.communication.packet.requestpacket.address;

import com.alibaba.fastjson.JSON;
import com.beldatia.robots6.communication.packet.requestpacket.RequestContent;

/**
 * 查询系统中的模具列表
 *
 * @property {@link #name}系统中的模具列表查询项名：moldList；
 */
public class MoldList implements RequestContent {
    public final RequestConstants name = RequestConstants.MOLD_LIST;
    private String [] value;

    @Override
    public void setValue(Object value) {
        // The reply's JSON array arrives as its JSON text, e.g. ["A","B"], and is read into the
        // String array. A String array is kept as it is, null clears the value, and any other type
        // throws ClassCastException.
        if (value instanceof String) {
            this.value = JSON.parseObject((String) value, String[].class);
        }
        else {
            this.value = (String[]) value;
        }
    }

    @Override
    public String [] getValue() {
        return this.value;
    }

    @Override
    public String getName() {
        return name.value();
    }

}
