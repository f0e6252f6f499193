/*
 * Defines a table of payments (Reglement) built from six columns. Each column wraps a
 * LabelProviderAdapter that turns one Reglement into cell text, and the payment-type column also
 * gives an icon. The two date columns add a Comparator, so sorting works on the Date values rather
 * than on the displayed text. In most columns, DataAccessException and
 * UnauthorizedOperationException from walking the payment's links are caught and printed, and the
 * cell then falls back to a default value. The constructor creates the columns, gives each one an
 * ID, then adds them in a fixed order.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.CurrencyUtil;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Reglement;
import com.telroren.logipol.model.oid.ReglementOID;
import com.telroren.logipol.util.Conversion;

import java.util.Comparator;
import java.util.Date;

import javax.swing.ImageIcon;

public class ReglementBordereauTableModel extends CustomTableModel {
	private static final long serialVersionUID = 1L;
	/**
	 * The three icons are loaded once for the class from the resources folder next to it, and are
	 * shared by every table's payment-type column.
	 */
	private static ImageIcon argent = new ImageIcon(ReglementBordereauTableModel.class.getResource("resources/argent.gif"));
	private static ImageIcon cheque = new ImageIcon(ReglementBordereauTableModel.class.getResource("resources/cheque.gif"));
	private static ImageIcon timbre = new ImageIcon(ReglementBordereauTableModel.class.getResource("resources/timbreFiscal.gif"));

	/**
	 * 
	 * Constructeur de la classe.
	 * 
	 */ 
	public ReglementBordereauTableModel() {
		super();
	
		// TA number column: it follows Reglement to ReglementTa to Ta to numTa. A missing link or
		// number shows "Erreur", and a caught exception leaves null.
		DefaultColumn defCol1 = new DefaultColumn(new LabelProviderAdapter() {
			/* (non-Javadoc)
			 * @see com.telroren.logipol.component.swing.LabelProviderAdapter#getLabel(java.lang.Object)
			 */ 
			public String getLabel(Object pObject) {
			
				Reglement reglement = (Reglement) pObject;
				
				String strTa = null;
				try {
					if(reglement.getReglementTa() != null && 
					   reglement.getReglementTa().getTa() != null &&
					   reglement.getReglementTa().getTa().getNumTa() != null) {
						strTa =reglement.getReglementTa().getTa().getNumTa();
					} else {
						strTa = "Erreur";
					}
				} catch (DataAccessException e) {
					e.printStackTrace();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}
				
				return strTa;
			}
		}, "Numéro TA");
		
		DefaultColumn defCol2 = new DefaultColumn(new LabelProviderAdapter() {
			/* (non-Javadoc)
			 * @see com.telroren.logipol.component.swing.LabelProviderAdapter#getLabel(java.lang.Object)
			 */ 
			public String getLabel(Object pObject) {
				
				Reglement reglement = (Reglement) pObject;
				// The amount text comes from CurrencyUtil.format.
				return CurrencyUtil.format(reglement.getMontant());
			}
		}, "Montant payé");
		
		// Payment-type column: the type's libelle must match one of three labels exactly. Any
		// other label, or a caught exception, gives null text.
		DefaultColumn defCol3 = new DefaultColumn(new LabelProviderAdapter() {
			/* (non-Javadoc)
			 * @see com.telroren.logipol.component.swing.LabelProviderAdapter#getLabel(java.lang.Object)
			 */ 
			public String getLabel(Object pObject) {

					Reglement reglement = (Reglement) pObject;
					
					String strTypePaiement = null;
					
				try {
					if(reglement.getTypeReglement().getLibelle().equals("Chéque")) {
						strTypePaiement = "Chéque";
					} else if(reglement.getTypeReglement().getLibelle().equals("Numéraire")) {
						strTypePaiement = "Numéraire";
					} else if(reglement.getTypeReglement().getLibelle().equals("Timbre")) {
						strTypePaiement = "Timbre";
					}
				} catch (DataAccessException e) {
					e.printStackTrace();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}
				
				
				return strTypePaiement;		
			}
				
			// The same three labels pick the icon: cheque for "Chéque", argent for "Numéraire" and
			// timbre for "Timbre". Any other label has no icon.
			public ImageIcon getIcon(Object pObject) {
				Reglement reglement = (Reglement) pObject;
				ImageIcon imageIcon = null;
				try {
					if(reglement.getTypeReglement().getLibelle().equals("Chéque")) {
						imageIcon = cheque;
					} else if(reglement.getTypeReglement().getLibelle().equals("Numéraire")) {
						imageIcon = argent;
					} else if(reglement.getTypeReglement().getLibelle().equals("Timbre")) {
						imageIcon = timbre;
					}
				} catch (DataAccessException e) {
					e.printStackTrace();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}
				return imageIcon;
			}
		}, "Type de paiement");
		
		// Cheque-number column: it shows an empty string when the payment has no cheque or an
		// exception is caught.
		DefaultColumn defCol4 = new DefaultColumn(new LabelProviderAdapter() {
				/* (non-Javadoc)
					* @see com.telroren.logipol.component.swing.LabelProviderAdapter#getLabel(java.lang.Object)
					*/
				public String getLabel(Object pObject) {
					Reglement reglement = (Reglement) pObject;
					String strNumCheque = "";
					try {
						if (reglement.getCheque() != null) {
							strNumCheque = reglement.getCheque().getNumeroCheque();
						}
					} catch (DataAccessException e) {
						e.printStackTrace();
					} catch (UnauthorizedOperationException e) {
						e.printStackTrace();
					}
					return strNumCheque;
				}
			},
						"Numéro du chéque");
			
		// Operation-date column: it shows dd/MM/yyyy text, such as 05/03/2021 for 5 March 2021, or
		// an empty string when there is no date. Its comparator passes the two Date values to
		// UtilToolkit.compare.
		DefaultColumn defCol5 = new DefaultColumn(new LabelProviderAdapter() {
			/* (non-Javadoc)
			 * @see com.telroren.logipol.component.swing.LabelProviderAdapter#getLabel(java.lang.Object)
			 */ 
			public String getLabel(Object pObject) {
				
				Reglement reglement = (Reglement) pObject;
				
				Date d = reglement.getDateOperation();
				if(d == null) {
					return "";
				} else {
					return Conversion.timestampToString(d.getTime(), "dd/MM/yyyy");
				}
			}
		}, "Date d'opération", new Comparator(){
			public int compare(Object o1, Object o2){
				Date date1 = null;
				Date date2 = null;
				date1 = ((Reglement) o1).getDateOperation();
				date2 = ((Reglement) o2).getDateOperation();
				return UtilToolkit.compare(date1, date2);
			}
			
		});
		
		// Infraction-date column: its text depends on which of the payment's links exist.
		DefaultColumn defCol6 = new DefaultColumn(new LabelProviderAdapter() {
			/* (non-Javadoc)
			 * @see com.telroren.logipol.component.swing.LabelProviderAdapter#getLabel(java.lang.Object)
			 */ 
			public String getLabel(Object pObject) {
				
				Reglement reglement = (Reglement) pObject;
				
				Date d = null;
				
				try{
					// A payment with no ReglementTa shows its ReglementOID id in this date column
					// instead of a date.
					if (reglement.getReglementTa() == null) {
						ReglementOID reglementOID = (ReglementOID) reglement.getOID();
						return reglementOID.getIdReglement();
					}
					// With a ReglementTa but no Ta or no infraction date, the cell shows an empty
					// string.
					if(reglement.getReglementTa().getTa() != null && reglement.getReglementTa().getTa().getDateInfraction() != null) {
						d = reglement.getReglementTa().getTa().getDateInfraction();
					}
					
					if(d == null) {
						return "";
					} else {
						return Conversion.timestampToString(d.getTime(), "dd/MM/yyyy");
					}
				} catch (DataAccessException e) {
					e.printStackTrace();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}
				// This is reached only after one of the caught exceptions, and it gives a null
				// label.
				return null;
			}
		}, "Date infraction", new Comparator(){
			// It returns null when the ReglementTa or the Ta is missing, so the comparator sees
			// those rows as having a null date.
			private Date getDateInfraction(Object o) throws DataAccessException, UnauthorizedOperationException {
				Reglement reglement = (Reglement) o;
				if (reglement.getReglementTa() == null || reglement.getReglementTa().getTa() == null) {
					return null;
				}
				return reglement.getReglementTa().getTa().getDateInfraction();
			}

			public int compare(Object o1, Object o2) {
				Date date1 = null;
				Date date2 = null;
				try {
					// A row without TA link or TA is compared with a null date.
					date1 = getDateInfraction(o1);
					date2 = getDateInfraction(o2);
				} catch (DataAccessException e) {
					e.printStackTrace();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}
				
				return UtilToolkit.compare(date1, date2);
			}
		});
		
		//défininition des colones par défaut
		defCol1.setColumnID("01");
		// The infraction-date column gets the same ID, "01", as the TA-number column.
		defCol6.setColumnID("01");
		defCol3.setColumnID("02");
		defCol4.setColumnID("03");
		defCol2.setColumnID("04");
		defCol5.setColumnID("05");
		
		// Columns are added in this order: TA number, infraction date, payment type, cheque
		// number, amount, operation date.
		addColumn(defCol1);
		addColumn(defCol6);
		addColumn(defCol3);
		addColumn(defCol4);
		addColumn(defCol2);
		addColumn(defCol5);
		
		MINIMUM_SIZE = 17;
	
	}
}
