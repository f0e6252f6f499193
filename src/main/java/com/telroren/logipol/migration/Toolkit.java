/*
 * Helpers for moving V3 data into V4. They map V3 agent ids through a Properties table, split a
 * street address into its number and its rest, and turn blank text fields into null or "."
 * markers. They also print a French collator comparison to the console. Finally they fetch the
 * business object manager and bean accessor factory from the IContext given at construction, and
 * the street lookups built on those wrap data-access failures in ToolkitException.
 */
package com.telroren.logipol.migration;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.text.Collator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

public class Toolkit {
	
	/**
	 * Each service getter, and so every street lookup, fetches its object from this context by
	 * class.
	 */
	IContext m_context = null;
	
	public Toolkit (IContext context) {
		m_context  = context;
	}
	
	/**
	 * Looks up "agent.id.<idV3>" and falls back to "agent.id.import", so id "7" with no
	 * "agent.id.7" entry yields the import agent; null comes back if both keys are absent.
	 */
	static String getIdAgent(Properties correspondanceV3V4,String idAgentV3){
		String idAgentImport = correspondanceV3V4.getProperty("agent.id.import");
		String cleAgent = "agent.id." + idAgentV3;
		return correspondanceV3V4.getProperty(cleAgent,idAgentImport);
	}
	
	/**
	 * Result of normalizeAdress: the number text, which may end with " bis" or " ter", the rest of
	 * the address, and the numeric value, or -1 when none is found.
	 */
	public class Adresse {
		String sNumAdresse;
		String sResteAdresse;
		int iNumAdresse;
	}
	
	// doit retourner deux champs, le n° et le rest;
	public Adresse normalizeAdress(String sAdresseFourriere) {
		String sNumAdresse = "";
		int iNumAdresse = -1;
		String sResteAdresse = "";
		String premiereLettre = "";
		
		  try {
			StringTokenizer stk = new StringTokenizer(sAdresseFourriere, " ");
			  
			  if (stk.hasMoreTokens()) {
				  sNumAdresse = stk.nextToken();
				  // The leading digits are parsed, so "12" gives iNumAdresse 12. A null input
				  // throws here uncaught.
				  int nbChiffres = 0;
				  while (nbChiffres < sNumAdresse.length() && Character.isDigit(sNumAdresse.charAt(nbChiffres))) nbChiffres++;
				  // Only the leading digits are parsed, so the token "12B" gives iNumAdresse 12
				  // while sNumAdresse stays "12B".
				  premiereLettre = sNumAdresse.substring(0,nbChiffres);
				  // If the first character is not a digit, the token belongs to the rest of the
				  // address: sNumAdresse becomes "" and iNumAdresse stays -1.
				  try {
					  iNumAdresse = Integer.parseInt(premiereLettre);
				  } catch (NumberFormatException e) {
					  sResteAdresse = sNumAdresse + " ";
					  sNumAdresse = "";
				  }
				  }
			  // Remaining tokens are joined with single spaces, so runs of spaces in the input
			  // collapse.
			  while (stk.hasMoreTokens()) {
				   sResteAdresse = sResteAdresse + stk.nextToken() + " ";
				  }
			  sResteAdresse = sResteAdresse.trim();		
			  // For "12 bis rue X" the rest "bis rue X" becomes number "12 bis" and rest "rue X";
			  // a rest that is exactly "bis" does not match, since a following space is required.
			  if ((sResteAdresse != "") && sResteAdresse.startsWith("bis ") ||
					(sResteAdresse != "") && sResteAdresse.startsWith("ter ")) {
				  sNumAdresse = sNumAdresse + " " + sResteAdresse.substring(0,3);
				  sResteAdresse = sResteAdresse.substring(4);
			  }
		} catch (NumberFormatException e) {
			//le catch n'est la que pour ignorer les erreurs de parsing, les champs gardent leur valeur courante
		}
		  
		  
		Adresse adresse = new Adresse();
		adresse.sNumAdresse = sNumAdresse;
		adresse.sResteAdresse = sResteAdresse;	
		adresse.iNumAdresse = iNumAdresse;
		
		return adresse;
				}
	
	// Format des champs String
	public static String formatChampsNull(String valeur) {
		if (valeur != null) {
			valeur = valeur.trim();
			if (valeur.equals(".") || valeur.equals("")) {
				valeur = null;
			}
		}
		return valeur; 
	}
	
	// Format des champs String
	public static String formatChampsBlanc(String valeur) {
		// Trims the value and turns an empty result into the "." marker; null passes through
		// unchanged.
		if (valeur != null) {
			valeur = valeur.trim();
			if (valeur.equals("")) {
				valeur = ".";
			}
		}
		return valeur;
	}
	
	public void collator(String compareV3, String[] compareV4) {
		String sCompareV3 = compareV3;
		String[] nomExpertsV4 = compareV4;
		Collator compareOperator = Collator.getInstance(Locale.FRENCH);
		//On possède 4 modes de comparaison
		//PRIMARY		 CI-AI	abcde
		//SECONDARY		 CD-AI 	abcdé
		//TERTIARY CI-CD 		Abcdé
		//IDENTICAL    	CD-AD		Abcdé
		compareOperator.setStrength(Collator.PRIMARY);
		System.out.println("Comparaison strength = PRIMARY");
		showComparison(compareOperator,sCompareV3,nomExpertsV4);
	}
	
	private void showComparison(Collator compareOperator, String sCompareV3, String sCompareV4[]){
		String testCompareV3 = "ABCDEF";
		String testCompareV4[] = sCompareV4;;
		
		for (int i=0 ; i<testCompareV4.length ; i++)
		{
			// A result of 0 prints "identiques"; any other result prints "différents".
			int result = compareOperator.compare(testCompareV3,testCompareV4[i]);
			System.out.println("  "+testCompareV3+" et "+testCompareV4[i]+
							   (result == 0 ? " identiques" : " différents"));
		}
	}
	
	public BusinessObjectManager getBOManager() {
		BusinessObjectManager bom = null;
		// If the context returns an object of another type, the cast throws ClassCastException.
		bom = (BusinessObjectManager)m_context.get(BusinessObjectManager.class);
		return bom;
	}
	
	public IBeanAccessorFactory getBeanAccessorFactory() {
		IBeanAccessorFactory bom = null;
		bom = (IBeanAccessorFactory)m_context.get(IBeanAccessorFactory.class);
		return bom;
	}
	

	public List getRueBeanList() throws ToolkitException {
		List list = null;
		try {
			// A new rue bean accessor is created on each call, and a DataAccessException is
			// wrapped with its cause.
			list = getBeanAccessorFactory().createRueBeanAccessor().get();
		} catch (DataAccessException e) {
			throw new ToolkitException("oulaaaa",e);
		}
		return list;
	}
	
	public List getRueList() throws ToolkitException {
		List list = null;
		try {
			// This path goes through the manager's accessor, which can also refuse with
			// UnauthorizedOperationException, wrapped here with no message.
			list = getBOManager().getRueAccessor().get();
		} catch (DataAccessException e) {
			throw new ToolkitException("oulaaaa",e);
		} catch (UnauthorizedOperationException e) {
			throw new ToolkitException(e);
		}
		return list;
	}

	public List getRueBeanListByLibelle(String libelle) throws ToolkitException {
		List list = null;
		try {
			list = getBeanAccessorFactory().createRueBeanAccessor().getByLibelleClair(libelle);
		} catch (DataAccessException e) {
			throw new ToolkitException("oulaaaa",e);
		}
		return list;
	}

	
}
