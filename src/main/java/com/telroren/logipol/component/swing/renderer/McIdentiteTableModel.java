/*
 * Builds a two-column table model over McIdentite rows, showing each person's "nom prenom" and the
 * quality under which they appear. Each column couples a label provider with a comparator that
 * sorts on the same text. The quality lookup can throw DataAccessException or
 * UnauthorizedOperationException. Those errors are printed to stderr and replaced by a default
 * string, so one failing row does not break rendering or sorting.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.McIdentite;

import java.util.Comparator;

public class McIdentiteTableModel extends CustomTableModel {
    
	/**
	 * Fixes the serialization identifier so that serialized forms stay compatible when the class
	 * is recompiled.
	 */
	private static final long serialVersionUID = -7404086144819596407L;

	public McIdentiteTableModel() {
        
        DefaultColumn personnes = new DefaultColumn(
                
                new LabelProviderAdapter() {
                    
                    // Joins nom and prenom with a single space. StringBuffer appends a null part
                    // as the text "null".
                    public String getLabel(Object obj) {
                        McIdentite identite = (McIdentite) obj;
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(identite.getNom()).append(" ").append(identite.getPrenom());
                        return buffer.toString();
                    }
                    
                },
                
                "Personne(s)",
                
                new Comparator() {
                    
                    // Rebuilds the same "nom prenom" text as the label for both rows and compares
                    // it with String.compareTo. The order is therefore case-sensitive by character
                    // code: "Dupont Ana" sorts before "dupont Ana" because 'D' < 'd'.
                    public int compare(Object obj1, Object obj2) {
                        McIdentite i1 = (McIdentite) obj1;
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(i1.getNom()).append(" ").append(i1.getPrenom());
                        String identite1 = buffer.toString(); 
                        McIdentite i2 = (McIdentite) obj2;
                        buffer = new StringBuffer();
                        buffer.append(i2.getNom()).append(" ").append(i2.getPrenom());
                        String identite2 = buffer.toString();                        
                        return identite1.compareTo(identite2);
                    }
                    
                });
        
        // -----------------------------------------------------
        
        DefaultColumn qualite = new DefaultColumn(
                
                new LabelProviderAdapter() {
                    
                    public String getLabel(Object obj) {
                        McIdentite identite = (McIdentite) obj;
                        // "---" is what the cell shows when the quality lookup throws. The
                        // comparator below falls back to "" instead, so such rows sort as empty
                        // text rather than as "---".
                        String qual = "---";
                        try {
                            qual = identite.getQualiteMc().getLibelle();
                        }
                        catch(DataAccessException dae) {
                            System.err.println(dae);
                        }
                        catch(UnauthorizedOperationException uoe) {
                            System.err.println(uoe);
                        }
                        return qual;
                    }
                    
                },
                
                "Au titre de",
                
                new Comparator() {
                    
                    public int compare(Object obj1, Object obj2) {
                        // Both start empty. If the first lookup throws, the two compare equal; if
                        // only the second throws, qualite1 is compared against "".
                        String qualite1 = "", qualite2 = qualite1;
                        try {
                        qualite1 = ((McIdentite) obj1).getQualiteMc().getLibelle();
                        qualite2 = ((McIdentite) obj2).getQualiteMc().getLibelle();
                        }
                        catch(DataAccessException dae) {
                            System.err.println(dae);
                        }
                        catch(UnauthorizedOperationException uoe) {
                            System.err.println(uoe);
                        }
                        return qualite1.compareTo(qualite2);
                    }
                    
                });
        
        // ----------------------------------------------------
        
        this.addColumn(personnes);
        this.addColumn(qualite);
        MINIMUM_SIZE = 4;
        
    }
    
}
