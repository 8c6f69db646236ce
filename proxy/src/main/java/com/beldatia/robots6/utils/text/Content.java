/*
 * One text entry in a given language, bound by JAXB straight from its fields, e.g. a type of "zh"
 * and its data string.
 */
package com.beldatia.robots6.utils.text;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
public class Content {
    /**
     * The adapter turns the XML text into a LanguageTypes constant regardless of case, and writes
     * it back in lowercase.
     */
    @XmlElement(name="type")
    @XmlJavaTypeAdapter(LanguageTypesAdapter.class)
    public LanguageTypes type;
    @XmlElement(name="data")
    public String data;
}
