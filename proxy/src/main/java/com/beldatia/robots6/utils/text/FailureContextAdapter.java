/*
 * Converts between a Failure and its integer code for JAXB, by searching every constant for a
 * match when reading and returning getCode when writing.
 */
package com.beldatia.robots6.utils.text;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import java.util.Arrays;
import java.util.Optional;

public class FailureContextAdapter extends XmlAdapter<Integer, Failure>{
    @Override
    public Failure unmarshal(Integer v) {
        Optional<Failure> f = Arrays.asList(Failure.values())
                .parallelStream()
                .filter(textID -> textID.getCode() == v)
                .findFirst();

        if(f.isPresent()) {
            return f.get();
        } else {
            // A code that matches no constant, such as 0x0999, fails here instead of returning
            // null.
            throw new NullPointerException();
        }
    }
    @Override
    public Integer marshal(Failure v) {
        return v.getCode();
    }
}
