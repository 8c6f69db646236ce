/*
 * The languages a Content entry can be written in.
 */
package com.beldatia.robots6.utils.text;

public enum LanguageTypes {
    ZH, EN
}
