/*
 * Builds a four-column table model over ArmStockMunition lot records, showing lot, calibre,
 * creation date and a computed stock count. The count column reaches back through the SwingArmeUI
 * given to the constructor to its ModuleArme, and queries the stock accessor for each rendered
 * cell, so this model needs that UI and its module in place before rows are displayed.
 * Related-object lookups that throw are printed and fall back to a null or zero label.
 */
package com.telroren.logipol.module.arme.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.ArmStockMunition;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.module.arme.ModuleArme;
import com.telroren.logipol.util.Conversion;

import java.util.Comparator;
import java.util.Date;

public class MunitionTableModel extends CustomTableModel {
	 
	
	  private static final long serialVersionUID = 4560306195736424476L;
	    /**
	     * Kept so that the Nombre label provider can reach the module's BOManager when a cell is
	     * rendered, not at construction time.
	     */
	    SwingArmeUI m_armeUI;
	    public MunitionTableModel(SwingArmeUI armeUI) {
	            
	    	m_armeUI = armeUI;
	    
	    	// Calibre text comes from the related type object; a DataAccessException or
	    	// UnauthorizedOperationException leaves it null.
	    	DefaultColumn calibreColumn = new DefaultColumn(new LabelProviderAdapter() {
	            public String getLabel(Object obj) {
	                    ArmStockMunition item = (ArmStockMunition) obj;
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
	        }, "Calibre");
	    	
	    	// The header calls this the creation date, but the value is getDateDeMouvement, shown
	    	// as dd/MM/yyyy with null mapped to an empty string.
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
	        }, "Date de cr\u00e9ation", new Comparator() {
	                                        public int compare(Object obj1, Object obj2) {
	                                                return UtilToolkit.compare(((ArmStockMunition) obj1).getDateDeMouvement(), ((ArmStockMunition) obj2).getDateDeMouvement());
	                                        }
	                                });
	    	
	    	DefaultColumn lotColumn = new DefaultColumn(new LabelProviderAdapter() {
	            public String getLabel(Object obj) {
	                    ArmStockMunition item = (ArmStockMunition) obj;
	                    String result = null;
	               
	                       result = item.getLot()	;
	                             
	                    return result;
	            }
	        }, "Lot");
	    	
	    	DefaultColumn nombreColumn = new DefaultColumn(new LabelProviderAdapter() {
	            public String getLabel(Object obj) {
	                    ArmStockMunition item = (ArmStockMunition) obj;
	                    String result = null;
	                   
           
                        // Two accessor queries run each time the cell is labelled, one for
                        // incoming and one for outgoing movements of the same lot.
                        String lot = item.getLot();
                        ModuleArme module = (ModuleArme)m_armeUI.getModule();
                        long nbMouvementEntrant = 0, nbMouvementSortant=0;
	                    // Starts at 0 and is only overwritten after both queries succeed, so a
	                    // failure in either one makes the cell show 0.
	                    long nombre = 0;
						try {
							      nbMouvementEntrant = module.getBOManager()
	                                .getArmStockMunitionAccessor().getNbMouvementEntrantByLot(lot);
                                  // For example, an item whose getNombre is 500, with 120 outgoing
                                  // and 20 incoming movements on its lot, gives 500 - 120 + 20 =
                                  // 400.
                                  nbMouvementSortant = module.getBOManager()
                                .getArmStockMunitionAccessor().getNbMouvementSortantByLot(lot);
                                  // current stock of the lot: initial quantity adjusted by the lot's movements
                                  nombre =  item.getNombre() - nbMouvementSortant + nbMouvementEntrant;     	
	
						} catch (DataAccessException e) {
							e.printStackTrace();
						} catch (UnauthorizedOperationException e) {
							e.printStackTrace();
						}
	                                  	
						result = Long.toString(nombre);
	                    return result;
	            }
	        }, "Nombre");
	    	      
	    	    
	    	    // Lot is added first even though it is built third, followed by calibre, date and
	    	    // count.
	    	    this.addColumn(lotColumn);
	    	    this.addColumn(calibreColumn);
	    	    this.addColumn(dateDeMouvementColumn);
	    	    this.addColumn(nombreColumn);
	    	   	MINIMUM_SIZE = 17;
	      
	    }
	}
