/*
 * Builds a record for a person involved in an offence from the current row of a JDBC ResultSet,
 * copying each column into a package-visible field and prefixing the person reference to form id.
 * The birth date arrives as dd/MM/yyyy text. A zero day or month is replaced by 01 before parsing,
 * and a blank or unparseable value leaves dateNaissance null.
 */
package com.telroren.logipol.module.ta.winaf;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * personne concerné par une infraction
 *  
 */
class TierW
{
	String id;
	String numTa;
	Date dateNaissance;
	Date dateInfraction;
	String nom;
	String prenom;
	String categorie;
	String nomEpouse;
	String lieuNaissance;
	String paysNaissance;
	String deptNaissance;
	String adresse;
	String ville;
	String cp;
	String pays;
	String refPermis;

	String sexe;

	/**
	 * Constructeur
	 * 
	 * @param rs
	 */
	TierW(ResultSet rs) throws SQLException
	{
		id =
			"WINAF-TO-LOGIPOL-" + rs.getString("PER_REF");
		numTa = rs.getString("TA_NUMPV");
		dateInfraction = rs.getDate("TA_DATEINF");

		categorie = rs.getString("PER_CATE");
		nom = rs.getString("PER_NOM");
		prenom = rs.getString("PER_PRENOM");
		nomEpouse = rs.getString("PER_NOM_EPOUSE");
		sexe = rs.getString("PER_SEXE");

		// convertion datestring en objet Date
		String sDateNaissance = rs.getString("PER_DATE_NAISS");
		lieuNaissance = rs.getString("PER_LIEU_NAISS");
		paysNaissance = rs.getString("PER_PAYS_NAISS");
		deptNaissance = rs.getString("PER_DPT_NAISS");

		adresse = rs.getString("PER_ADRESSE");
		ville = rs.getString("PER_VILLE");
		cp = rs.getString("PER_CP");
		pays = rs.getString("PER_PAYS");
		refPermis = rs.getString("PER_PC_REF");

		// A null column becomes empty so that trim below cannot throw, and the date stays null.
		if (sDateNaissance == null)
			sDateNaissance = "";

		sDateNaissance = sDateNaissance.trim();
		dateNaissance = null;

		if (sDateNaissance.equals("") == false)
		{
			// The order matters: "00/00/1970" becomes "01/01/1970" here, so the next test no
			// longer matches, while "00/05/1970" only matches the next test and becomes
			// "01/05/1970".
			if (sDateNaissance.startsWith("00/00/"))
				sDateNaissance = "01/01/" + sDateNaissance.substring(6);
			if (sDateNaissance.startsWith("00/"))
				sDateNaissance = "01/" + sDateNaissance.substring(3);
			SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");

			try
			{
				// The formatter is lenient by default, so "31/02/1980" rolls over into March
				// instead of failing.
				dateNaissance = formatter.parse(sDateNaissance);
			}
			catch (IllegalArgumentException e)
			{
			}
			catch (ParseException e)
			{
				System.out.println(
					"TierW.TierW()"
						+ "sDateNaissance="
						+ sDateNaissance);
			}
		}
	}
}
