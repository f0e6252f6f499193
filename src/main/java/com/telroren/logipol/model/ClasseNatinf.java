/*
 * Reads the classeNatinf resource through PropertieReader, whose get(2) supplies the list returned
 * here.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.util.PropertieReader;

import java.util.List;

public class ClasseNatinf extends PropertieReader {
    
	public ClasseNatinf() {
		super("com/telroren/logipol/model/resources/classeNatinf");
		}
	
	public List get() {
		return get(2);
	}
}
