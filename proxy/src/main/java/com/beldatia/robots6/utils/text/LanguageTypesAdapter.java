/*
 * Maps XML text to LanguageTypes in any case, e.g. "en" or "En" to EN, and writes lowercase names.
 */
package com.beldatia.robots6.utils.text;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

public class LanguageTypesAdapter extends XmlAdapter<String, LanguageTypes> {
    @Override
    public LanguageTypes unmarshal(String v) throws Exception {
        // A string naming no constant, such as "fr", makes valueOf throw IllegalArgumentException.
        return LanguageTypes.valueOf(v.toUpperCase());
    }
    @Override
    public String marshal(LanguageTypes v) throws Exception {
        return v.name().toLowerCase();
    }
}
