package com.telroren.logipol.module.ta.print;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.CurrencyUtil;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.Banque;
import com.telroren.logipol.model.BordereauVersememt;
import com.telroren.logipol.model.Cheque;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Regie;
import com.telroren.logipol.model.Reglement;
import com.telroren.logipol.model.oid.BanqueOID;
import com.telroren.logipol.module.ta.ReglementStats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class ReglementBordereauListeDocumentProvider extends
		AbstractDocumentProvider {
	private List m_lstReglement;

	private BordereauVersememt m_bordereauVersememt;

	public ReglementBordereauListeDocumentProvider(IContext context,
			BordereauVersememt bordereauVersememt, List reglement)
	{
		super(context);
		m_lstReglement = reglement == null ? Collections.EMPTY_LIST
				: reglement;
		m_bordereauVersememt = bordereauVersememt;
	}

	protected void fillDocument(Document doc, IProgressMonitor monitor)
			throws ImpressionException
	{
		try
		{
			// on trie la liste des réglements par type
			Collections.sort(m_lstReglement,
				ReglementStats.getReglementComparator());
			// on calcule les stats de cette liste
			ReglementStats stats = new ReglementStats().calculate(m_lstReglement);
			Iterator iterator = m_lstReglement.iterator();
			// On crée 3 listes: cheque, numéraire, timbre
			List lstNum = new ArrayList();
			List lstTimbre = new ArrayList();
			List lstCheque = new ArrayList();
			while (iterator.hasNext())
			{
				Reglement reglement = (Reglement) iterator.next();
				String libelle = reglement.getTypeReglement().getLibelle();
				if (libelle == null) libelle = "";
				// Matching is by the exact label text, accented letter included; a regulation
				// whose type label matches none of the three is dropped from every table, though
				// it still counts in the stats computed above.
				if (libelle.equals("Ch\u00e9que"))
				{
					lstCheque.add(reglement);
				}
				else if (libelle.equals("Num\u00e9raire"))
				{
					lstNum.add(reglement);
				}
				else if (libelle.equals("Timbre"))
				{
					lstTimbre.add(reglement);
				}
			}
			// on ajoute au document les informations pour le cheque
			addReglementCheque(doc, lstCheque);
			// on ajoute au document les informations pour le numéraire
			addReglementNum(doc, lstNum);
			// on ajoute au document les informations pour le timbre
			addReglementTimbre(doc, lstTimbre);
			// les différentes stats sont ajouté au document
			doc.replaceTag("NOMBRE_CHEQUE",Long.toString(stats.nombreCheq));
			doc.replaceTag("NOMBRE_TA", Long.toString(stats.nombreTa));
			// Sum of the three per-type amounts; for example cheques 120.50, cash 30 and stamps
			// 9.50 print as a total of 160.00.
			double date = stats.montantCheq + stats.montantNum
					+ stats.montantTimbre;
			doc.replaceTag("MONTANT_TOTAL", CurrencyUtil.format(date));
			doc.replaceTag("MONTANT_NUMERAIRE", CurrencyUtil
					.format(stats.montantNum));
			doc.replaceTag("MONTANT_TIMBRE", CurrencyUtil
					.format(stats.montantTimbre));
			doc.replaceTag("MONTANT_CHEQUE", CurrencyUtil
					.format(stats.montantCheq));
			// informations sur le formulaire
			String dateCreation = "";
			String regie = "";
			String nomRegisseur = "";
			String prenomRegisseur = "";
			// Kept when no bordereau is given, so a print without one is marked as a draft and its
			// date, regie and regisseur tags stay empty.
			String identifiant = " **--Brouillon--**";
			if (m_bordereauVersememt != null)
			{
				// affichage de la date BV selon le format défini dans
				// preference
				dateCreation = ((IDateFormat) getContext().get(
					IDateFormat.class)).formatDate(m_bordereauVersememt
					.getDateVersement());
				identifiant = m_bordereauVersememt.getIdentifiant();
				Regie r = m_bordereauVersememt.getRegie();
				// With no regie attached, the three regie tags are filled with empty strings
				// rather than left unreplaced.
				if (r != null)
				{
					regie = r.getLibelle();
					nomRegisseur = r.getNomRegisseur();
					prenomRegisseur = r.getPrenomRegisseur();
				}
			}
			doc.replaceTag("IDENTIFIANT", identifiant);
			doc.replaceTag("DATE_VERSEMENT", dateCreation);
			doc.replaceTag("REGIE", regie);
			doc.replaceTag("NOM_REGISSEUR", nomRegisseur);
			doc.replaceTag("PRENOM_REGISSEUR", prenomRegisseur);
		}
		catch (DataAccessException ex)
		{
			throw new ImpressionException(ex);
		}
		catch (UnauthorizedOperationException ex)
		{
			throw new ImpressionException(ex);
		}
	}

	/**
	 * méthode AddReglementCheque remplit la première table du template
	 */
	String m_strNumCheq;

	private void addReglementCheque(Document doc, List reglementCheque)
			throws ImpressionException
	{
		try
		{
			IDateFormat dateFormat = (IDateFormat) getContext().get(
				IDateFormat.class);
			String[] params = new String[] { "NUMERO_LIGNES", "NUMERO_TA",
					"DATE_PAIEMENT_CHEQUE", "TIREUR", "NUM_CHEQUE",
					"BANQUE_CHEQUE", "MONTANT_LISTE", "MONTANT_TOT_CHEQ" };
			// chaque cheque unique par la clé (key) composé du numéro de
			// chéque, d'une banque et d'une date de paiement
			Hashtable hash = new Hashtable();
			for (int i = 0; i < reglementCheque.size(); i++)
			{
				// le réglement est récuperée
				Reglement r = (Reglement) reglementCheque.get(i);
				// on récupère le cheque
				Cheque cheque = r.getCheque();
				// la clé est constituée du numéro cheque + la banque + la date
				// de paiement
				Banque banque = cheque.getBanque();
				// Cheques without a bank all share this placeholder in their key, so same-numbered
				// cheques dated the same day from different bank-less regulations are grouped
				// together.
				String key = "xx";
				if (banque != null)
				{
					BanqueOID oid = (BanqueOID) banque.getOID();
					key = oid.getIdBanque();
				}
				// Regulations paying with the same cheque (same number, bank and payment date)
				// fall under one key, so one cheque split across several TA is listed together
				// with a single total; for example two lines of 40 and 60 show 100 on the second.
				String strCle = cheque.getNumeroCheque() + "|" + key + "|"
						+ format(cheque.getDatePaiement());
				// on récupère le chéque interne
				ChequeInterne chequeInterne = (ChequeInterne) hash.get(strCle);
				// sinon on le crée et l'ajoute à la hashtable
				if (chequeInterne == null)
				{
					chequeInterne = new ChequeInterne(strCle);
					hash.put(strCle, chequeInterne);
				}
				//on l'ajoute enfin dans chequeInterne
				chequeInterne.addCheque(cheque);
			}
			// si liste vide les elements seront vide afficher des ***
			if (reglementCheque.size() == 0)
			{
				doc.addRowEmpty("LISTECHEQUE", params);
			}
			else
			{
				// on récupère les élements de Hash
				Enumeration myEnum = hash.elements();
				List lstCheque = new ArrayList();
				// tant qu'il y a un cheque interne on l'ajoute
				// à lstCheque
				while (myEnum.hasMoreElements())
				{
					lstCheque.add(myEnum.nextElement());
				}
				// on trie la lstCheque par numeroCheque
				Collections.sort(lstCheque, new Comparator()
				{
					public int compare(Object o1, Object o2)
					{
						ChequeInterne chequeInterne1 = (ChequeInterne) o1;
						ChequeInterne chequeInterne2 = (ChequeInterne) o2;
						return chequeInterne1.getNumeroCheque().compareTo(
							chequeInterne2.getNumeroCheque());
					}
				});
				// une ligne par cheque de chaque cheque interne
				for (int i = 0; i < lstCheque.size(); i++)
				{
					String taSociete1 = "***";// NUMERO_TA
					String dateMax1 = "***";// DATE_PAIEMENT
					String chequeAd = "***";// TIREUR
					String numCheque1 = "***";// NUM_CHEQUE
					String banque1 = "***";// BANQUE_CHEQUE
					String montant1 = "***"; // MONTANT_LISTE
					String totCheque = "***";// TOTAL AL SOMME DU CHEQUE
					// selon nb de cheque
					String nbCheque = String.valueOf(i + 1);
					this.m_strNumCheq = nbCheque;
					ChequeInterne chequeInterne = (ChequeInterne) lstCheque
							.get(i);
					// Values from a previous line are not reset; a later line without TA or bank
					// keeps the TA number or bank name of the line before it within the group.
					List lstBV = chequeInterne.getListCheque();
					// le total n'est affiché que sur la dernière ligne
					for (int j = 0; j < lstBV.size(); j++)
					{
						Cheque cheque = (Cheque) lstBV.get(j);
						if (cheque.getReglement().getReglementTa().getTa() != null)
						{
							taSociete1 = cheque.getReglement()
									.getReglementTa().getTa().getNumTa();
						}
						dateMax1 = dateFormat.formatDate(cheque.getDatePaiement());
						chequeAd = cheque.getTireur();
						if (cheque.getBanque() != null)
						{
							banque1 = cheque.getBanque().getLibelle();
						}
						montant1 = CurrencyUtil.format(cheque.getMontant());
						numCheque1 = cheque.getNumeroCheque();
						// Only the group's last line carries the cheque total; the others get an
						// empty string instead of the placeholder.
						if (j == lstBV.size() - 1)
						{
							totCheque = CurrencyUtil.format(chequeInterne
									.getSommeCheque());
						}
						else
						{
							totCheque = "";
						}
						String[] values = new String[] { nbCheque, taSociete1,
								dateMax1, chequeAd, numCheque1, banque1,
								montant1, totCheque };
						doc.addRow("LISTECHEQUE", params, values);
					}
				}
			}
		}
		catch (DataAccessException ex)
		{
			throw new ImpressionException(ex);
		}
		catch (UnauthorizedOperationException ex)
		{
			throw new ImpressionException(ex);
		}
	}

	/**
	 * Groups the cheques sharing one key and accumulates their amounts; the displayed cheque
	 * number is the one of the first cheque added.
	 */
	class ChequeInterne
	{
		// liste de cheque
		List m_listCheque;

		// clé du cheque (numéro, banque, date de paiement)
		String m_strNumCheque;

		String numeroCheque;

		double m_dTotal;

		ChequeInterne(String m_strNumCheque)
		{
			this.m_strNumCheque = m_strNumCheque;
			m_listCheque = new ArrayList();
			m_dTotal = 0;
		}

		public void addCheque(Cheque cheque)
		{
			m_listCheque.add(cheque);
			m_dTotal += cheque.getMontant();
			if (numeroCheque == null)numeroCheque = cheque.getNumeroCheque();
		}

		public String getNumeroCheque()
		{
			return numeroCheque;
		}

		public String getNumCheq()
		{
			return m_strNumCheque;
		}

		public List getListCheque()
		{
			return m_listCheque;
		}

		public double getSommeCheque()
		{
			return m_dTotal;
		}
	}

	/**
	 * methode AddReglementNum remplis les tables liées au numeraire
	 */
	private void addReglementNum(Document doc, List reglementNum)
			throws ImpressionException
	{
		IDateFormat dateFormat = (IDateFormat) getContext().get(
			IDateFormat.class);
		try
		{
			String[] values;
			String[] paramsNum = new String[] { "NUMERO_LIGNES_NUM",
					"NUMERO_TA_NUM", "DATE_PAIEMENT_NUM", "MONTANT_NUM_LISTE" };
			int iNum = 0;
			Iterator iter = reglementNum.iterator();
			while (iter.hasNext())
			{
				Reglement r = (Reglement) iter.next();
				// dans la liste numèraire j'ajoute au document selon l'affichage
				if ((r.getTypeReglement().getLibelle()).equals("Num\u00e9raire"))
				{
					String taSociete = "***";
					String montant = "***";
					String date = "***";
					String nbLigneNum = "***";
					// Counter increases only for rows actually written, so rows are numbered 1, 2,
					// 3 with no gaps.
					iNum++;
					if (r.getReglementTa().getTa() != null)
					{
						taSociete = r.getReglementTa().getTa().getNumTa();
					}
					montant = CurrencyUtil.format(r.getMontant());
					date = dateFormat.formatDate(r.getDateOperation().getTime());
					nbLigneNum = String.valueOf(iNum);
					values = new String[] { nbLigneNum, taSociete, date, montant };
					doc.addRow("LISTENUM", paramsNum, values);
				}
			}
			// Tested on the input size, so a table is left without rows only if every item was
			// filtered out.
			if (reglementNum.size() == 0)
			{
				doc.addRowEmpty("LISTENUM", paramsNum);
			}
		}
		catch (DataAccessException ex)
		{
			throw new ImpressionException(ex);
		}
		catch (UnauthorizedOperationException ex)
		{
			throw new ImpressionException(ex);
		}
	}

	/**
	 * methode addReglementTimbre remplis les tables liées au timbre
	 */

	private void addReglementTimbre(Document doc, List reglementTimbre)
			throws ImpressionException
	{
		IDateFormat dateFormat = (IDateFormat) getContext().get(
			IDateFormat.class);
		try
		{
			String[] values;
			String[] paramsTimbre = new String[] { "NUMERO_LIGNES_TIMBRE",
					"NUMERO_TA_TIMBRE", "DATE_PAIEMENT_TIMBRE",
					"MONTANT_TB_LISTE" };
			Iterator iterTimbre = reglementTimbre.iterator();
			int iTimb = 0;
			while (iterTimbre.hasNext())
			{
				Reglement r = (Reglement) iterTimbre.next();
				if (r.getTypeReglement().getLibelle().equals("Timbre"))
				{
					String taSociete = "***";
					String montant = "***";
					String date = "***";
					String nbLigneTimbre = "***";
					iTimb++;
					if (r.getReglementTa().getTa() != null)
					{
						taSociete = r.getReglementTa().getTa().getNumTa();
					}
					montant = CurrencyUtil.format(r.getMontant());
					date = dateFormat
							.formatDate(r.getDateOperation().getTime());
					nbLigneTimbre = String.valueOf(iTimb);
					values = new String[] { nbLigneTimbre, taSociete,
							date, montant };
					if (r != null)
					{
						doc.addRow("LISTETIMBRE", paramsTimbre, values);
					}
				}
			}
			if (reglementTimbre.size() == 0)
			{
				doc.addRowEmpty("LISTETIMBRE", paramsTimbre);
			}
		}
		catch (DataAccessException ex)
		{
			throw new ImpressionException(ex);
		}
		catch (UnauthorizedOperationException ex)
		{
			throw new ImpressionException(ex);
		}
	}

	protected String getDocumentTemplateKey()
	{
		return "ListeReglementBordereau";
	}

	private final String UNDEF_VALUE = "***";
}
