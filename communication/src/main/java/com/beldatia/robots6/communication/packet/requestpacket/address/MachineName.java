/*
 * Query item for the control system's name. The reply value is stored as a String; null stays
 * null, and a value of any other type throws ClassCastException.
 */
package com.beldatia.robots6.communication.packet.requestpacket.address;

import com.beldatia.robots6.communication.packet.requestpacket.RequestContent;

/**
 * 查询工控系统名称
 *
 * @property {@link #name}工控系统名称查询项名：machineName；
 */
public class MachineName implements RequestContent {
    public final RequestConstants name = RequestConstants.MACHINE_NAME;
    private String value;

    @Override
    public void setValue(Object value) {
        this.value = (String) value;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public String getName() {
        return name.value();
    }
}
