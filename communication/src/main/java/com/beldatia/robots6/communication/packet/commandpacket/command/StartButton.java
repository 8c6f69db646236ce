/*
 * Command without arguments. It serializes to a one-element array holding only the START_BUTTON
 * name, and status records the device's reply after parsing.
 */
package com.beldatia.robots6.communication.packet.commandpacket.command;

import com.beldatia.robots6.communication.packet.commandpacket.CommandContent;
import com.beldatia.robots6.communication.packet.commandpacket.command.constants.CommandConstants;
import com.beldatia.robots6.communication.packet.commandpacket.command.constants.ReplyStatus;

import java.util.Optional;

/**
 * Start Button command
 **/
public class StartButton implements CommandContent {
    private final CommandConstants name = CommandConstants.START_BUTTON;
    /**
     * Stays UNKNOWN until CommandRecvPacket.parseData sets it from the first element of the reply.
     */
    private ReplyStatus status = ReplyStatus.UNKNOWN;

    @Override
    public CommandConstants getName() {
        return name;
    }

    @Override
    public Optional<String[]> getValue() {
        return Optional.empty();
    }

    /**
     * false lets the serializer accept the empty getValue, so the command needs no setup before
     * sending.
     */
    @Override
    public boolean hasValue() {
        return false;
    }

    @Override
    public void setStatus(ReplyStatus status) {
        this.status = status;
    }

    @Override
    public ReplyStatus getStatus() {
        return status;
    }
}
