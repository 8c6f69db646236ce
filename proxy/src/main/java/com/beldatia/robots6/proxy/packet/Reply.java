/*
 * Base shape shared by replies: a success flag and a serializable payload.
 */
package com.beldatia.robots6.proxy.packet;

import java.io.Serializable;

public abstract class Reply {
    public boolean status;
    public Serializable data;
}
