package com.beldatia.robots6.communication.packet;

/**
 * A packet send to remote device, needed to serialize to Json string.
 **/
public interface SendPacket extends Packet {

    /**
     * The result is sent followed by a newline, so it must fit on one line. Compact output keeps
     * it so.
     */
    String toJson();

}
