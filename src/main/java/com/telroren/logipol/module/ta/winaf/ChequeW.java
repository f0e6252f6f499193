/*
 * Package-private holder for one cheque row read from WinAF: the constructor copies each CHEQ_
 * column by name from the row the result set is currently on, so the caller must position srs
 * first.
 */
package com.telroren.logipol.module.ta.winaf;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

/**
 * Classe prot&eacute;g&eacute;e <BR>
 * Ch&egrave;que lu depuis la base WinAF
 */

class ChequeW {

	Date dateReglement;

	String chequeTireur;
	String chequeNum;
	String banqueId;
	String numTa;
	String chequeId;
	String bordereau;
	float chequeMontant;

	ChequeW(ResultSet srs) throws SQLException {
		chequeId = "WINAF-TO-LOGIPOL-" + srs.getString("CHEQ_IDENTIFIANT");
		numTa = srs.getString("CHEQ_NUMTA");
		banqueId = srs.getString("CHEQ_BANQ_IDENT");
		chequeNum = srs.getString("CHEQ_NUMCHEQ");
		chequeMontant = srs.getFloat("CHEQ_MONTANT");
		chequeTireur = srs.getString("CHEQ_TIREUR");
		bordereau = srs.getString("CHEQ_BORDEREAU");
		dateReglement = srs.getDate("CHEQ_DATE_PAIEMENT");
		// A null CHEQ_BORDEREAU is stored as an empty string, so readers of bordereau never see
		// null.
		if (bordereau == null)
			bordereau = "";
		 
	}

}
