/*
 * Reads the codeNatinf resource through PropertieReader and adds no behaviour.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.util.PropertieReader;

public class CodeNatinf extends PropertieReader {
    
	public CodeNatinf() {
		super("com/telroren/logipol/model/resources/codeNatinf");
	}
}
