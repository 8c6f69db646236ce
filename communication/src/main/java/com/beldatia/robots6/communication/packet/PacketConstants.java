/*
 * Holds the JSON key names and type strings shared by the packet classes, so the outgoing packets
 * and the reply parsers agree on one set of field names.
 */
package com.beldatia.robots6.communication.packet;

/**
 * packet global constants
 **/
public class PacketConstants {
    //common fields
    public static final String DS_ID = "dsID";
    /**
     * Key under which Packet.getCmdType is written into every outgoing packet.
     */
    public static final String COMMAND_TYPE = "cmdType";

    // Command Packet fields
    public static final String COMMAND_SEND_TYPE = "command";
    public static final String COMMAND_RECV_TYPE = "cmdEcho";
    public static final String COMMAND_SEND_DATA = "cmdData";
    public static final String COMMAND_RECV_DATA = "cmdReply";

    // Request Packet fields
    public static final String REQUEST_SEND_TYPE = "query";
    public static final String REQUEST_RECV_TYPE = "queryEcho";
    public static final String REQUEST_SEND_DATA = "queryAddr";
    public static final String REQUEST_RECV_DATA = "queryData";
}
