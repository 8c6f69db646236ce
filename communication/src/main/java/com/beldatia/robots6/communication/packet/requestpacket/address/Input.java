/*
 * Query item for one input pin, named by appending the pin number to the "input-" prefix, so pin 3
 * is queried as "input-3". The reply is stored as a long, which is 0 until set.
 */
package com.beldatia.robots6.communication.packet.requestpacket.address;

import com.beldatia.robots6.communication.packet.requestpacket.RequestContent;

/**
 * 查询输入接口状态
 *
 * @property value 输入接口的值
 * @property {@link #name}输入接口查询项名：input-id；
 */
public class Input implements RequestContent {
    public final String name;
    private long value;

    /**
     * 查询输入信号指定引脚的状态
     * @param queryNumber 查询引脚
     */
    public Input(int queryNumber) {
        this.name = RequestConstants.INPUT_N.value() + queryNumber;
    }

    @Override
    public void setValue(Object value) {
        if (value instanceof String) {
            // Decimal text only; non-numeric text throws NumberFormatException.
            this.value = Long.parseLong((String) value);
        }
        else {
            // Only a Long unboxes here; an Integer throws ClassCastException and null throws
            // NullPointerException.
            this.value = (long)value;
        }
    }

    @Override
    public Long getValue() {
        return this.value;
    }

    @Override
    public String getName() {
        return name;
    }


}
