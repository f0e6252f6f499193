/*
 * Builds a three-column table model over ArmRegistreArmes records, listing the agent with the
 * perception and return dates. Both dates map null to an empty string and are formatted with day,
 * month, year, hour and minute, each with a Comparator on the raw Date, while the agent column has
 * none. The columns are added agent first, regardless of the order they are built in.
 */
package com.telroren.logipol.module.arme.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.ArmRegistreArmes;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.util.Conversion;

import java.util.Comparator;
import java.util.Date;

public class HistoriqueAffectationTableModel extends CustomTableModel {
	 
	
	  private static final long serialVersionUID = -3470727251294172845L;
	    
	    public HistoriqueAffectationTableModel() {

	    	// The perception date is what the header calls the assignment date; unlike
	    	// RegistreArmesTableModel, this model keeps the HH:mm time as well.
	    	DefaultColumn DateAffectationColumn = new DefaultColumn(new LabelProviderAdapter() {
	            public String getLabel(Object obj) {
	                  ArmRegistreArmes item = (ArmRegistreArmes) obj;
	                    String result = null;
	                    Date date = item.getDatePerception();
	                    if ( date == null ) {
	                            result = "";
	                    }
	                    else {
	                            result = Conversion.timestampToString(date.getTime(), "dd/MM/yyyy HH:mm");
	                    }
	                    return result;
	            }
	        }, "Date d'affectation", new Comparator() {
	                public int compare(Object obj1, Object obj2) {
	                        return UtilToolkit.compare(((ArmRegistreArmes) obj1).getDatePerception(), ((ArmRegistreArmes) obj2).getDatePerception());
	                }
	        });
	    	
	    	DefaultColumn DateRetourColumn = new DefaultColumn(new LabelProviderAdapter() {
	            public String getLabel(Object obj) {
	                  ArmRegistreArmes item = (ArmRegistreArmes) obj;
	                    String result = null;
	                    // A null return date shows as an empty cell rather than failing in
	                    // getTime.
	                    Date date = item.getDateRetour();
	                    if ( date == null ) {
	                            result = "";
	                    }
	                    else {
	                            result = Conversion.timestampToString(date.getTime(), "dd/MM/yyyy HH:mm");
	                    }
	                    return result;
	            }
	        }, "Date de retour", new Comparator() {
	                public int compare(Object obj1, Object obj2) {
	                        return UtilToolkit.compare(((ArmRegistreArmes) obj1).getDateRetour(), ((ArmRegistreArmes) obj2).getDateRetour());
	                }
	        });
	    	
	    	DefaultColumn AgentColumn = new DefaultColumn(new LabelProviderAdapter() {
	            public String getLabel(Object obj) {
	                    ArmRegistreArmes item = (ArmRegistreArmes) obj;
	                    String result = null;
	                    // Builds "nom prenom" with a single space; StringBuffer appends a null
	                    // part as the text null, and a data-access or authorisation failure leaves
	                    // the label null after printing the stack trace.
	                    try {
							result = new StringBuffer()
							.append( item.getAgent().getNom())
							.append(" ")
							.append( item.getAgent().getPrenom()).toString();
						} catch (DataAccessException e) {
							e.printStackTrace();
						} catch (UnauthorizedOperationException e) {
							e.printStackTrace();
						}
	                    return result;
	            }
	  }, "Agent affect\u00e9");
	    	
	    	 // Agent is added first although declared last, so it leads the column sequence.
	    	 this.addColumn(AgentColumn);
	    	 this.addColumn(DateAffectationColumn);
	    	 this.addColumn(DateRetourColumn);
	    	 // Inherited field, set once the three columns are in place.
	    	 MINIMUM_SIZE = 13;
	      
	    }
	}
