/*
 * Loads the display properties of a procedure: getPropertiesById maps a procedure id to a resource
 * name, and getProperties reads that resource bundle and copies its entries into a Properties
 * object.
 */
package com.telroren.logipol.module.procedure;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

public class ProcedureUtil {
	/* Les différentes façons d'initialiser un jeu de procédures... */
	public static final int CREATION = 0;
	public static final int CONSULT = 1;
	/**
	 * Classpath prefix for bundle names; getProperties appends the simple id, e.g.
	 * "PvExcesVitesse" becomes com/telroren/logipol/module/procedure/resources/PvExcesVitesse.
	 */
	private static final String PROP_ROOT = "com/telroren/logipol/module/procedure/resources/";
	/**
	 * Permet d'initialiser un jeu de procédure en fonction d'un
	 * identifiant de procédure.
	 * @param procedureID
	 * @return
	 */
	public static Properties getPropertiesById(String procedureID) throws ProcedureException {
		// procedureID must be non-null. This list covers more ids than
		// ProcedureHelperFactory.getHelper, such as PV030 to PV070, which that factory handles
		// with its default helper.
		if (procedureID.equals("PV030")) {
			return getProperties("RapportConstatation");
		} else if (procedureID.equals("PV020")) {
			return getProperties("RapportContravention");
		} else if (procedureID.equals("PV010")) {
			return getProperties("RapportDelit");
		} else if (procedureID.equals("PV040")) {
			return getProperties("RapportInformation");
		} else if (procedureID.equals("PV060")) {
			return getProperties("RapportIntervention");
		} else if (procedureID.equals("PV050")) {
			return getProperties("RapportMiseADisposition"); 
		} else if (procedureID.equals("PV120")) {
				return getProperties("PvExcesVitesse");
		} else if (procedureID.equals("PV121")) {
			return getProperties("PvContravention");
		} else if (procedureID.equals("PV070")) {
			return getProperties("ProcesVerbal");
		} else if (procedureID.equals("PV112")) {
			return getProperties("FunAutorisationInhumer");
		} else if (procedureID.equals("PV090")) {
			return getProperties("FunMiseEnBiere");
		} else if (procedureID.equals("PV114")) {
			return getProperties("FunAutorisationCremation");
		}  else if (procedureID.equals("PV110")) {
			return getProperties("FunSoinsConservation");
		} else if (procedureID.equals("PV113")) {
			return getProperties("FunAutorisationExhumer");
		} else if (procedureID.equals("PV103")) {
			return getProperties("FunTransApresMiseEnBiere");
		} else if (procedureID.equals("PV102")) {
			return getProperties("FunTransAvantMiseEnBiere");
		} else if (procedureID.equals("PV101")) {
			return getProperties("FunTransSansMiseEnBiere");
		} else if (procedureID.equals("PV100")) {
			return getProperties("FunTransportDeCorps");
		} 
		else {
			// Any id not listed, including one in another case such as "pv020", is rejected with a
			// checked exception before any bundle is looked up.
			throw new ProcedureException("Procedure non reconnue");
		}
	}

	/**
	 * Permet de charger un fichier properties contenant les données
	 * nécessaires à la représentation de la procédure courante.
	 * @param id identifiant simple.
	 * @return
	 */
	public static Properties getProperties(String id) {
		// Uses the default locale; ResourceBundle.getBundle throws MissingResourceException when
		// no bundle of that name exists.
		ResourceBundle bundle = ResourceBundle.getBundle(PROP_ROOT + id);
		// getKeys also returns keys from parent bundles, so the copy includes inherited values.
		Enumeration keys = bundle.getKeys();
		Properties properties = new Properties();
		while(keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			properties.setProperty(key, bundle.getString(key));
		}
		return properties;
	}
}
