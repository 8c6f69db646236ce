package com.beldatia.robots6.communication.packet.requestpacket.address;

import com.beldatia.robots6.communication.packet.requestpacket.RequestContent;

/**
 * 查询当前扭力
 *
 * @property {@link #name}当前扭力查询项名：curTorque；
 */
public class CurrentTorque implements RequestContent {
    public final RequestConstants name = RequestConstants.CUR_TORQUE;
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
