/*
 * Command with seven arguments: a stack ID, three intervals and three counts, ordered X, Y, Z
 * within each group. For example, setValue("s1", 10, 20, 30, 2, 3, 4) gives
 * {"s1","10","20","30","2","3","4"}, which the serializer writes after the MODIFY_STACK_DATA name
 * as eight strings.
 */
package com.beldatia.robots6.communication.packet.commandpacket.command;

import com.beldatia.robots6.communication.packet.commandpacket.CommandContent;
import com.beldatia.robots6.communication.packet.commandpacket.command.constants.CommandConstants;
import com.beldatia.robots6.communication.packet.commandpacket.command.constants.ReplyStatus;

import java.util.Optional;

/**
 * ModifyStackData
 **/
public class ModifyStackData implements CommandContent {
    private final CommandConstants name = CommandConstants.MODIFY_STACK_DATA;
    /**
     * null until setValue is called. With hasValue true, sending the command before then makes the
     * serializer throw.
     */
    private String[] value;
    private ReplyStatus status = ReplyStatus.UNKNOWN;


    /**
     * 获取指令名
     *
     * @return CommandConstants MODIFY_STACK_DATA
     */
    @Override
    public CommandConstants getName() {
        return name;
    }

    /**
     * 对脚本变量的值进行编辑操作
     *
     * @param stackID        脚本变量名
     * @param stackIntervalX x方向间隔
     * @param stackIntervalY y方向间隔
     * @param stackIntervalZ z方向间隔
     * @param stackCountX    x方向物料数量
     * @param stackCountY    y方向物料数量
     * @param stackCountZ    z方向物料数量
     * @return this instance
     */
    public ModifyStackData setValue(String stackID,
                                    int stackIntervalX, int stackIntervalY, int stackIntervalZ,
                                    int stackCountX, int stackCountY, int stackCountZ) {
        // The fixed order is the ID at index 0, intervals at indexes 1 to 3, then counts at
        // indexes 4 to 6. Changing it changes the meaning of each argument on the wire.
        this.value = new String[7];
        this.value[0] = stackID;

        this.value[1] = "" + stackIntervalX;
        this.value[2] = "" + stackIntervalY;
        this.value[3] = "" + stackIntervalZ;

        this.value[4] = "" + stackCountX;
        this.value[5] = "" + stackCountY;
        this.value[6] = "" + stackCountZ;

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
