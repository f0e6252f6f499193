/*
 * Holds an id and a label given at construction and is not backed by a bean; it is never default,
 * and getAdapter always returns null.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.model.adapter.IQualite;

public class QualiteAnimauxDangereux implements IQualite { 
	
	/**
	 * Both fields are set only by the constructor and have no setters.
	 */
	private String oid = null;	
	private String libelle = null;

	public QualiteAnimauxDangereux(final String oid, final String libelle) {
		this.oid = oid;
		this.libelle = libelle;
	}

    public boolean equals(IQualite obj) {
        return false;
    }
	public String getOID(){
		return oid;
	}
    
	public String getLibelle(){
    	return libelle;
    }

	public boolean isDefault() {
		return false;
	}

	public Object getAdapter(Object adapter) {
		return null;
	}

}
