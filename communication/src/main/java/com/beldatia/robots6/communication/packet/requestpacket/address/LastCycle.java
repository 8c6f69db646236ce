package com.beldatia.robots6.communication.packet.requestpacket.address;

import com.beldatia.robots6.communication.packet.requestpacket.RequestContent;

/**
 * 查询上次运行时间
 *
 * @property {@link #name}上次运行时间查询项名：lastCycle；
 */
public class LastCycle implements RequestContent {
    public final RequestConstants name = RequestConstants.LAST_CYCLE;
    private int value;

    @Override
    public void setValue(Object value) {
        // A String is parsed as a decimal int and throws NumberFormatException if it is not
        // numeric. Other values unbox an Integer: null throws NullPointerException, other types
        // throw ClassCastException, and the value is 0 until set.
        if (value instanceof String) {
            this.value = Integer.parseInt((String) value);
        }
        else {
            this.value = (int) value;
        }
    }

    @Override
    public Integer getValue() {
        return this.value;
    }

    @Override
    public String getName() {
        return name.value();
    }
}
