/*
 * Query item for the software version. The reply is stored as a String; null stays null and any
 * other type throws ClassCastException.
 */
package com.beldatia.robots6.communication.packet.requestpacket.address;

import com.beldatia.robots6.communication.packet.requestpacket.RequestContent;

/**
 * 查询软件版本号
 *
 * @property {@link #name}软件版本号查询项名：version；
 */
public class Version implements RequestContent {
    public final RequestConstants name = RequestConstants.VERSION;
    private String value;

    @Override
    public void setValue(Object object) {
        this.value = (String) object;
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
