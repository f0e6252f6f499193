/*
 * Fills a print template from a PV register record by replacing named tags and adding table rows
 * in a Document. fillDocument hands the record given to the constructor to fillDocumentRegistrePV,
 * which reads two date formats and the business object manager from the context. It writes the
 * single-value tags (procedure type, agents, draft text or record number, dates, place, main
 * natinf), then adds table rows for complementary natinfs and recipients, and through
 * addPvIdentite for identities. Other providers reuse fillDocumentRegistrePV for their shared
 * tags. getDocumentTemplateKey falls back to "RegistrePv" when no key was given.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.ListeDiffusionPv;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.PvNatinf;
import com.telroren.logipol.model.RedacteurPv;
import com.telroren.logipol.model.RegistrePv;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.TypeProcedure;
import com.telroren.logipol.model.type.IIdentite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class RegistrePvDocumentProvider
	extends AbstractDocumentProvider {

	/**
	 * System parameter keys read on each fill: the first switches draft numbering on or off, the
	 * second supplies the text printed in place of the record number.
	 */
	public final String KEY_BROUILLON_OPTION = "pv.gen.documents.brouillon.actif";
	public final String KEY_BROUILLON_TEXTE  = "pv.gen.documents.brouillon.texte";
	
	/**
	 * Record filled by fillDocument; the protected constructor leaves it null, so providers built
	 * that way pass their own record to fillDocumentRegistrePV.
	 */
	private RegistrePv m_registrePv;
	private String m_templateKey;
	/**
	 * Cache for the BusinessObjectManager Class object, resolved through class$ on first use and
	 * reused afterwards.
	 */
	static Class class$com$telroren$logipol$model$BusinessObjectManager;

	public RegistrePvDocumentProvider(IContext context, RegistrePv registrePv, String templateKey) {
		super(context);
		m_registrePv = registrePv;
		m_templateKey = templateKey;
	}

	protected RegistrePvDocumentProvider(IContext context, String templateKey) {
		super(context);
		m_templateKey = templateKey;
	}

	protected void fillDocument(Document doc, IProgressMonitor progressMonitor) throws ImpressionException {
		fillDocumentRegistrePV(m_registrePv, doc, progressMonitor);
	}
	
	/**
	 * Maps null to an empty string so optional text fields blank out their tag.
	 */
	private final String valueOr(String s) {
		return valueOr(s, "");
	}
	
	private final String valueOr(String s, String valueIfNull) {
		return (s==null) ? valueIfNull : s;
	}

	protected String getDocumentTemplateKey() {
		return m_templateKey != null ? m_templateKey : "RegistrePv";
	}

	/**
	 * Data and authorization errors are rethrown as ImpressionException, so a failure stops the
	 * fill and reaches the caller.
	 */
	protected void fillDocumentRegistrePV(RegistrePv registrePv, Document doc, IProgressMonitor progressMonitor) throws ImpressionException {

		IDateFormat dateFormat = (IDateFormat) getContext().get("dateformat.Default");

		// The letter format serves only the _EN_LETTRE_ tags; the business object manager fetched
		// next, looked up in the context by its Class, supplies the draft parameters.
		IDateFormat dateFormatLetter = (IDateFormat) getContext().get("dateformat.Letter");

		// Remplissage des balises statiques.
		BusinessObjectManager businessObjectManager = (BusinessObjectManager) getContext().get(
			(class$com$telroren$logipol$model$BusinessObjectManager == null) ? (class$com$telroren$logipol$model$BusinessObjectManager = class$("com.telroren.logipol.model.BusinessObjectManager")) : class$com$telroren$logipol$model$BusinessObjectManager
		);

		try {
			TypeProcedure typeProcedure = registrePv.getTypeProcedure();
			doc.replaceTag("TYPE_PROCEDURE", typeProcedure.getLibelle());

			// Falls back to the procedure type itself when no reference type is set, so
			// REF_TYPE_PROCEDURE is always filled.
			TypeProcedure typeProcedureRef = registrePv.getTypeProcedureRef();
			if (typeProcedureRef == null) {
				typeProcedureRef = typeProcedure;
			}
			doc.replaceTag("REF_TYPE_PROCEDURE", typeProcedureRef.getLibelle());

			Agent agent = registrePv.getAgentRedacteur();
			doc.replaceTag("AGENT_REDACTEUR", agent.getNom() + " " + agent.getPrenom());
			doc.replaceTag("AGENT_GRADE_REDACTEUR", agent.getNom() + " " + agent.getPrenom() + " " + agent.getGrade().getLibelle());

			String optionBrouillon = businessObjectManager.getParametreSystemeAccessor().getValue(KEY_BROUILLON_OPTION);
			String libelleBrouillon = businessObjectManager.getParametreSystemeAccessor().getValue(KEY_BROUILLON_TEXTE);

			// Missing parameters default to draft mode on, with the text "Brouillon".
			if (optionBrouillon == null) {
				optionBrouillon = "oui";
			}

			if (libelleBrouillon == null) {
				libelleBrouillon = "Brouillon";
			}

			// Only the exact value "non" disables draft mode; any other value, including "NON" or
			// "false", keeps it on.
			boolean isBrouillonActive = !optionBrouillon.equals("non");

			// A record counts as closed when flagged closed or when its closing mode is
			// MODE_CLOTURE_ONCE. An open record with draft mode on prints the draft text as
			// NUMERO_FICHE; a closed one prints getIdentifiant().
			boolean isClos = registrePv.isClos() || registrePv.getModeCloture() == RegistrePv.MODE_CLOTURE_ONCE;

			if (!isClos && isBrouillonActive) {
				doc.replaceTag("NUMERO_FICHE", libelleBrouillon);
			} else {
				doc.replaceTag("NUMERO_FICHE", registrePv.getIdentifiant());
			}

			StringBuffer buff = new StringBuffer();
			StringBuffer buff2 = new StringBuffer();
			// Builds two comma-separated lists of assisting agents in list order, one with name
			// and first name, one with the grade appended, e.g. "NomA PrenomA, NomB PrenomB"; an
			// empty list leaves both tags blank.
			Iterator iter = registrePv.getListRedacteurPv().iterator();
			while (iter.hasNext()) {
				RedacteurPv r = (RedacteurPv) iter.next();
				if (buff.length() > 0) {
					buff.append(", ");
				}
				buff.append(r.getAgent().getNom());
				buff.append(" ");
				buff.append(r.getAgent().getPrenom());

				if (buff2.length() > 0) {
					buff2.append(", ");
				}
				buff2.append(r.getAgent().getNom());
				buff2.append(" ");
				buff2.append(r.getAgent().getPrenom());
				buff2.append(" ");
				buff2.append(r.getAgent().getGrade().getLibelle());

			}
			doc.replaceTag("AGENTS_ASSISTANTS_REDACTEURS", buff.toString());
			doc.replaceTag("AGENTS_ASSISTANTS_GRADE_REDACTEURS", buff2.toString());

			// The entry tags use the record's last modification time stamp.
			doc.replaceTag("DATE_SAISIE", dateFormat.formatDate(registrePv.getHoroDateModification()));
			doc.replaceTag("HEURE_SAISIE", dateFormat.formatTime(registrePv.getHoroDateModification()));

			doc.replaceTag("DATE_FAITS", dateFormat.formatDate(registrePv.getDateFait()));
			doc.replaceTag("HEURE_FAITS", dateFormat.formatTime(registrePv.getDateFait()));
			doc.replaceTag("DATE_EN_LETTRE_FAITS", dateFormatLetter.formatDate(registrePv.getDateFait()));
			doc.replaceTag("HEURE_EN_LETTRE_FAITS", dateFormatLetter.formatTime(registrePv.getDateFait()));
			doc.replaceTag("EXPOSE_DES_FAITS", valueOr(registrePv.getExposeDesFaits(), "!!! Tapez votre texte ici !!!"));
			doc.replaceTag("OBSERVATIONS", valueOr(registrePv.getObservations()));
			doc.replaceTag("RUE_FAITS", registrePv.getLibelleVoie());
			doc.replaceTag("VILLE_FAITS", registrePv.getLibelleVille());

			Rue rue = registrePv.getRue();
			// The street and its town go to the shared helper; both are passed as null when the
			// record has no street.
			DocumentProviderUtil.replaceVilleRueFaitsInfo(doc, rue != null ? rue.getVille() : null, rue);

			// Always blank.
			doc.replaceTag("REFERENCE_MAIN_COURANTE", "");

			// Main natinf tags come from the record's nature of infraction, or are blanked; an
			// entry of order 0 in the natinf list below overwrites them.
			NatureInfractions natInf = registrePv.getNatureInfractions();
			if (natInf != null) {
				doc.replaceTag("NATINF_CODE", String.valueOf(natInf.getCodeNatinf()));
				doc.replaceTag("NATINF_CLASSE", natInf.getClasse());
				doc.replaceTag("NATINF_LIBELLE", natInf.getQualifSimplifiee());
				doc.replaceTag("NATINF_TEXTE_DEFINISSANT", natInf.getTextesDef());
				doc.replaceTag("NATINF_TEXTE_REPRIMANT", natInf.getTextesReprimants());
			} else {
				doc.replaceTag("NATINF_CODE", "");
				doc.replaceTag("NATINF_CLASSE", "");
				doc.replaceTag("NATINF_LIBELLE", "");
				doc.replaceTag("NATINF_TEXTE_DEFINISSANT", "");
				doc.replaceTag("NATINF_TEXTE_REPRIMANT", "");
			}

			// Sorts a copy, so the record's own list keeps its order; entries are ordered by
			// getOrder through UtilToolkit.compare.
			List listPvNatinf = new ArrayList(registrePv.getListPvNatinf());
			Collections.sort(
				listPvNatinf,
				new Comparator() {
					public int compare(Object o1, Object o2) {
						PvNatinf p1 = (PvNatinf) o1;
						PvNatinf p2 = (PvNatinf) o2;
						return UtilToolkit.compare(p1.getOrder(), p2.getOrder());
					}
				}
			);

			// Column tags of each complementary natinf row, in the same order as the values array
			// built per row.
			String[] tagNames = new String[] { "NATINF_CMPL_CODE", "NATINF_CMPL_CLASSE", "NATINF_CMPL_LIBELLE", "NATINF_CMPL_TEXTE_DEFINISSANT", "NATINF_CMPL_TEXTE_REPRIMANT", "NATINF_CMPL_COMPACT" };
			String tableTag = "NATINFS_COMPLEMENTAIRES";

			boolean hasData = false;

			if (listPvNatinf.size() > 0) {
				StringBuffer buffer = new StringBuffer();

				for (int i = 0; i < listPvNatinf.size(); i++) {
					PvNatinf pvNatinf = (PvNatinf) listPvNatinf.get(i);
					NatureInfractions natinf = pvNatinf.getNatinf();
					// Order 0 marks the main natinf and overwrites the main tags; every other
					// order becomes a row. Orders 0, 1 and 2 give main tags from the first entry
					// and two table rows.
					if (pvNatinf.getOrder() == 0) {
						doc.replaceTag("NATINF_CODE", String.valueOf(natinf.getCodeNatinf()));
						doc.replaceTag("NATINF_CLASSE", natinf.getClasse());
						doc.replaceTag("NATINF_LIBELLE", natinf.getQualifSimplifiee());
						doc.replaceTag("NATINF_TEXTE_DEFINISSANT", natinf.getTextesDef());
						doc.replaceTag("NATINF_TEXTE_REPRIMANT", natinf.getTextesReprimants());
					} else {
						hasData = true;
						buffer.setLength(0);
						// The compact column reads "Natinf. n°" + code + "/" + classe + " - " +
						// simplified qualification; the buffer is reused across rows, hence the
						// reset.
						buffer
							.append("Natinf. n°")
							.append(natinf.getCodeNatinf())
							.append("/")
							.append(natinf.getClasse())
							.append(" - ")
							.append(natinf.getQualifSimplifiee());

						String[] values =
							new String[] {
								natinf.getCodeNatinf(),
								natinf.getClasse(),
								natinf.getQualifSimplifiee(),
								natinf.getTextesDef(),
								natinf.getTextesReprimants(),
								buffer.toString()};

						doc.addRow(tableTag, tagNames, values);
					}
				}
			}

			// With no complementary row, one row of blank values is added so the table still
			// receives a row.
			if (!hasData) {
				doc.addRow(tableTag, tagNames, DocumentProviderUtil.createEmpty(tagNames));
			}

			doc.replaceTag("AFFAIRE", registrePv.getAffaire());

			// Without recipients the three tags are blanked; otherwise one DESTINATAIRES row is
			// added per entry, with its title and copy count.
			if (registrePv.getListListeDiffusionPv().size() == 0) {
				doc.replaceTag("DESTINATAIRES", "");
				doc.replaceTag("DESTINATAIRE_COPIES", "");
				doc.replaceTag("DESTINATAIRE_NOM", "");
			} else {
				String[] destinatairesTagNames = new String[] { "DESTINATAIRE_NOM", "DESTINATAIRE_COPIES" };
				String destinatairesTagName = "DESTINATAIRES";
				Iterator itDestinataires = registrePv.getListListeDiffusionPv().iterator();
				while (itDestinataires.hasNext()) {
					ListeDiffusionPv curLdpv = (ListeDiffusionPv) itDestinataires.next();
					String nom = curLdpv.getDestinataires().getTitre();
					String copies = String.valueOf(curLdpv.getNombreCopies());
					doc.addRow(
						destinatairesTagName,
						destinatairesTagNames,
						new String[] { nom, copies });
				}
			}

			addPvIdentite(doc, registrePv.getListIdentites());

		} catch (DataAccessException e) {
			throw new ImpressionException(e);
		} catch (UnauthorizedOperationException e) {
			throw new ImpressionException(e);
		}

	}

	private void addPvIdentite(Document doc, List identites) 
		throws ImpressionException {
		
		try {
			// One IDENTITES row per identity in list order; an empty list still gets one row of
			// IDENTITE_COLUMN_DEFAULTS.
			if (identites.size() > 0) {
				for (int i = 0; i < identites.size(); i++) {
					IIdentite identite =  (IIdentite) identites.get(i);
					String[] values = DocumentProviderUtil.getIdentiteColumnValues(getContext(), identite);
					doc.addRow("IDENTITES", DocumentProviderUtil.IDENTITE_COLUMN_NAMES, values);
				}
			} else {
				doc.addRow("IDENTITES", DocumentProviderUtil.IDENTITE_COLUMN_NAMES, DocumentProviderUtil.IDENTITE_COLUMN_DEFAULTS);
			}
		} catch (DataAccessException e) {
			throw new ImpressionException(e);
		} catch (UnauthorizedOperationException e) {
			throw new ImpressionException(e);
		}
	}

	/**
	 * Resolves a class by name; a missing class surfaces as NoClassDefFoundError carrying the
	 * ClassNotFoundException as its cause.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}	
}
