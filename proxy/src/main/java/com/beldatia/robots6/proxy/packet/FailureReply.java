/*
 * Builds an unsuccessful reply as a list of failure entries. Each entry holds the failure's code,
 * its text from FailureContextConfigurations, and optional detail taken from an exception message
 * or an alarm's readable information. The constructors and the add overloads append entries in
 * call order.
 */
package com.beldatia.robots6.proxy.packet;

import com.beldatia.robots6.communication.packet.requestpacket.address.CurrentAlarmInformation;
import com.beldatia.robots6.proxy.configurations.FailureContextConfigurations;
import com.beldatia.robots6.utils.text.Failure;

import java.util.ArrayList;

public class FailureReply extends Reply {
    /**
     * Field initializers run before this body, so data already exists when add appends each given
     * failure; with no arguments the list stays empty.
     */
    public FailureReply(Failure... failures) {
        for (Failure f: failures){
            add(f);
        }
    }

    public FailureReply() {
    }

    public boolean status = false;
    public ArrayList<FailureData> data = new ArrayList<>();

    public void add(Failure failure, Exception exception) {
        FailureData fd = new FailureData();
        fd.code = failure.getCode();
        fd.description = FailureContextConfigurations.getContent(failure);
        if (exception != null){
            fd.additional = exception.getMessage();
        }
        data.add(fd);
    }

    public void add(Failure failure, CurrentAlarmInformation alarm) {
        FailureData fd = new FailureData();
        fd.code = failure.getCode();
        fd.description = FailureContextConfigurations.getContent(failure);
        if (alarm != null){
            fd.additional = alarm.getReadableInformation();
        }
        data.add(fd);
    }

    public void add(Failure failure) {
        add(failure, (Exception)null);
    }
}
