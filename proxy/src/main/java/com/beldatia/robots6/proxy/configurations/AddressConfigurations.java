/*
 * Binds the XML <address> element: two integers, one for world values and one for axis values.
 */
package com.beldatia.robots6.proxy.configurations;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "address")
public class AddressConfigurations {
    @XmlElement(name = "world")
    public int world;
    @XmlElement(name = "axis")
    public int axis;
}
