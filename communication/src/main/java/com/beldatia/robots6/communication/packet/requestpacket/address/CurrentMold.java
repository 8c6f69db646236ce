/*
 * Query item for the mold now in use. The reply value is kept as a String; null stays null and any
 * other type throws ClassCastException.
 */
package com.beldatia.robots6.communication.packet.requestpacket.address;

import com.beldatia.robots6.communication.packet.requestpacket.RequestContent;

/**
 * 查询当前模具
 *
 * @property {@link #name}当前模具查询项名：curMold；
 */
public class CurrentMold implements RequestContent {
    public final RequestConstants name = RequestConstants.CUR_MOLD;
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
