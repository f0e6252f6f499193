/*
 * Builds a five-column table model over ArmRegistreArmes register entries, joining each entry to
 * its weapon and agent. The matricule, type and agent columns navigate related objects whose
 * getters can throw DataAccessException or UnauthorizedOperationException; such failures are
 * printed and the cell label becomes null. The two date columns show only the day and carry
 * Comparators on the raw Date values. The columns are added in a different order from the one in
 * which they are built.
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

public class RegistreArmesTableModel extends CustomTableModel {

  private static final long serialVersionUID = 1353622273899239776L;
    
    public RegistreArmesTableModel() {
     	// The matricule is read through getArme, so each label call goes via the related weapon
     	// object rather than a field of the entry.
     	DefaultColumn matriculeColumn = new DefaultColumn(new LabelProviderAdapter() {
            public String getLabel(Object obj) {
                    ArmRegistreArmes item = (ArmRegistreArmes) obj;
                    String result = null;
					try {
						result = item.getArme().getMatricule();
					} catch (DataAccessException e) {
						e.printStackTrace();
					} catch (UnauthorizedOperationException e) {
						e.printStackTrace();
					}

                    return result;
            }
        }, "Matricule");
    	
    	// Two hops, entry to weapon to type, both inside one try block; a failure at either step
    	// leaves the label null.
    	DefaultColumn typeArmeColumn = new DefaultColumn(new LabelProviderAdapter() {
            public String getLabel(Object obj) {
                    ArmRegistreArmes item = (ArmRegistreArmes) obj;
                    String result = null;
                    try {
						result = item.getArme().getTypeArme().getLibelle();
					} catch (DataAccessException e) {
						e.printStackTrace();
					} catch (UnauthorizedOperationException e) {
						e.printStackTrace();
					}
                    return result;
            }
        }, "Type arme");
    	
    	// Perception date under the assignment header, formatted dd/MM/yyyy without time, unlike
    	// HistoriqueAffectationTableModel, which also shows hours and minutes.
    	DefaultColumn DateAffectationColumn = new DefaultColumn(new LabelProviderAdapter() {
            public String getLabel(Object obj) {
                  ArmRegistreArmes item = (ArmRegistreArmes) obj;
                    String result = null;
                    Date date = item.getDatePerception();
                    if ( date == null ) {
                            result = "";
                    }
                    else {
                            result = Conversion.timestampToString(date.getTime(), "dd/MM/yyyy");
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
                    Date date = item.getDateRetour();
                    if ( date == null ) {
                            result = "";
                    }
                    else {
                            result = Conversion.timestampToString(date.getTime(), "dd/MM/yyyy");
                    }
                    return result;
            }
        }, "Date de retour", new Comparator() {
                // Sorting passes the Date from getDateRetour to UtilToolkit.compare, not the
                // displayed text.
                public int compare(Object obj1, Object obj2) {
                        return UtilToolkit.compare(((ArmRegistreArmes) obj1).getDateRetour(), ((ArmRegistreArmes) obj2).getDateRetour());
                }
        });
    	
    	// The label is nom, a space, then prenom; StringBuffer writes a null part as the word
    	// null.
    	DefaultColumn AgentColumn = new DefaultColumn(new LabelProviderAdapter() {
            public String getLabel(Object obj) {
                    ArmRegistreArmes item = (ArmRegistreArmes) obj;
                    String result = null;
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

    	 // Agent leads, followed by matricule, type and the two dates, even though the agent
    	 // column is built last.
    	 this.addColumn(AgentColumn);
    	 this.addColumn(matriculeColumn);
    	 this.addColumn(typeArmeColumn);
    	 this.addColumn(DateAffectationColumn);
    	 this.addColumn(DateRetourColumn);
    	 // Inherited field assigned after all five columns are registered.
    	 MINIMUM_SIZE = 18;
      
    }
}
