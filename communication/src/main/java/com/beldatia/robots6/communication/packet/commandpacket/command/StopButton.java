/*
 * Describes the stop-button command, which carries no value, so hasValue is false and getValue is
 * empty. The reply status starts as UNKNOWN and holds whatever setStatus last stored, so a reply
 * handler can record the outcome on the same object that was sent.
 */
package com.beldatia.robots6.communication.packet.commandpacket.command;

import com.beldatia.robots6.communication.packet.commandpacket.CommandContent;
import com.beldatia.robots6.communication.packet.commandpacket.command.constants.CommandConstants;
import com.beldatia.robots6.communication.packet.commandpacket.command.constants.ReplyStatus;

import java.util.Optional;

public class StopButton implements CommandContent {
    private final CommandConstants name = CommandConstants.STOP_BUTTON;
    private ReplyStatus status = ReplyStatus.UNKNOWN;

    public StopButton() {
    }

    @Override
    public CommandConstants getName() {
        return name;
    }

    @Override
    public boolean hasValue() {
        return false;
    }

    @Override
    public Optional<String[]> getValue() {
        return Optional.empty();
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
