/*
 * Static helpers that turn raw results into success or failure replies.
 */
package com.beldatia.robots6.proxy.packet;

import com.beldatia.robots6.background.status.CoordinateValue;
import com.beldatia.robots6.utils.text.Failure;

import java.util.ArrayList;

public class JSONUtils {

    public static Reply coordinates(String[] names, CoordinateValue[] values){
        // Names and values are paired by index, so unequal lengths cannot be matched and give a
        // TOO_MANY_VALUE failure instead; for example, 3 names and 2 values.
        if (names.length != values.length){
            return new FailureReply(Failure.TOO_MANY_VALUE);
        }
        final ArrayList<CoordinateDetails> list = new ArrayList<>();
        for (int i = 0;i < names.length;i++){
            CoordinateDetails cd = new CoordinateDetails();
            cd.name = names[i];
            cd.value = values[i];
            list.add(cd);
        }
        return new SuccessReply(list);
    }

    public static Reply regs(ArrayList<Coil> regs){
        return new SuccessReply(regs);
    }

    public static Reply bool(boolean bool, Failure tag){
        // A true result carries no data; false yields one entry for the given tag.
        return bool ? new SuccessReply(null) : new FailureReply(tag);
    }
}
