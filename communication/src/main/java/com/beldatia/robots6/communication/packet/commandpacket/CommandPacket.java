/*
 * Outgoing command packet. fastjson writes dsID and the command content; the content goes through
 * CommandContentSerializer as a flat string array under the cmdData key. getCmdType supplies the
 * command type string for the cmdType key.
 */
package com.beldatia.robots6.communication.packet.commandpacket;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.beldatia.robots6.communication.packet.PacketConstants;
import com.beldatia.robots6.communication.packet.SendPacket;
import com.beldatia.robots6.utils.CommunicationConstants;

/**
 * Command Packet
 **/
public class CommandPacket implements SendPacket {

    @JSONField(name = PacketConstants.DS_ID)
    public String dsID;

    @JSONField(name = PacketConstants.COMMAND_SEND_DATA, serializeUsing = CommandContent.CommandContentSerializer.class)
    public CommandContent data;

    public CommandPacket() {
        // Each packet starts with the default remote name as its dsID. Callers may overwrite the
        // public field afterwards.
        this.dsID = CommunicationConstants.STR_REMOTE_NAME; // Default Name
    }

    public CommandPacket setCommandContent(CommandContent commandContent) {
        this.data = commandContent;
        return this;
    }

    @Override
    public String getCmdType() {
        return PacketConstants.COMMAND_SEND_TYPE;
    }

    /**
     * toJson() passes false and uses the compact form, which keeps the whole packet on a single
     * line.
     */
    public String toJson(boolean isPrettyFormat) {
        return JSON.toJSONString(this, isPrettyFormat);
    }

    @Override
    public String toJson() {
        return this.toJson(false);
    }
}
