/*
 * Request body for setting coordinates: an axis flag and name/value pairs whose values are text.
 */
package com.beldatia.robots6.proxy.packet;

import java.util.ArrayList;

public class SetCoordinates {
    public boolean isAxis;
    public ArrayList<CoordinatePacket> data;

    public static class CoordinatePacket{
        public String name;
        public String value;
    }
}
