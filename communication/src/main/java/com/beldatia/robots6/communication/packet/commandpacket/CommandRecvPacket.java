package com.beldatia.robots6.communication.packet.commandpacket;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.beldatia.robots6.communication.packet.PacketConstants;
import com.beldatia.robots6.communication.packet.RecvPacket;
import com.beldatia.robots6.communication.packet.SendPacket;
import com.beldatia.robots6.communication.packet.commandpacket.command.constants.ReplyStatus;

import java.util.LinkedList;

/**
 * CommandRecv Packet
 **/
public class CommandRecvPacket implements RecvPacket {
    /**
     * Not read from or written to JSON. parseData sets it to the content of the sent command.
     */
    @JSONField(serialize = false, deserialize = false)
    public CommandContent data;
    /**
     * Reply array read from "cmdReply". Element 0 is parsed as the status.
     */
    @JSONField(name = PacketConstants.COMMAND_RECV_DATA)
    public LinkedList<String> rawData = new LinkedList<>();

    @Override
    public String getCmdType() {
        return PacketConstants.COMMAND_RECV_TYPE;
    }

    /**
     * Writes the parsed status into the sent command's own content object, so the caller reads the
     * outcome there. Returns false only when the packet is not a CommandPacket.
     */
    @Override
    public boolean parseData(SendPacket sendPacket) {
        // When sendPacket is not CommandPacket, return false;

        if (sendPacket instanceof CommandPacket) {
            CommandPacket commandPacket = ((CommandPacket) sendPacket);
            // Parse status, which is the first element of rawData except null judgement.
            if (commandPacket.data != null) {
                // Set the reply status of SendPacket
                this.data = commandPacket.data;
                // This is the same instance the caller attached to the CommandPacket, not a copy.
                this.data.setStatus(ReplyStatus.parse(this.rawData.get(0)));
            }

            // Returns true even when the sent packet has no content; data then stays null.
            return true;
        }

        return false;
    }

    /**
     * 解析 RecvData 包
     *
     * @param json the Json String to parse
     * @return CommandRecvPacket parsed from the Json String
     */
    public static CommandRecvPacket fromJson(String json, CommandPacket commandPacket) {
        // Only the cmdReply field is bound here; data is excluded from parsing.
        CommandRecvPacket commandRecvPacket = JSON.parseObject(json, CommandRecvPacket.class);

        // The result is not checked, because the argument is always a CommandPacket.
        commandRecvPacket.parseData(commandPacket);

        return commandRecvPacket;
    }

    public String toJson() {
        return this.toJson(false);
    }

    public String toJson(boolean isPrettyFormat) {
        return JSON.toJSONString(this, isPrettyFormat);
    }
}
