/*
 * One failure entry: its numeric code, text description and optional extra detail.
 */
package com.beldatia.robots6.proxy.packet;

public class FailureData {
    public int code;
    public String description;
    public String additional;

}
