/*
 * Builds a five-column table model over ArmRegistreExercices entries. Two columns read the linked
 * exercise, and the others read the entry's own comment, cartridge count and result. Lookups
 * through getExerciceTirs can throw DataAccessException or UnauthorizedOperationException; those
 * are printed and the label falls back to null. Only the exercise date column has a Comparator,
 * and it too goes through the linked exercise for every comparison.
 */
package com.telroren.logipol.module.arme.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.ArmRegistreExercices;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.util.Conversion;

import java.util.Comparator;
import java.util.Date;

public class ResultatTableModel extends CustomTableModel {

	
	  private static final long serialVersionUID = 8102593061362025197L;
	    
	    public ResultatTableModel() {
	            
	    		  // The variable is named for a result, but the column shows the linked exercise's
	    		  // description.
	    		  DefaultColumn resultatColumn = new DefaultColumn(new LabelProviderAdapter() {
		                public String getLabel(Object obj) {
		                        ArmRegistreExercices item = (ArmRegistreExercices) obj;
		                        String result = null;
		                        try {
									result = item.getExerciceTirs().getDescription();
								} catch (DataAccessException e) {
									e.printStackTrace();
								} catch (UnauthorizedOperationException e) {
									e.printStackTrace();
								}
		                        return result;
		                }
		            }, "Description exercice", 200);  
	        	
	        DefaultColumn dateExerciceColumn = new DefaultColumn(new LabelProviderAdapter() {
	            public String getLabel(Object obj) {
	                    ArmRegistreExercices item = (ArmRegistreExercices) obj;
	                    String result = null;
	                    // The date is reached through the linked exercise; if that lookup fails
	                    // the label stays null, while a missing date gives an empty string, so the
	                    // two cases yield different labels.
	                    try {
							Date date = item.getExerciceTirs().getDateExercice();
							if ( date == null ) {
							        result = "";
							    }
							else {
							        result = Conversion.timestampToString(date.getTime(), "dd/MM/yyyy");
							    }
						} catch (DataAccessException e) {
							e.printStackTrace();
						} catch (UnauthorizedOperationException e) {
							e.printStackTrace();
						}
	                    return result;
	            }
	        }, "Date exercice", new Comparator() {
	                                        public int compare(Object obj1, Object obj2) {
	                                                // If either row's exercise lookup throws, the
	                                                // comparator prints the error and returns 0,
	                                                // treating the pair as equal so that sorting
	                                                // continues.
	                                                try {
	                                                        return UtilToolkit.compare(((ArmRegistreExercices) obj1).getExerciceTirs().getDateExercice(), ((ArmRegistreExercices) obj2).getExerciceTirs().getDateExercice());
	                                                } catch (DataAccessException e) {
	                                                        e.printStackTrace();
	                                                } catch (UnauthorizedOperationException e) {
	                                                        e.printStackTrace();
	                                                }
	                                                return 0;
	                                        }
	                                }, 50);
	        	
	        	 DefaultColumn commentaireColumn = new DefaultColumn(new LabelProviderAdapter() {
		                public String getLabel(Object obj) {
		                        ArmRegistreExercices item = (ArmRegistreExercices) obj;
		                        String result = null;
		                        // The entry's own comment is shown unchanged, null included.
		                        result = item.getCommentaire();
		                        return result;
		                }
		            }, "Commentaire r\u00e9sultat", 150);  
		        	
		   	DefaultColumn nbCartoucheColumn = new DefaultColumn(new LabelProviderAdapter() {
		        public String getLabel(Object obj) {
		               ArmRegistreExercices item = (ArmRegistreExercices) obj;
		               String result = null;
		               // String.valueOf turns getNbCartouches into text with no formatting.
		               result = String.valueOf(item.getNbCartouches());
		               return result;
		        }
			            }, "Nb cartouche", 70);  
		
			DefaultColumn resultColumn = new DefaultColumn(new LabelProviderAdapter() {
		        public String getLabel(Object obj) {
		               ArmRegistreExercices item = (ArmRegistreExercices) obj;
		               String result = null;
		               // The result value is likewise converted with String.valueOf, unformatted.
		               result = String.valueOf(item.getResultat());
		               return result;
		        }
		    }, "R\u00e9sultat", 50);  
	        	
		    // Columns appear in creation order: description, date, comment, cartridges, result.
		    this.addColumn(resultatColumn);
		    this.addColumn(dateExerciceColumn);
		    this.addColumn(commentaireColumn);
		    this.addColumn(nbCartoucheColumn);
		    this.addColumn(resultColumn);
		    
		    // Inherited field set after the five columns are registered.
		    MINIMUM_SIZE = 12;
	      
	    }
}
