/*
 * Builds a four-column table model over ArmExerciceTirs records: a description, the exercise date,
 * and its start and end times. Each date-like column maps a null value to an empty string, formats
 * the rest with Conversion.timestampToString, and carries a Comparator over the underlying Date,
 * so sorting does not rely on the formatted text. The columns are registered in the order they are
 * created, and then the inherited MINIMUM_SIZE is set.
 */
package com.telroren.logipol.module.arme.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.ArmExerciceTirs;
import com.telroren.logipol.util.Conversion;

import java.util.Comparator;
import java.util.Date;

public class ExerciceTirsTableModel extends CustomTableModel {
	 
	
	  private static final long serialVersionUID = 1466991743707371848L;
	    
	    public ExerciceTirsTableModel() {
	            
	    	// Despite its variable name, this column shows the exercise description, passed
	    	// through unchanged, null included.
	    	DefaultColumn lotColumn = new DefaultColumn(new LabelProviderAdapter() {
	            public String getLabel(Object obj) {
	                    ArmExerciceTirs item = (ArmExerciceTirs) obj;
	                    String result = null;
	                    result = item.getDescription();
	                    
	                    return result;
	            }
	        }, "Description");
	    	
	    	// This column holds the exercise date from getDateExercice, shown as dd/MM/yyyy with
	    	// no time part.
	    	DefaultColumn dateDeMouvementColumn = new DefaultColumn(new LabelProviderAdapter() {
	            public String getLabel(Object obj) {
	                    ArmExerciceTirs item = (ArmExerciceTirs) obj;
	                    String result = null;
	                    
	           
	                    	Date date = item.getDateExercice();
	                    	if ( date == null ) {
	                            result = "";
	                    }
	                    else {
	                            result = Conversion.timestampToString(date.getTime(), "dd/MM/yyyy");
	                    }
	                           
	                    return result;
	            }
	        }, "Date de l'exercice", new Comparator() {
	                                        public int compare(Object obj1, Object obj2) {
	                                                return UtilToolkit.compare(((ArmExerciceTirs) obj1).getDateExercice(), ((ArmExerciceTirs) obj2).getDateExercice());
	                                        }
	                                });
	    	
	    	// Despite its name, this column shows getHeureDebut formatted as HH:mm, so only the
	    	// hour and minute of that Date are displayed.
	    	DefaultColumn nombreColumn = new DefaultColumn(new LabelProviderAdapter() {
	            public String getLabel(Object obj) {
	                    ArmExerciceTirs item = (ArmExerciceTirs) obj;
	                    String result = null;
	                 
	                    Date date = item.getHeureDebut();
	                    if ( date == null ) {
	                            result = "";
	                    }
	                    else {
	                            result = Conversion.timestampToString(date.getTime(), "HH:mm");
	                    }
	                           
	                    return result;
	            }
	        }, "Heure de d\u00e9but", new Comparator() {
	                                        // The comparator receives the whole Date from
	                                        // getHeureDebut rather than the HH:mm label.
	                                        public int compare(Object obj1, Object obj2) {
	                                                return UtilToolkit.compare(((ArmExerciceTirs) obj1).getHeureDebut(), ((ArmExerciceTirs) obj2).getHeureDebut());
	                                        }
	                                });
	    	
	    	// Holds the end time from getHeureFin, formatted and compared the same way as the
	    	// start time.
	    	DefaultColumn commentaireColumn = new DefaultColumn(new LabelProviderAdapter() {
	            public String getLabel(Object obj) {
	                    ArmExerciceTirs item = (ArmExerciceTirs) obj;
	                    String result = null;
	                   
	                    Date date = item.getHeureFin();
	                    if ( date == null ) {
	                            result = "";
	                    }
	                    else {
	                            result = Conversion.timestampToString(date.getTime(), "HH:mm");
	                    }
	                           
	                    return result;
	            }
	    }, "Heure de fin", new Comparator() {
                public int compare(Object obj1, Object obj2) {
                        return UtilToolkit.compare(((ArmExerciceTirs) obj1).getHeureFin(), ((ArmExerciceTirs) obj2).getHeureFin());
                }
        	});
	    	 	// Columns appear in this add order: description, date, start, end.
	    	 	this.addColumn(lotColumn);
	    	    this.addColumn(dateDeMouvementColumn);
	    	    this.addColumn(nombreColumn);
	    	    this.addColumn(commentaireColumn);
	    	    // Assigned after the four columns are added; it is an inherited field of
	    	    // CustomTableModel.
	    	    MINIMUM_SIZE = 17; 
	      
	    }
	}
