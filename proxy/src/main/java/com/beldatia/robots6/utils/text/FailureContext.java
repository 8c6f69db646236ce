/*
 * Pairs one Failure with its texts in one or more languages, as JAXB reads them from id and
 * content elements.
 */
package com.beldatia.robots6.utils.text;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
public class FailureContext {
    @XmlElement(name="id")
    public Failure id;
    /**
     * Starts as an empty list, so a context with no content elements has no texts rather than
     * null.
     */
    @XmlElement(name="content")
    public List<Content> content=new ArrayList<>();
}
