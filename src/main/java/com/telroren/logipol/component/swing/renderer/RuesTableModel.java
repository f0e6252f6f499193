/*
 * Builds the five-column table of Rue records: nature, denomination, standard label, observations
 * and sector. Each column is a DefaultColumn made from a LabelProviderAdapter and a header only,
 * with no Comparator. The nature and sector labels go through related objects whose getters can
 * throw DataAccessException or UnauthorizedOperationException. Both of those label providers turn
 * such a failure, like a missing related object, into an empty cell.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.NatureVoies;
import com.telroren.logipol.model.Rue;

/**
 * Implémentation de la classe de manipulation de modèle de données pour les
 * tableaux des rues.
 * 
 */
public class RuesTableModel extends CustomTableModel {

    /**
     * Constructeur par défaut.
     */
    public RuesTableModel() {

        // Colonne Nature
        DefaultColumn natureColonne = new DefaultColumn(
                new LabelProviderAdapter() {
                    @Override
                    public String getLabel(Object obj) {
                        // Ends up as the libellé of the linked NatureVoies, or "" when there is
                        // none or when fetching it throws either exception.
                        String nature;
                        final Rue rue = (Rue) obj;
                        try {
                            final NatureVoies natureV = rue.getNatureVoies();
                            if (natureV != null) {
                                nature = natureV.getLibelle();
                            } else {
                                nature = "";
                            }
                        } catch (DataAccessException e) {
                            nature = "";
                        } catch (UnauthorizedOperationException e) {
                            nature = "";
                        }
                        return nature;
                    }

                }, "Nature");

        // Colonne Denomination
        DefaultColumn denominationColonne = new DefaultColumn(
                new LabelProviderAdapter() {
                    @Override
                    public String getLabel(Object obj) {
                        final Rue rue = (Rue) obj;
                        // Returned as is, so a null denomination reaches the table as null, unlike
                        // the nature and sector columns, which substitute "".
                        return rue.getDenomination();
                    }

                }, "Dénomination");

        // Colonne Libelle
        DefaultColumn libelleColonne = new DefaultColumn(
                new LabelProviderAdapter() {
                    @Override
                    public String getLabel(Object obj) {
                        final Rue rue = (Rue) obj;
                        // This standard label is the same text that RueCbRenderer shows in combo
                        // boxes.
                        return rue.getLibelleStandard();
                    }

                }, "Libellé recherche");

        // Colonne Observations
        DefaultColumn observationsColonne = new DefaultColumn(
                new LabelProviderAdapter() {
                    @Override
                    public String getLabel(Object obj) {
                        final Rue rue = (Rue) obj;
                        return rue.getObservations();
                    }

                }, "Observation");

        // Colonne Secteur
        DefaultColumn secteurColonne = new DefaultColumn(
                new LabelProviderAdapter() {
                    @Override
                    public String getLabel(Object obj) {
                        String secteurS;
                        final Rue rue = (Rue) obj;
                        try {
                            // getSecteur() is called twice, once for the null test and once for
                            // the value. Both calls sit inside the try, so either one throwing
                            // yields "".
                            if (rue.getSecteur() == null) {
                                secteurS = "";
                            } else {
                                secteurS = rue.getSecteur().getSecteur();
                            }
                        } catch (DataAccessException e) {
                            secteurS = "";
                        } catch (UnauthorizedOperationException e) {
                            secteurS = "";
                        }
                        return secteurS;
                    }

                }, "Secteur");

        // Registration order sets the column indexes, from 0 for Nature to 4 for Secteur.
        addColumn(natureColonne);
        addColumn(denominationColonne);
        addColumn(libelleColonne);
        addColumn(observationsColonne);
        addColumn(secteurColonne);
        // Sets the MINIMUM_SIZE field inherited from CustomTableModel to 10, against 17 in
        // ObjetTableModel.
        MINIMUM_SIZE = 10;
    }

}
