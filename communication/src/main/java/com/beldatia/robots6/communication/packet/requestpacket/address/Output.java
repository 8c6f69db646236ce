/*
 * Query item for one output address, named by appending the address to the "output-" prefix, so
 * address 5 is queried as "output-5". The reply is stored as a long, which is 0 until set.
 */
package com.beldatia.robots6.communication.packet.requestpacket.address;

import com.beldatia.robots6.communication.packet.requestpacket.RequestContent;

/**
 * 查询输出接口状态
 *
 * @property value 输出接口的值
 * @property {@link #name}输出接口查询项名：output-id；
 */
public class Output implements RequestContent {
    public final String name;
    private long value;

    /**
     * 查询输出接口指定地址的状态
     * @param queryNumber 查询地址
     */
    public Output(int queryNumber) {
        this.name = RequestConstants.OUTPUT_N.value() + queryNumber;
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
            this.value = (long) value;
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
