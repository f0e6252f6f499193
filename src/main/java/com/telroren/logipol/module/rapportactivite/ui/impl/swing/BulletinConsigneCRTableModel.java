/*
 * Table model for the consignes (BsConsigne) of one bulletin, with six columns: identifier, start
 * and end of the passage as HH:mm, the RAS flag as "Oui"/"Non", an icon showing whether a compte
 * rendu exists, and the consigne text. Each column pairs a label provider with a Comparator for
 * sorting, except the icon column, which has none. Null times and null texts are shown as empty
 * strings.
 */
package com.telroren.logipol.module.rapportactivite.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.BsConsigne;
import com.telroren.logipol.util.Conversion;

import java.util.Comparator;
import java.util.Date;

import javax.swing.ImageIcon;

public class BulletinConsigneCRTableModel extends CustomTableModel {

	/**
	 * The two icons are static, so they are loaded once when the class is initialized and shared
	 * by all instances. Their paths are relative to this class's package.
	 */
	private static ImageIcon crOK = new ImageIcon(BulletinConsigneCRTableModel.class.getResource("resources/CrOk.png"));
	private static ImageIcon crNoOk = new ImageIcon(BulletinConsigneCRTableModel.class.getResource("resources/CrNoOk.png"));
	
	private static final long serialVersionUID = 1L;
	
	public BulletinConsigneCRTableModel() {
		super();
		
		DefaultColumn idColumn = new DefaultColumn(new LabelProviderAdapter() {

			public String getLabel(Object element) {
				return ((BsConsigne)element).getIdentifiant();
			}
			
		},"N°", new Comparator() {

			public int compare(Object o1, Object o2) {
				BsConsigne c1 = (BsConsigne) o1;
				BsConsigne c2 = (BsConsigne) o2;
				

				// The identifiers are compared through UtilToolkit.compare, unlike the bulletin
				// table, which calls String.compareTo directly.
				return UtilToolkit.compare(c1.getIdentifiant(), c2.getIdentifiant() );
			}
			
		});

		// on definit la deuxieme colonne
		// --------------------------------
		DefaultColumn colHeureDebut = new DefaultColumn(new LabelProviderAdapter() {

			public String getLabel(Object element) {

				Date date = ((BsConsigne) element).getHeureDebutPassage();
				if (date != null) {
					// The passage start time is shown as HH:mm; a null time gives an empty cell.
					return Conversion.timestampToString(date.getTime(), "HH:mm");
				} else {
					return "";
				}
			}

		}, "H. Debut", new Comparator() {

			public int compare(Object o1, Object o2) {
				return UtilToolkit.compare(((BsConsigne) o1).getHeureDebutPassage(),
						((BsConsigne) o2).getHeureDebutPassage());
			}
		});
		
		DefaultColumn colHeureFin = new DefaultColumn(new LabelProviderAdapter() {

			public String getLabel(Object element) {

				Date date = ((BsConsigne) element).getHeureFinPassage();
				if (date != null) {
					return Conversion.timestampToString(date.getTime(), "HH:mm");
				} else {
					return "";
				}
			}

		}, "H. Fin", new Comparator() {

			public int compare(Object o1, Object o2) {
				return UtilToolkit.compare(((BsConsigne) o1).getHeureFinPassage(),
						((BsConsigne) o2).getHeureFinPassage());
			}
		});
		
		DefaultColumn colRAS = new DefaultColumn(new LabelProviderAdapter() {

			public String getLabel(Object element) {

				boolean bRAS = ((BsConsigne) element).isRAS();
				if (bRAS) {
					return "Oui";
				} else {
					return "Non";
				}
			}

		}, "RAS", new Comparator() {

			// Each flag is mapped back to its displayed text before comparing, so in ascending
			// order "Non" (false) comes before "Oui" (true).
			public int compare(Object o1, Object o2) {
				BsConsigne c1 = (BsConsigne) o1;
				BsConsigne c2 = (BsConsigne) o2;
				
				String r1 = "";
				if ( c1.isRAS() ) {
					r1 = "Oui";
				} else {
					r1 = "Non";
				}

				String r2 = "";
				if ( c2.isRAS() ) {
					r2 = "Oui";
				} else {
					r2 = "Non";
				}

				return UtilToolkit.compare(r1, r2 );
			}
			
		});
		
		DefaultColumn colCR = new DefaultColumn(new LabelProviderAdapter() {

			public ImageIcon getIcon(Object element) {

				ImageIcon icon = null;
				
				BsConsigne cons = (BsConsigne) element;
				
				System.out.println(".getIcon() cons ="+cons);
				// Only a null compte rendu gives crNoOk. An empty string gives crOK, and RAS is
				// not consulted here.
				if ( cons.getCompteRendu() == null ) {
					return crNoOk;
				} else if ( cons.getCompteRendu() != null ) {
					return crOK;
				} else {				
					return icon;
				}
			}

		}, "Compte rendu");
		
		DefaultColumn colConsigne = new DefaultColumn(new LabelProviderAdapter() {

			public String getLabel(Object element) {
				BsConsigne consigne = (BsConsigne) element;

				String strConsigne = consigne.getConsigne();
				if ( strConsigne != null ) {
					// A null consigne text is shown as "".
					return strConsigne;
				} else {				
					return "";
				}
			}

		}, "Consigne", new Comparator() {

			public int compare(Object o1, Object o2) {
				BsConsigne c1 = (BsConsigne) o1;
				BsConsigne c2 = (BsConsigne) o2;

				String s1 = "";
				String s2 = "";
				
				// Null texts become "" before comparing, so consignes without text sort first in
				// ascending order.
				String strConsigne = c1.getConsigne();
				if ( strConsigne != null ) {
					s1 = strConsigne;
				}
				
				strConsigne = c2.getConsigne();
				if ( strConsigne != null ) {
					s2 = strConsigne;
				}
				
				return UtilToolkit.compare(s1, s2 );
			}
			
		});
		
		// The consigne text column gets the largest width, 400. The identifier and icon columns
		// get 5 each.
		idColumn.setColumnWidth(5);
		colHeureDebut.setColumnWidth(40);
		colHeureFin.setColumnWidth(40);
		colRAS.setColumnWidth(20);
		colCR.setColumnWidth(5);
		colConsigne.setColumnWidth(400);
		
		// The columns are added in the order N°, start, end, RAS, compte rendu, consigne.
		addColumn(idColumn);
		addColumn(colHeureDebut);
		addColumn(colHeureFin);
		addColumn(colRAS);
		addColumn(colCR);
		addColumn(colConsigne);

		// MINIMUM_SIZE, a field of the parent model, is set to 4 after every column has been
		// added.
		MINIMUM_SIZE = 4; 
	}
}
