/*
 * Holds failure texts bound from the XML <texts> root in a static list. getContent takes the first
 * text whose id equals the given failure, then that text's first content in the configured
 * language. It throws NoSuchElementException when either one is missing.
 */
package com.beldatia.robots6.proxy.configurations;

import com.beldatia.robots6.utils.text.Failure;
import com.beldatia.robots6.utils.text.FailureContext;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name = "texts")
public class FailureContextConfigurations {
    @XmlElement(name = "text")
    public static List<FailureContext> texts = new ArrayList<>();

    public static String getContent(Failure id) {
        return texts.parallelStream()
                .filter(text -> text.id.equals(id))
                .findFirst()
                .orElseThrow()
                .content
                .stream()
                .filter(content -> content.type == Configurations.INSTANCE.language)
                .findFirst().orElseThrow()
                .data;
    }
}
