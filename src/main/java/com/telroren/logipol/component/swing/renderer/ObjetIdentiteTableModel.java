/*
 * Builds a two-column table model over ObjetIdentite rows, showing each person's "nom prenom" and
 * the quality they hold for the object. Label providers turn a row into cell text, and comparators
 * sort on the same text. The quality lookup may throw DataAccessException or
 * UnauthorizedOperationException. Those errors are printed to stderr and replaced with an empty
 * string, so rendering and sorting continue for the other rows.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.ObjetIdentite;

import java.util.Comparator;

public class ObjetIdentiteTableModel extends CustomTableModel {
    
    public ObjetIdentiteTableModel() {
        
        DefaultColumn personnes = new DefaultColumn(
                
                new LabelProviderAdapter() {
                    
                    // Joins nom and prenom with one space. StringBuffer writes a null part as the
                    // text "null".
                    public String getLabel(Object obj) {
                        ObjetIdentite identite = (ObjetIdentite) obj;
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(identite.getNom()).append(" ").append(identite.getPrenom());
                        return buffer.toString();
                    }
                    
                },
                
                "Personne(s)",
                
                new Comparator() {
                    
                    // Builds the same "nom prenom" text for both rows and compares it with
                    // String.compareTo. Upper case therefore sorts before lower case: "Martin Léa"
                    // comes before "martin Léa".
                    public int compare(Object obj1, Object obj2) {
                        ObjetIdentite i1 = (ObjetIdentite) obj1;
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(i1.getNom()).append(" ").append(i1.getPrenom());
                        String identite1 = buffer.toString(); 
                        ObjetIdentite i2 = (ObjetIdentite) obj2;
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
                        ObjetIdentite identite = (ObjetIdentite) obj;
                        // The default is empty, so the cell shows blank when the quality lookup
                        // throws.
                        String qual = "";
                        try {
                            qual = identite.getQualiteObjet().getLibelle();    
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
                        // Both start empty. If the first lookup throws, they compare equal; if
                        // only the second throws, qualite1 is compared against "".
                        String qualite1 = "", qualite2 = qualite1; 
                        try {
                           qualite1 = ((ObjetIdentite) obj1).getQualiteObjet().getLibelle();
                           qualite2 = ((ObjetIdentite) obj2).getQualiteObjet().getLibelle();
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
