package com.beldatia.robots6.communication.packet;

/**
 * Response Packet from remote device
 **/
public interface RecvPacket {

    /**
     * Method to parse data from RecvPacket and raw data from SendPacket
     *
     * @param sendPacket SendPacket
     * @return true if success to parse, otherwise false
     */
    boolean parseData(SendPacket sendPacket);

    /**
     * Type of this reply, e.g. "cmdEcho" for command replies.
     */
    String getCmdType();

}
