/*
 * Builds a four-column table model over ArmStockMunition movement records: the movement kind, its
 * date, the quantity and a comment. Only the date column has a Comparator, which works on the raw
 * Date from getDateDeMouvement. Labels are produced on demand from each row object, and the
 * inherited MINIMUM_SIZE is set after all columns are added.
 */
package com.telroren.logipol.module.arme.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.ArmStockMunition;
import com.telroren.logipol.util.Conversion;

import java.util.Comparator;
import java.util.Date;

public class MouvementTableModel extends CustomTableModel {
	 
	  private static final long serialVersionUID = 4951591007365698626L;
	    
	    public MouvementTableModel() {
	            
	    	// The kind is decoded from the numeric getTypeDeMouvement code into a French label;
	    	// because the last branch catches everything else, an unknown code such as 7 also
	    	// reads as Sortie.
	    	DefaultColumn typeDeMouvementColumn = new DefaultColumn(new LabelProviderAdapter() {
	            public String getLabel(Object obj) {
	                    ArmStockMunition item = (ArmStockMunition) obj;
	                    String result = "";
	                    // 0 = creation, 1 = entry, anything else = exit
	                    if(item.getTypeDeMouvement()==0L)
	                    	result="Cr\u00e9ation";
	                    else if(item.getTypeDeMouvement()==1L)
	                    	result="Entr\u00e9e";
	                    else result="Sortie";
	                    return result;
	            }
	        }, "Type de mouvement");
	    	
	    	// A null movement date gives an empty string; otherwise only the day, month and year
	    	// are shown.
	    	DefaultColumn dateDeMouvementColumn = new DefaultColumn(new LabelProviderAdapter() {
	            public String getLabel(Object obj) {
	                    ArmStockMunition item = (ArmStockMunition) obj;
	                    String result = null;
	                    
	           
	                    	Date date = item.getDateDeMouvement();
	                    	if ( date == null ) {
	                            result = "";
	                    }
	                    else {
	                            result = Conversion.timestampToString(date.getTime(), "dd/MM/yyyy");
	                    }
	                           
	                    return result;
	            }
	        }, "Date de mouvement", new Comparator() {
	                                        public int compare(Object obj1, Object obj2) {
	                                                return UtilToolkit.compare(((ArmStockMunition) obj1).getDateDeMouvement(), ((ArmStockMunition) obj2).getDateDeMouvement());
	                                        }
	                                });
	    	
	    	// The quantity is the raw getNombre value of this single movement turned into text,
	    	// with no stock total applied, unlike the Nombre column of MunitionTableModel.
	    	DefaultColumn nombreColumn = new DefaultColumn(new LabelProviderAdapter() {
	            public String getLabel(Object obj) {
	                    ArmStockMunition item = (ArmStockMunition) obj;
	                    String result = null;
	                    result = String.valueOf(item.getNombre());
	                 
	                    
	                           
	                    return result;
	            }
	        }, "Nombre");
	    	
	    	// The comment is passed through as is, so a missing comment reaches the table as null.
	    	DefaultColumn commentaireColumn = new DefaultColumn(new LabelProviderAdapter() {
	            public String getLabel(Object obj) {
	                    ArmStockMunition item = (ArmStockMunition) obj;
	                    String result = null;
	                    result = item.getCommentaire();
	                    return result;
	            }
	    }, "Commentaire");
	    	    
	    	    // Columns appear in the order added here: kind, date, quantity, comment.
	    	    this.addColumn(typeDeMouvementColumn);
	    	    this.addColumn(dateDeMouvementColumn);
	    	    this.addColumn(nombreColumn);
	    	    this.addColumn(commentaireColumn);
	    	    MINIMUM_SIZE = 14; 
	      
	    }
	}
