/*
 * Command with three arguments: an output board, a point number and an on/off state, all held as
 * strings. For example, point 3 with outputStatus true gives {board value, "3", "1"} after the
 * MODIFY_OUTPUT name.
 */
package com.beldatia.robots6.communication.packet.commandpacket.command;

import com.beldatia.robots6.communication.packet.commandpacket.CommandContent;
import com.beldatia.robots6.communication.packet.commandpacket.command.constants.CommandConstants;
import com.beldatia.robots6.communication.packet.commandpacket.command.constants.OutputBoard;
import com.beldatia.robots6.communication.packet.commandpacket.command.constants.ReplyStatus;

import java.util.Optional;

/**
 * Modify Output command
 **/
public class ModifyOutput implements CommandContent {
    private final CommandConstants name = CommandConstants.MODIFY_OUTPUT;
    /**
     * Stays null until setValue runs. Because hasValue is true, serialization fails with
     * IllegalCallerException before then.
     */
    private String[] value;
    private ReplyStatus status = ReplyStatus.UNKNOWN;

    @Override
    public CommandConstants getName() {
        return name;
    }

    /**
     * 设置 MOT 的参数
     *
     * @param outputBoard   输出板类型枚举类型
     * @param outputPoint   位于输出板上的输出点号
     * @param outputStatus  设置输出点状态
     */
    public ModifyOutput setValue(OutputBoard outputBoard, int outputPoint, boolean outputStatus) {
        this.value = new String[3];
        // The string form of whatever outputBoard.value() returns is sent as the first argument.
        this.value[0] = "" + outputBoard.value();
        this.value[1] = "" + outputPoint;
        // The boolean is encoded as "1" for true and "0" for false.
        this.value[2] = outputStatus ? "1" : "0";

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
