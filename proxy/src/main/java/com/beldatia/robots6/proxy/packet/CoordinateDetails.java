/*
 * Pairs one coordinate name with its value for coordinate replies.
 */
package com.beldatia.robots6.proxy.packet;

import com.beldatia.robots6.background.status.CoordinateValue;

public class CoordinateDetails {
    public String name;
    public CoordinateValue value;
}
