/*
 * Command with three arguments: an address, a new value and a save flag, all held as strings. For
 * example, setValue(100, 7, true) gives {"100","7","1"} after the REWRITE_DATA name.
 */
package com.beldatia.robots6.communication.packet.commandpacket.command;

import com.beldatia.robots6.communication.packet.commandpacket.CommandContent;
import com.beldatia.robots6.communication.packet.commandpacket.command.constants.CommandConstants;
import com.beldatia.robots6.communication.packet.commandpacket.command.constants.ReplyStatus;

import java.util.Optional;

/**
 * Rewrite Data command
 **/
public class RewriteData implements CommandContent {
    private final CommandConstants name = CommandConstants.REWRITE_DATA;
    /**
     * null until setValue runs. Since hasValue is true, serializing earlier throws
     * IllegalCallerException.
     */
    private String[] value;
    private ReplyStatus status = ReplyStatus.UNKNOWN;

    @Override
    public CommandConstants getName() {
        return name;
    }

    /**
     * 设置 RWD 指令参数
     *
     * @param address  指定覆写的寄存器地址
     * @param value     指定寄存器的新值
     * @param savable  否开启异常断电保存
     */
    public RewriteData setValue(int address, int value, boolean savable) {
        this.value = new String[3];
        this.value[0] = "" + address;
        // Inside setValue, the bare name value refers to the int parameter, which shadows the
        // field; only this.value refers to the array.
        this.value[1] = "" + value;
        // The save flag is sent as "1" for true and "0" for false.
        this.value[2] = savable ? "1" : "0";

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
