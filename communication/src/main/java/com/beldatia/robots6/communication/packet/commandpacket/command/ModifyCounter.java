/*
 * Command with three arguments: a counter ID and two integers stored as strings. For example,
 * setValue("c1", 5, 10) gives value {"c1","5","10"}, which is serialized after the MODIFY_COUNTER
 * name as four strings.
 */
package com.beldatia.robots6.communication.packet.commandpacket.command;

import com.beldatia.robots6.communication.packet.commandpacket.CommandContent;
import com.beldatia.robots6.communication.packet.commandpacket.command.constants.CommandConstants;
import com.beldatia.robots6.communication.packet.commandpacket.command.constants.ReplyStatus;

import java.util.Optional;

/**
 * Modify Counter command
 **/
public class ModifyCounter implements CommandContent {
    private final CommandConstants name = CommandConstants.MODIFY_COUNTER;
    /**
     * null until setValue runs. Because hasValue is true, serializing before then throws
     * IllegalCallerException.
     */
    private String[] value;
    private ReplyStatus status = ReplyStatus.UNKNOWN;

    @Override
    public CommandConstants getName() {
        return name;
    }

    /**
     * Each call replaces the whole array, so only the last setValue takes effect.
     */
    public ModifyCounter setValue(String counterID, int currentValue, int targetValue) {
        this.value = new String[3];
        this.value[0] = counterID;
        this.value[1] = "" + currentValue;
        this.value[2] = "" + targetValue;
        return this;
    }

    @Override
    public boolean hasValue() {
        return true;
    }

    @Override
    public Optional<String[]> getValue() {
        return Optional.ofNullable(this.value);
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
