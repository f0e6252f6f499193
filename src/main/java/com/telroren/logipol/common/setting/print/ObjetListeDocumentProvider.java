/*
 * Turns a list of recorded objects into one printable table. fillDocument walks the list given to
 * the constructor and, for each object, builds fourteen strings that it adds as one row of the
 * LISTE block under a fixed set of tag keys. Dates and times are formatted through the IDateFormat
 * taken from the context, and absent optional values become empty strings. Only the first linked
 * identity of each object is printed. A data or permission error while reading an object stops the
 * fill and is rethrown as ImpressionException.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Objet;
import com.telroren.logipol.model.ObjetIdentite;
import com.telroren.logipol.model.TypeRestituantObjet;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Fourni le document pour la liste des objets pris en compte.
 */
public class ObjetListeDocumentProvider extends AbstractDocumentProvider {
  /**
   * Objects to print, kept as given; one LISTE row is added per element, in iteration order, and
   * each element is cast to Objet.
   */
  private List m_lstObjet;

  /**
   * Constructeur.
   */
  public ObjetListeDocumentProvider(final IContext context, final List lstObjetPEC) {
    super(context);
    m_lstObjet = lstObjetPEC;
  }

  protected void fillDocument(final Document document, final IProgressMonitor monitor) throws ImpressionException {
    // The formatter is looked up in the context by its interface class and serves every date and
    // time written in the loop.
    IDateFormat dateFormat = ((IDateFormat) getContext().get(IDateFormat.class));
    try {
      String sDateFaits, sHeureFaits;

      Date dateRestitution;
      String sDateRestitution;
      TypeRestituantObjet typeRestituant;
      String sTypeRestituant;

      Objet objet;
      String sObjetDenomination;
      String sObjetIdentifiant;
      String sAdresseFaits;
      String sVilleFaits;
      String sInventaire;

      Agent horoAgent;
      String sAgent;

      ObjetIdentite identite;
      String sQualite = "";
      String sNomPrenom = "";
      String sAdresse = "";
      String sTelephone = "";
      // Keys are matched to values by position in addRow, so the value array below must keep the
      // same order and the same length of fourteen; QUALITE_RESTITUTION receives the restituant
      // type label.
      String[] keys = new String[] { "DATE_FAITS", "HEURE_FAITS", "DENOMINATION", "NUMERO_FICHE", "RUE_FAITS",
          "VILLE_FAITS", "INVENTAIRE", "AGENT_REDACTEUR", "DATE_RESTITUTION", "QUALITE_RESTITUTION",
          "IDENTITE_QUALITE", "IDENTITE_NOM_PRENOM", "IDENTITE_ADRESSE", "IDENTITE_TELEPHONE" };
      for (Iterator iter = m_lstObjet.iterator(); iter.hasNext();) {
        objet = (Objet) iter.next();
        sDateFaits = dateFormat.formatDate(objet.getDateFait());
        sHeureFaits = dateFormat.formatTime(objet.getDateFait());
        // A missing restitution date or restituant type gives an empty cell rather than a
        // formatted value.
        sDateRestitution = ((dateRestitution = objet.getDateRestitution()) != null) ? dateFormat
            .formatDate(dateRestitution) : "";
        sTypeRestituant = ((typeRestituant = objet.getTypeRestituantObjet()) != null) ? typeRestituant.getLibelle()
            : "";
        sObjetDenomination = objet.getDenominationObjet();
        sObjetIdentifiant = objet.getIdentifiant();
        sAdresseFaits = objet.getLibelleVoie();
        sVilleFaits = objet.getVille();
        sInventaire = objet.getInventaire();
        // The agent is printed as name, one space, then first name; with no creating agent the
        // cell is empty.
        sAgent = ((horoAgent = objet.getHoroAgentCreation()) != null) ? (new StringBuffer()).append(horoAgent.getNom())
            .append(" ").append(horoAgent.getPrenom()).toString() : "";
        // Only the first identity of the list is printed. The else branch resets the four identity
        // strings, which are declared outside the loop, so a previous object's identity never
        // carries into a row without one.
        if (objet.getListIdentite().size() > 0) {
          identite = (ObjetIdentite) objet.getListIdentite().get(0);
          sQualite = identite.getQualiteObjet().getLibelle();
          sNomPrenom = (new StringBuffer()).append(identite.getNom()).append(identite.getPrenom()).toString();
          sAdresse = (new StringBuffer()).append(identite.getNumVoie()).append(identite.getLibelleVoie()).append(
              identite.getCodePostal()).append(identite.getNomVille()).toString();
          sTelephone = identite.getTelephone();
        }
        else {
          sQualite = "";
          sNomPrenom = "";
          sAdresse = "";
          sTelephone = "";
        }
        document.addRow("LISTE", keys, new String[] { sDateFaits, sHeureFaits, sObjetDenomination, sObjetIdentifiant,
            sAdresseFaits, sVilleFaits, sInventaire, sAgent, sDateRestitution, sTypeRestituant, sQualite, sNomPrenom,
            sAdresse, sTelephone });
      }

    }
    catch (DataAccessException e) {
      throw new ImpressionException(e);
    }
    catch (UnauthorizedOperationException e) {
      throw new ImpressionException(e);
    }
  }

  protected String getDocumentTemplateKey() {
    return "ListeObjet";
  }

}
