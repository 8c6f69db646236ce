/*
 * Every packet exposes its type string, which fastjson writes under the cmdType key.
 */
package com.beldatia.robots6.communication.packet;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Packet Class
 **/
public interface Packet {

    @JSONField(name = PacketConstants.COMMAND_TYPE)
    String getCmdType();

}
