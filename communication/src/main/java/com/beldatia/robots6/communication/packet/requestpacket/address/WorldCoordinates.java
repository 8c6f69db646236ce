package com.beldatia.robots6.communication.packet.requestpacket.address;

import com.beldatia.robots6.communication.packet.requestpacket.RequestContent;

/**
 * 查询世界坐标
 *
 * @property value 世界坐标的实际值
 * @property {@link #name}世界坐标查询项名：world-id；
 */
public class WorldCoordinates implements RequestContent<Double> {
    public final String name;
    private double value;

    /**
     * 查询指定坐标的世界坐标
     * @param queryNumber 坐标序号
     */
    public WorldCoordinates(int queryNumber) {
        // The name is the prefix plus the number, e.g. 0 gives "world-0".
        this.name = RequestConstants.WORLD_N.value() + queryNumber;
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
