package com.telroren.logipol.module.procedure.ui.impl.swing.part;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.ILabelProvider;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.PvIdentite;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * Modèle de contenu pour les tableaux.
 * 
 * Le modèle porte sur les (@link com.telroren.logipol.model.PvIdentite); il présente deux
 * colonnes respectivement pour les nom/prenom et la qualite de la personne.
 * 
 */
public class PvIdentiteTableModel extends CustomTableModel {

	private static final long serialVersionUID = -6041793372142603320L;

	/**
	 * Initialise le ModèleTable en liant les données aux colonnes.
	 * 
	 */
	public PvIdentiteTableModel() {
		super();

		// première colonne, pour le nom/prénom de l'identité
		DefaultColumn personne = new DefaultColumn(new ILabelProvider() {

			public String getToolTip(Object element) {
				return getLabel(element);
			}

			public String getLabel(Object element) {
				// Null names print as "null" because StringBuffer.append writes the text "null".
				PvIdentite identite = (PvIdentite) element;
				StringBuffer sb = new StringBuffer();
				sb.append(identite.getNom());
				sb.append(' ');
				sb.append(identite.getPrenom());
				return sb.toString();
			}

			public ImageIcon getIcon(Object element) {
				return null;
			}

		}, "Personne(s)");

		// deuxième colonne pour la qualité de l'identité
		DefaultColumn autreTitre = new DefaultColumn(new ILabelProvider() {

			public String getToolTip(Object element) {
				return getLabel(element);
			}

			public String getLabel(Object element) {
				try {
					return ((PvIdentite) element).getQualiteMc().getLibelle();
				} catch (DataAccessException e) {
					e.printStackTrace();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}
				// Shown when the title cannot be read, so the row still renders.
				return "???";
			}

			public ImageIcon getIcon(Object element) {
				return null;
			}

		}, "Au titre de");

		List list = new ArrayList();
		list.add(personne);
		list.add(autreTitre);
		this.setColumns(list);

		// Minimum row count shown by the table, set after the columns exist.
		MINIMUM_SIZE = 4;
	}

}
