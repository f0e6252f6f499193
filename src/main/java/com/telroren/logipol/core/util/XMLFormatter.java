package com.telroren.logipol.core.util;

/**
 * Mise en forme XML des journaux, celle de java.util.logging.
 */
public class XMLFormatter extends java.util.logging.XMLFormatter {
}
