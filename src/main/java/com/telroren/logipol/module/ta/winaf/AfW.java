package com.telroren.logipol.module.ta.winaf;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

/**
 * Classe prot&eacute;g&eacute;e <BR>
 * Timbre amende lu depuis la table TA de la base WinAF
 */
class AfW {

	String numPv;
	Date dateInfraction;
	String heureInfraction;
	String matriculeAgent;
	String codeService;
	String natinf;
	int cas;
	int codeEtat;
	String immatriculation;
	boolean immatSpeciale;
	String paysVa;
	String marqueVa;
	String genreVa;
	Date dateEcheance;
	String viAutorisee;
	String viRetenue;
	String lieuInfraction;
	String ville;
	String codePostal;
	boolean pasDeRetrait;
	Date datePaiement;
	double montantPercu;
	boolean paieEnCheque;
	Date dateTransmition;
	String omp;
	Date dateRequ;

	/**
	 * Constructeur
	 * 
	 * @param rs la ligne courante de la table TA
	 * @param archive vrai pour une ligne des TA archivés, dont les colonnes sont les mêmes
	 */
	AfW(ResultSet rs, boolean archive) throws SQLException {
		// Each column name must exist in the result set. A missing one makes the constructor throw
		// SQLException and no AfW is built.
		numPv = rs.getString("TA_NUMPV");
		// By the JDBC contract, getDate returns null for SQL NULL, so the dates may be null.
		dateInfraction = rs.getDate("TA_DATEINF");
		heureInfraction = rs.getString("TA_HEUREINF");
		matriculeAgent = rs.getString("TA_MATRICULE");
		codeService = rs.getString("TA_SERVICE");
		natinf = rs.getString("TA_NATINF");
		// By the JDBC contract, getInt returns 0 for SQL NULL.
		cas = rs.getInt("TA_CAS");
		// As with TA_CAS, a NULL state reads as 0.
		codeEtat = rs.getInt("TA_ETAT");
		immatriculation = rs.getString("TA_IMMAT");
		// By the JDBC contract, getBoolean returns false for SQL NULL, and the same holds for the
		// other boolean flags.
		immatSpeciale = rs.getBoolean("TA_IMMAT_SPECIALE");
		paysVa = rs.getString("TA_PAYSVA");
		marqueVa = rs.getString("TA_MARQUEVA");
		genreVa = rs.getString("TA_GENREVA");
		dateEcheance = rs.getDate("TA_DATE_ECHEANCE");
		// The speeds stay null when absent, so the TA keeps its own values.
		viAutorisee = rs.getString("TA_VI_AUTORISEE");
		viRetenue = rs.getString("TA_VI_RETENUE");
		lieuInfraction = rs.getString("TA_LIEU");
		ville = rs.getString("TA_VILLE");
		codePostal = rs.getString("TA_CP");
		pasDeRetrait = rs.getBoolean("TA_PAS_RETRAIT");
		datePaiement = rs.getDate("TA_DATE_PAIEMENT");
		// By the JDBC contract, getDouble returns 0 for SQL NULL, so a missing amount is
		// indistinguishable from a zero amount.
		montantPercu = rs.getDouble("TA_MONTANT_PERCU");
		paieEnCheque = rs.getBoolean("TA_PAIE_CHEQUE");
		dateTransmition = rs.getDate("TA_DATE_TRANSMISSION");
		omp = rs.getString("TA_OMP");
		dateRequ = rs.getDate("TA_DATE_REQU");
	}

}
