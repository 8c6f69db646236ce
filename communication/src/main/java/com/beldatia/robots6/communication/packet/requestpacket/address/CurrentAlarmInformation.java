package com.beldatia.robots6.communication.packet.requestpacket.address;

import com.beldatia.robots6.communication.packet.requestpacket.RequestContent;

/**
 * 查询当前报警
 *
 * @property value 当前报警号，0表示无报警
 * @property {@link #name}当前报警查询项名：curAlarm；
 */
public class CurrentAlarmInformation implements RequestContent<Long> {
    public final RequestConstants name = RequestConstants.CUR_ALARM;
    private long value;

    @Override
    public void setValue(Object value) {
        // A String is parsed as a decimal long, as in Input. Other values must be a Long.
        if (value instanceof String) {
            this.value = Long.parseLong((String) value);
        }
        else {
            this.value = (long) value;
        }
    }

    @Override
    public Long getValue() {
        return this.value;
    }

    @Override
    public String getName() {
        return name.value();
    }

    /**
     * 获取当前报警的描述
     * @return {@link Alarms#alarms} 中id等于当前报警号的描述，未找到时为null
     */
    public String getReadableInformation() {
        return Alarms.alarms.stream()
                .filter(alarm -> alarm.id == this.value)
                .map(alarm -> alarm.info)
                .findFirst()
                .orElse(null);
    }
}
