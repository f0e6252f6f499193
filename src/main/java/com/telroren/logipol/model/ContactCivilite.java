/*
 * Fixed set of three salutations, each pairing a code with a display label; getCivilite maps a
 * stored code back to one of the shared instances, and toString shows the label.
 */
package com.telroren.logipol.model;

public class ContactCivilite 
{	
	public static ContactCivilite CIVILITE_MR  = new ContactCivilite("_MR_"   , "Monsieur");
	public static ContactCivilite CIVILITE_MME = new ContactCivilite("_MME_"  , "Madame");
	public static ContactCivilite CIVILITE_MLL = new ContactCivilite("_MLL_"  , "Mademoiselle");
	
	String id;
	String libelle;
	
	public ContactCivilite(String pId, String pLibelle) 
	{
			id = pId;
			libelle = pLibelle;
	}
	
	public static ContactCivilite getCivilite(String pId) 
	{
		// Null and any unrecognised code both fall back to CIVILITE_MR, so callers never get null
		// back.
		if (pId == null) return CIVILITE_MR; 
		
		if (pId.equals(CIVILITE_MR.id)) 
			return CIVILITE_MR;
		else if (pId.equals(CIVILITE_MME.id)) 
			return CIVILITE_MME;
		else if (pId.equals(CIVILITE_MLL.id)) 
			return CIVILITE_MLL;
		else 
			return CIVILITE_MR; 
	}
	
	/**
	 * Get the id.
	 * 
	 * @return the id as String.
	 */
	public String getId() 
	{
		return id;
	}
	
	/**
	 * Get the libelle.
	 * 
	 * @return the libelle as String.
	 */
	public String getLibelle() 
	{
		return libelle;
	}

	
	public String toString()
	{
		return libelle;
	}
}
