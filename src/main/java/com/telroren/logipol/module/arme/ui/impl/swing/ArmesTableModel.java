/*
 * Builds a six-column table model over ArmArme records. Each column pairs a LabelProviderAdapter,
 * which turns a row object into display text, with a header, and the two date columns also carry a
 * Comparator over the raw dates. Label providers cast each row to ArmArme, so a row of any other
 * type fails with a ClassCastException. The constructor creates every column, adds them in
 * sequence and then sets the inherited MINIMUM_SIZE.
 */
package com.telroren.logipol.module.arme.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.ArmArme;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.util.Conversion;

import java.util.Comparator;
import java.util.Date;

public class ArmesTableModel extends CustomTableModel {

  private static final long serialVersionUID = -1789824584150604165L;
    
    public ArmesTableModel() {
            
    	// Matricule and marque come straight from the record's getters, so a null value reaches
    	// the table as a null label rather than an empty string.
    	DefaultColumn matriculeColumn = new DefaultColumn(new LabelProviderAdapter() {
            public String getLabel(Object obj) {
                    ArmArme item = (ArmArme) obj;
                    String result = null;
                    result = item.getMatricule();
                    return result;
            }
        }, "Matricule",50);
    	
    	// Type and calibre are read through related objects whose getters can throw
    	// DataAccessException or UnauthorizedOperationException; either failure is printed and the
    	// cell gets a null label instead of stopping the render.
    	DefaultColumn typeArmeColumn = new DefaultColumn(new LabelProviderAdapter() {
            public String getLabel(Object obj) {
                    ArmArme item = (ArmArme) obj;
                    String result = null;
                    try {
						result = item.getTypeArme().getLibelle();
					} catch (DataAccessException e) {
						e.printStackTrace();
					} catch (UnauthorizedOperationException e) {
						e.printStackTrace();
					}
                    return result;
            }
        }, "Type arme",50);
    	
    	DefaultColumn calibreColumn = new DefaultColumn(new LabelProviderAdapter() {
            public String getLabel(Object obj) {
                    ArmArme item = (ArmArme) obj;
                    String result = null;
                    try {
						result = item.getTypeCalibre().getLibelle();
					} catch (DataAccessException e) {
						e.printStackTrace();
					} catch (UnauthorizedOperationException e) {
						e.printStackTrace();
					}
                    return result;
            }
        }, "Calibre",50);
    	
    	 	DefaultColumn marqueColumn = new DefaultColumn(new LabelProviderAdapter() {
            public String getLabel(Object obj) {
                    ArmArme item = (ArmArme) obj;
                    String result = null;
                    result = item.getMarque();
                    return result;
            }
        }, "Marque",50);
    	
    	// A missing purchase date becomes an empty string; otherwise the millisecond value is
    	// formatted as day/month/four-digit year, so only the calendar day is shown.
    	DefaultColumn dateAchatColumn = new DefaultColumn(new LabelProviderAdapter() {
            public String getLabel(Object obj) {
                    ArmArme item = (ArmArme) obj;
                    String result = null;
                    Date date = item.getDateAchat();
                    if ( date == null ) {
                            result = "";
                    }
                    else {
                            result = Conversion.timestampToString(date.getTime(), "dd/MM/yyyy");
                    }
                    return result;
            }
        }, "Date d'achat", new Comparator() {
                                        // Sorting hands the Date objects themselves to
                                        // UtilToolkit.compare rather than the dd/MM/yyyy text,
                                        // which, ordered as a string, would sort by day of month
                                        // first.
                                        public int compare(Object obj1, Object obj2) {
                                                return UtilToolkit.compare(((ArmArme) obj1).getDateAchat(), ((ArmArme) obj2).getDateAchat());
                                        }
                                }, 25);
    	
    	// The abandonment date follows the same null-to-empty rule and format as the purchase
    	// date, with its own comparator on getDateABandon.
    	DefaultColumn dateABandonColumn = new DefaultColumn(new LabelProviderAdapter() {
            public String getLabel(Object obj) {
                    ArmArme item = (ArmArme) obj;
                    String result = null;
                    Date date = item.getDateABandon();
                    if ( date == null ) {
                            result = "";
                    }
                    else {
                            result = Conversion.timestampToString(date.getTime(), "dd/MM/yyyy");
                    }
                    return result;
            }
        }, "Date d'abandon", new Comparator() {
                                        public int compare(Object obj1, Object obj2) {
                                                return UtilToolkit.compare(((ArmArme) obj1).getDateABandon(), ((ArmArme) obj2).getDateABandon());
                                        }
                                }, 25);

    	 	this.addColumn(matriculeColumn);
    	    this.addColumn(typeArmeColumn);
    	    this.addColumn(calibreColumn);
    	    this.addColumn(marqueColumn);
    	    this.addColumn(dateAchatColumn);
    	    this.addColumn(dateABandonColumn);
    	    // Set only after every column is registered; the value is an inherited field of
    	    // CustomTableModel.
    	    MINIMUM_SIZE = 17;
      
    }
}
