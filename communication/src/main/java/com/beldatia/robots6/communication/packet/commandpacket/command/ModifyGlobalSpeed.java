/*
 * Command with one integer argument, the speed, held as a string. For example, setValue(50) gives
 * value {"50"}, serialized after the MODIFY_GSPD name as a two-element array.
 */
package com.beldatia.robots6.communication.packet.commandpacket.command;

import com.beldatia.robots6.communication.packet.commandpacket.CommandContent;
import com.beldatia.robots6.communication.packet.commandpacket.command.constants.CommandConstants;
import com.beldatia.robots6.communication.packet.commandpacket.command.constants.ReplyStatus;

import java.util.Optional;

/**
 * Modify Global Speed command
 **/
public class ModifyGlobalSpeed implements CommandContent {
    private final CommandConstants name = CommandConstants.MODIFY_GSPD;
    /**
     * Left null until setValue is called. Since hasValue is true, the serializer throws if the
     * packet is sent before that.
     */
    private String[] value;
    private ReplyStatus status = ReplyStatus.UNKNOWN;

    @Override
    public CommandConstants getName() {
        return name;
    }

    /**
     * 设定机器人运动的全局速度
     *
     * @param speed 类型为 int 的全局速度
     * @return CommandContent 自身实例化，便于链式调用
     */
    public ModifyGlobalSpeed setValue(int speed) {
        // A new one-element array replaces any earlier value, so repeated calls keep only the last
        // speed.
        this.value = new String[1];
        this.value[0] = "" + speed;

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
