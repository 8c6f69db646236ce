/*
 * Describes the switch-mold command, whose single value is the target mold name. A caller fills it
 * through setValue, which returns this for chaining, and a reply handler later records the outcome
 * with setStatus; status is UNKNOWN until then.
 */
package com.beldatia.robots6.communication.packet.commandpacket.command;

import com.beldatia.robots6.communication.packet.commandpacket.CommandContent;
import com.beldatia.robots6.communication.packet.commandpacket.command.constants.CommandConstants;
import com.beldatia.robots6.communication.packet.commandpacket.command.constants.ReplyStatus;

import java.util.Optional;

public class SwitchMold implements CommandContent {
    private final CommandConstants name = CommandConstants.SWITCH_MOLD;
    private String [] value;
    private ReplyStatus status = ReplyStatus.UNKNOWN;

    public SwitchMold() {
    }

    @Override
    public CommandConstants getName() {
        return name;
    }

    /**
     * Each call replaces the array with a new one-element array, so a later call discards the
     * earlier mold.
     */
    public SwitchMold setValue(String mold) {
        value = new String[1];
        value[0] = mold;
        return this;
    }

    @Override
    public boolean hasValue() {
        return true;
    }

    @Override
    public Optional<String[]> getValue() {
        // hasValue is true even before setValue is called, and then this is empty.
        return Optional.ofNullable(value);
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
