/*
 * Table model that lists Bulletin objects in five columns: a completeness icon, the identifier,
 * the person in charge, and the start and end times shown as HH:mm. Each column is a DefaultColumn
 * that pairs a label provider for one cell with a Comparator used for sorting. The icon column has
 * no Comparator. Errors while reading a bulletin's agent, crew or consignes are printed, and the
 * cell then shows a fallback value ("???", an empty sort key or no icon) instead of passing the
 * error on. Icons are loaded from the module's resources folder through loadImage.
 */
package com.telroren.logipol.module.rapportactivite.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.BsConsigne;
import com.telroren.logipol.model.Bulletin;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Equipage;
import com.telroren.logipol.util.Conversion;

import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;

public class BulletinCRTableModel extends CustomTableModel {

  private static final long serialVersionUID = 1L;

  /**
   * @param iPref
   */
  public BulletinCRTableModel(int iPref) {
    super();

    // MINIMUM_SIZE is a field of the parent model, and it is assigned here from the constructor
    // argument after super() has run.
    MINIMUM_SIZE = iPref; // On dit qu'au minimum, on veut iPref listes
    // visibles
    // ------------------------------------------------------------------------

    // on définit la première colonne
    // -------------------------------
    DefaultColumn typeBulletinColumn = new DefaultColumn(new LabelProviderAdapter() {

      // A bulletin gets the "ok" icon only when each of its consignes has a non-empty compte rendu
      // or is flagged RAS. A bulletin with no consignes also counts as complete.
      public ImageIcon getIcon(Object element) {
        // L'icon indiquant si toutes les consignes du bulletin ont un compte
        // rendu ou sont RAS.
        try {
        	Bulletin b = (Bulletin) element;
    		List listBsConsigne = b.getListBsConsigne();
    		
    		boolean bConsigneComplete = true;
    		
    		// The loop stops at the first incomplete consigne. For example, with consignes [RAS,
    		// compte rendu "x", null and not RAS], it ends on the third one and the "no ok" icon
    		// is chosen.
    		for ( int i=0 ; i<listBsConsigne.size() ; i++ ) {
    			
    			BsConsigne consigne = (BsConsigne) listBsConsigne.get(i);
    			// A null compte rendu and an empty one are treated the same, and either is
    			// accepted when isRAS is true.
    			if ( (consigne.getCompteRendu() == null || consigne.getCompteRendu().equals("")) 
    					&& ! consigne.isRAS() ) {
    				bConsigneComplete = false;
    				break;
    			}
    		}
    		
    		if ( bConsigneComplete ) {
    			return loadImage("consigne_ok.gif");    			
    		} else {
    			return loadImage("consigne_no_ok.gif");
    		}
          
        } catch (DataAccessException e) {
          // After either exception the method falls through and returns null, so the cell shows no
          // icon.
          e.printStackTrace();
        } catch (UnauthorizedOperationException e) {
          e.printStackTrace();
        }
        return null;
      }

    }, " ");

    // on définit la deuxième colonne
    // --------------------------------
    DefaultColumn posteColumn = new DefaultColumn(new LabelProviderAdapter() {
      public String getLabel(Object element) {

        return ((Bulletin) element).getIdentifiant();
      }
    }, "N°", new Comparator() {

      // Sorting uses String.compareTo, which is lexicographic, so the identifier "10" sorts before
      // "9".
      public int compare(Object o1, Object o2) {
        Bulletin b1 = (Bulletin) o1;
        Bulletin b2 = (Bulletin) o2;

        return b1.getIdentifiant().compareTo(b2.getIdentifiant());
      }
    });

    // on définit la troisième colonne
    // --------------------------------
    DefaultColumn heureDebutColumn = new DefaultColumn(new LabelProviderAdapter() {
      // The agent comes first: when an agent is present, the label is "nom prenom" and the crew is
      // never read.
      public String getLabel(Object element) {
        // Le responsable du bulletin : l'agent, sinon l'équipage.
        Bulletin bra = (Bulletin) element;
        try {
        	Agent agent = bra.getAgent();
        	String nomPrenom;
        	if ( agent != null ) {
        		nomPrenom = agent.getNom() + " " + agent.getPrenom();
        		return nomPrenom;
        	} else {
        		Equipage eq = bra.getEquipage();
        		if ( eq == null ) {
        			// "???" is shown both when the bulletin has neither an agent nor a crew and
        			// when reading them fails.
        			return "???";
        		} else {
        			return eq.getNom();
        		}
        	}
		} catch (DataAccessException e) {
			e.printStackTrace();
			return "???";
		} catch (UnauthorizedOperationException e) {
			e.printStackTrace();
			return "???";
		}        
      }
    }, "Responsable du bulletin de service", new Comparator() {

      public int compare(Object o1, Object o2) {
    	  // The sort keys start empty, so a bulletin with no agent and no crew sorts before any
    	  // named one. If an exception occurs, the key computed so far is kept, and the second key
    	  // may still be empty.
    	  String n1 = "";
    	  String n2 = "";
        try {
        	// Object 1
          Bulletin b1 = (Bulletin) o1;
          Agent a1 = b1.getAgent();
          if ( a1 != null ) {
        	  n1 = a1.getNom() + " " + a1.getPrenom();
          } else {
        	  Equipage eq = b1.getEquipage();
        	  if ( eq != null ) {
        		  n1 = eq.getNom();
        	  }
          }
          
          // Object2
          Bulletin b2 = (Bulletin) o2;
          Agent a2 = b2.getAgent();
          if ( a2 != null ) {
        	  n2 = a2.getNom() + " " + a2.getPrenom();
          } else {
        	  Equipage eq = b2.getEquipage();
        	  if ( eq != null ) {
        		  n2 = eq.getNom();
        	  }
          }
        } catch (DataAccessException e) {
          e.printStackTrace();
        } catch (UnauthorizedOperationException e) {
          e.printStackTrace();
        }

        // The keys are built as in getLabel above, except that a missing person gives "" instead
        // of "???".
        return n1.compareTo(n2);
      }
    });

    // on définit la quatrième colonne
    // --------------------------------
    DefaultColumn heureFinColumn = new DefaultColumn(new LabelProviderAdapter() {
      public String getLabel(Object element) {
        // L'heure de début du bulletin.
        Bulletin bra = (Bulletin) element;
        Date date = bra.getHeureDebut();
        String strHeureDebut = "";

        // A null start time gives an empty cell instead of a formatted time.
        if (date == null) {
          return strHeureDebut;
        }
        // Format de l'heure de début.
        strHeureDebut = Conversion.timestampToString(date.getTime(), "HH:mm");
        return strHeureDebut;
      }
    }, "Début", new Comparator() {

      public int compare(Object o1, Object o2) {
        // Null handling in the ordering depends on UtilToolkit.compare, which receives the raw
        // Date values.
        return UtilToolkit.compare(((Bulletin) o1).getHeureDebut(), ((Bulletin) o2).getHeureDebut());
      }
    });

    // on définit la cinquième colonne
    // --------------------------------
    DefaultColumn heureRelevementColumn = new DefaultColumn(new LabelProviderAdapter() {
      public String getLabel(Object element) {
        // L'heure de fin du bulletin.
        Bulletin bra = (Bulletin) element;
        Date date = bra.getHeureFin();
        String strHeureFin = "";

        // A null end time gives an empty cell.
        if (date == null) {
          return strHeureFin;
        }
        // Format de l'heure de fin.
        strHeureFin = Conversion.timestampToString(date.getTime(), "HH:mm");
        return strHeureFin;
      }
    }, "Fin", new Comparator() {

      public int compare(Object o1, Object o2) {
        return UtilToolkit.compare(((Bulletin) o1).getHeureFin(), ((Bulletin) o2).getHeureFin());
      }
    });

    // on définit la taille des colonnes
    // ----------------------------------
    typeBulletinColumn.setColumnWidth(2);
    posteColumn.setColumnWidth(5);
    // The widths are set in column order (2, 5, 450, 50, 50), so the person-in-charge column gets
    // the largest value.
    heureDebutColumn.setColumnWidth(450);
    heureFinColumn.setColumnWidth(50);
    heureRelevementColumn.setColumnWidth(50);

    // on ajoute toutes les colonnes à la table
    // ----------------------------------------
    addColumn(typeBulletinColumn);
    // The columns are added in the order icon, N°, person in charge, start, end.
    addColumn(posteColumn);
    addColumn(heureDebutColumn);
    addColumn(heureFinColumn);
    addColumn(heureRelevementColumn);
  }

  protected ImageIcon loadImage(String resourceName) {
    // The leading "/" makes the path absolute on the classpath, so the lookup does not depend on
    // the package of the runtime class.
    return new ImageIcon(getClass().getResource(
        "/com/telroren/logipol/module/rapportactivite/ui/impl/swing/resources/" + resourceName));
  }
}
