/*
 * Command that writes a run of values starting at one address. The arguments are the address, the
 * count, a "1"/"0" save flag, then each data value. For example, setValue(100, 2, true, 7, 8)
 * gives {"100","2","1","7","8"}, serialized after the REWRITE_DATA_LIST name.
 */
package com.beldatia.robots6.communication.packet.commandpacket.command;

import com.beldatia.robots6.communication.packet.commandpacket.CommandContent;
import com.beldatia.robots6.communication.packet.commandpacket.command.constants.CommandConstants;
import com.beldatia.robots6.communication.packet.commandpacket.command.constants.ReplyStatus;

import java.util.Optional;

/**
 * Rewrite Data List command
 **/
public class RewriteDataList implements CommandContent {
    private final CommandConstants name = CommandConstants.REWRITE_DATA_LIST;
    /**
     * null until setValue succeeds. Because hasValue is true, the serializer throws if the command
     * is sent before that.
     */
    private String[] value;
    private ReplyStatus status = ReplyStatus.UNKNOWN;

    @Override
    public CommandConstants getName() {
        return name;
    }

    /**
     * 设置 RDL 指令参数
     *
     * @param address  指定覆写的寄存器起始地址
     * @param length   指定覆写的寄存器个数
     * @param savable  是否开启异常断电保存
     * @param data     指定要被覆写寄存器的值, data 数组的长度必须和参数 length 保持一致
     */
    public RewriteDataList setValue(int address, int length, boolean savable, int... data) {
        // The count sent at index 1 must equal the number of data values that follow. A mismatch
        // throws before value is touched, so any earlier value stays in place.
        if (data.length != length) {
            throw new IllegalArgumentException("data.length does not match the length");
        }

        // The three fixed arguments come first, so data[i] goes to index i + 3.
        this.value = new String[3 + data.length];
        this.value[0] = "" + address;
        this.value[1] = "" + length;
        this.value[2] = savable ? "1" : "0";

        for (int i = 0; i < data.length; i++) {
            this.value[i + 3] = "" + data[i];
        }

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
