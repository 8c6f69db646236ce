/*
 * Successful reply whose status starts true and whose data is the given payload, which may be
 * null.
 */
package com.beldatia.robots6.proxy.packet;

import java.io.Serializable;

public class SuccessReply extends Reply {
    public boolean status = true;
    public Serializable data;

    public SuccessReply(Serializable data) {
        this.data = data;
    }

}
