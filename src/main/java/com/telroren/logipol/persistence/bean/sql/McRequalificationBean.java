/*
 * Holds two string ids and no OID, so its identity rests entirely on those two values. Setters
 * mark the bean modified only on a real change, and hashCode, equals and copy all use the same two
 * ids.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IMcRequalificationBean;
import com.telroren.util.HashToolkit;

public class McRequalificationBean extends AbstractBean implements IMcRequalificationBean {

    private String idMc;
    private String idNatureFait;

    McRequalificationBean() { }
	
	/**
	 * Always reports having no OID, and getOID returns null to match.
	 */
	@Override
	public boolean hasOID() {
		return false;
	}

	@Override
	public OID getOID() {
		return null;
	}
	
	@Override
	public int hashCode() {
        int result = 23;
        
        result = HashToolkit.hash(result, getIdMc());

        result = HashToolkit.hash(result, getIdNatureFait());
        
        return(result);
	}

	@Override
	public void setIdMc(String idMc) {
		if (!areEqual(idMc, this.idMc)) {
            setModified();
            this.idMc = idMc;
        }
	}

	@Override
	public String getIdMc() {
		return idMc;
	}

	@Override
	public void setIdNatureFait(String idNatureFait) {
		if (!areEqual(idNatureFait, this.idNatureFait)) {
            setModified();
            this.idNatureFait = idNatureFait;
        }
	}

	@Override
	public String getIdNatureFait() {
		return idNatureFait;
	}




	/**
	 * Matches any IMcRequalificationBean whose two ids are each null on both sides or equal to
	 * this bean's; any other object goes to the superclass's equals.
	 */
	public boolean equals(Object other) {
        if (other instanceof IMcRequalificationBean) {
        	IMcRequalificationBean otherCast = (IMcRequalificationBean) other; 
        	if (getIdMc() != null) { if(!getIdMc().equals(otherCast.getIdMc())) return false; } else { if (otherCast.getIdMc() != null) return false; }
        	if (getIdNatureFait() != null) { if(!getIdNatureFait().equals(otherCast.getIdNatureFait())) return false; } else { if (otherCast.getIdNatureFait() != null) return false; }
        	return true;
        } else return(super.equals(other));
	}

	/**
	 * Writes the fields directly, so setters never mark the copy modified, and the copy equals its
	 * source.
	 */
	@Override
	public IMcRequalificationBean copy() {
		McRequalificationBean copy = new McRequalificationBean();
		copy.idMc=this.idMc;
		copy.idNatureFait=this.idNatureFait;		
		return copy;
	}

}
