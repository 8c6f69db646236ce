package com.beldatia.robots6.communication.packet.requestpacket.address;

import com.beldatia.robots6.communication.packet.requestpacket.RequestContent;

/**
 * 查询轴坐标
 *
 * @property value 轴坐标的实际值
 * @property {@link #name}轴坐标查询项名：axis-id；
 */
public class AxisCoordinates implements RequestContent<Double> {
    public final String name;
    private double value;

    /**
     * 查询指定坐标的轴坐标
     * @param queryNumber 坐标序号
     */
    public AxisCoordinates(int queryNumber) {
        // The name is the prefix plus the number, e.g. 0 gives "axis-0".
        this.name = RequestConstants.AXIS_N.value() + queryNumber;
    }

    @Override
    public void setValue(Object value) {
        // A String is parsed as a decimal double. Other values must be a Double.
        if (value instanceof String) {
            this.value = Double.parseDouble((String) value);
        }
        else {
            this.value = (double) value;
        }
    }

    @Override
    public Double getValue() {
        return this.value;
    }

    @Override
    public String getName() {
        return name;
    }
}
