/*
 * One alarm read from XML, with its numeric id and description text taken from the id and info
 * elements.
 */
package com.beldatia.robots6.communication.packet.requestpacket.address;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

/**
 * 查询中产生的报警信息
 * @property id 报警id
 * @property info 报警描述
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Alarm {
    @XmlElement(name = "id")
    public int id;

    @XmlElement(name = "info")
    public String info;
}
