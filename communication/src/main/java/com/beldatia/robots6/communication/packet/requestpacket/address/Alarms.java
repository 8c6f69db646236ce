/*
 * XML root "alarms" whose alarm elements form the list of Alarm entries; the list is static, so
 * every instance sees the same one.
 */
package com.beldatia.robots6.communication.packet.requestpacket.address;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询中得到的报警项列表
 * 一个报警项中包含id和报警描述
 */
@XmlRootElement(name = "alarms")
public class Alarms {
    @XmlElement(name = "alarm")
    public static List<Alarm> alarms = new ArrayList<>();
}
