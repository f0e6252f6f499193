/*
 * Defines the columns of a table of Mc entries. Each column pairs a label provider, which turns an
 * Mc into cell text (and, for validation, an icon), with a comparator used when sorting on that
 * column. The constructor flags choose the columns: indication adds the validation column,
 * drvisible either shows Ville or only offers it as an available column, and origine is always
 * offered hidden. The width budget ww is reduced by several fixed column widths, and the agent and
 * origine columns receive what remains. Icons and date formats are static and shared by every
 * instance.
 */
package com.telroren.logipol.module.maincourante.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Mc;
import com.telroren.logipol.model.NatureFaits;
import com.telroren.logipol.model.OrigineMainCourante;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.util.swing.SwingConstants;

import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

import javax.swing.ImageIcon;

/**
 * Modèle de table des main-courantes.
 */
public class McTableModel extends CustomTableModel {

    private static final long serialVersionUID = 8945458360227374883L;
    
    // Icone de validation
  static ImageIcon iconValidation;
  /**
   * Both icons stay null until getIconValidation or getIconNoValidation first loads them, and are
   * then cached for all instances.
   */
  static ImageIcon iconNoValidation;
    
  static DateFormat dateFormat     = new SimpleDateFormat("dd/MM/yyyy");
  static DateFormat timeFormat     = new SimpleDateFormat("HH:mm");
  /**
   * Every date cell is formatted with this pattern: day/month/year, then the 24-hour hour:minute.
   */
  static DateFormat datetimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");

  /**
   * These fields are kept so the getters can expose the columns; validationColumn stays null when
   * indication is false.
   */
  DefaultColumn validationColumn;
  DefaultColumn identifiantColumn;
  DefaultColumn dateColumn;
  DefaultColumn dateSaisieColumn;
  DefaultColumn natureColumn;
  DefaultColumn agentColumn;
  DefaultColumn origineColumn;
  DefaultColumn villeColumn;
  
  /**
   * @param indication
   */
  public McTableModel(boolean indication, Comparator identifComparator, int ww, boolean drvisible) {
    // identifComparator is applied to raw identifier strings on every sort by Numéro. ww is the
    // total width to share out among the columns.
    super();
    
    LabelProviderAdapter lp;
    
    if (indication){
    	// The label shows the closing date-time, or an empty string when there is none, while the
    	// icon follows isClos rather than the date.
    	validationColumn = new DefaultColumn(new LabelProviderAdapter() {
	        public String getLabel(Object element) {
	          Mc mc = (Mc) element;
	          Date dateCloture = mc.getDateCloture();
	            		
	          if(dateCloture!=null)
	            return datetimeFormat.format(dateCloture);
	          else
	            return "";
	        }
	            	
	        public ImageIcon getIcon(Object element) {
	          Mc mc = (Mc) element;
	          if(mc.isClos())
	            return getIconValidation();
	          else 
	            return getIconNoValidation();
	        }
	        }, "Validation", new Comparator() {
		        public int compare(Object o1, Object o2){
		          Mc mc1 = (Mc) o1;
		          Mc mc2 = (Mc) o2;
		
		          // Sorting is on closing dates, and entries without one pass null into
		          // UtilToolkit.compare.
		          return UtilToolkit.compare(mc1.getDateCloture(), mc2.getDateCloture());
		        }
	        }, 20);
	    // Example: with ww 800 and indication true, ww becomes 780, then 705 after Numéro, 605
	    // after Date saisie and 405 after the nature column. The agent and origine columns then
	    // get 405. The Date faits width is not subtracted.
	    ww = ww - validationColumn.getColumnWidth();
    }
      
      lp = new LabelProviderAdapter() {
        public String getLabel(Object element) {
          Mc mc = (Mc) element;
          return mc.getIdentifiant();
        }
      };
      
      // A final local copy lets the anonymous comparator capture the parameter.
      final Comparator c = identifComparator;
      
      identifiantColumn = new DefaultColumn(lp, "Numéro", new Comparator() {
        public int compare(Object o1, Object o2){
          Mc mc1 = (Mc) o1;
          Mc mc2 = (Mc) o2;
  
          // Ordering comes from the caller's comparator applied to the identifiers, not to the Mc
          // objects.
          return c.compare(mc1.getIdentifiant(), mc2.getIdentifiant());
        }
      }, 75);
      
      ww = ww - identifiantColumn.getColumnWidth();

    lp = new LabelProviderAdapter() {
      public String getLabel(Object element) {
        Mc mc = (Mc) element;
        Date dateFaits = mc.getDateFait();
          
        // The null check keeps a missing fact date out of the formatter and leaves the cell empty.
        if(dateFaits!=null)
          return datetimeFormat.format(dateFaits);
        else
          return "";
      }
    };
    dateColumn  = new DefaultColumn(lp,  "Date faits", new Comparator() {
      public int compare(Object o1, Object o2){
        Mc mc1 = (Mc) o1;
        Mc mc2 = (Mc) o2;

        return UtilToolkit.compare(mc1.getDateFait(), mc2.getDateFait());
      }    
    }, 100);
    
    lp = new LabelProviderAdapter() {
      public String getLabel(Object element) {
        Mc mc = (Mc) element;
        // This column shows the creation timestamp of the entry, not the date of the facts.
        Date dateSaisieFaits = mc.getHoroDateCreation();
          
        if(dateSaisieFaits!=null)
          return datetimeFormat.format(dateSaisieFaits);
        else
          return "";
      }
    };
    dateSaisieColumn  = new DefaultColumn(lp,  "Date saisie", new Comparator() {
      public int compare(Object o1, Object o2){
        Mc mc1 = (Mc) o1;
        Mc mc2 = (Mc) o2;

        return UtilToolkit.compare(mc1.getHoroDateCreation(), mc2.getHoroDateCreation());
      }    
    }, 100);
    
    ww = ww - dateSaisieColumn.getColumnWidth();
    
    lp = new LabelProviderAdapter() {
      public String getLabel(Object element) {
        Mc mc = (Mc) element;
        String nature = "";
        NatureFaits natureFaits = null;
        // A null nature shows "<Introuvable>". A data access or authorization error is printed to
        // stderr and leaves the cell as an empty string.
        try {
          natureFaits = mc.getNatureFaits();
          if(natureFaits!=null){
            nature = natureFaits.getLibelle();
          }
          else
        	  nature = "<Introuvable>";
        }
        catch (DataAccessException dae){
          System.err.println(dae);
        } catch (UnauthorizedOperationException e) {
          System.err.println(e);
        }
        return nature;
      }
    };
    natureColumn  = new DefaultColumn(lp,  "Natures des faits", new Comparator() {
      public int compare(Object o1, Object o2){
        Mc mc1 = (Mc) o1;
        Mc mc2 = (Mc) o2;
        
        String nature1 = "";
        String nature2 = "";
        
        // Both lookups share one try block. If mc1 throws, both labels stay "" and the pair
        // compares equal; if only mc2 throws, nature1 is set and nature2 stays "".
        try {
          NatureFaits nf1 = mc1.getNatureFaits();
          nature1 = nf1 != null ? nf1.getLibelle() : "<Introuvable>";
          NatureFaits nf2 = mc2.getNatureFaits();
          nature2 = nf2 != null ? nf2.getLibelle() : "<Introuvable>";
        }
        catch (DataAccessException dae){
          System.err.println(dae);
        } catch (UnauthorizedOperationException e) {
          System.err.println(e);
        }
            
        // String.compareTo orders by character code, so the ordering is case-sensitive.
        return nature1.compareTo(nature2);
      }    
    }, 200);
    
    ww = ww - natureColumn.getColumnWidth();
      
    lp = new LabelProviderAdapter() {
      public String getLabel(Object element) {
        String agent     = "";
        Mc mc = (Mc) element;
        // The label reads "nom prenom". Either checked exception is printed and leaves the label
        // as an empty string.
        try {
          agent = new StringBuffer()
          		.append(mc.getAgent().getNom()).append(" ")
          		.append(mc.getAgent().getPrenom()).toString();
        }
        catch (DataAccessException dae){
          System.err.println(dae);
        }
        catch (UnauthorizedOperationException e) {
          System.err.println(e);
        }
            
        return agent;
      }
    };
    agentColumn  = new DefaultColumn(lp, "Agents", new Comparator() {
      public int compare(Object o1, Object o2){
        String agent1     = "";
        String agent2     = "";
                
        // As in the nature comparator, one try covers both entries, so a failure on the first
        // leaves both names empty.
        try {
          Mc mc1 = (Mc) o1;
          agent1 = new StringBuffer().append(mc1.getAgent().getNom())
          	.append(" ").append(mc1.getAgent().getPrenom()).toString();
          Mc mc2 = (Mc) o2;
          agent2 = new StringBuffer().append(mc2.getAgent().getNom())
          	.append(" ").append(mc2.getAgent().getPrenom()).toString();
        }
        catch (DataAccessException dae){
          System.err.println(dae);
        }
        catch (UnauthorizedOperationException e) {
          System.err.println(e);
        }
            
        return agent1.compareTo(agent2);
      }    
    }, ww);
    
    
    lp = new LabelProviderAdapter() {
      public String getLabel(Object element) {
        String liborigine = "";
        Mc mc = (Mc) element;
        // A null origin or either exception returns an empty label directly from inside the try.
        try {
          OrigineMainCourante origine = mc.getOrigineMainCourante();
        
          if(origine==null)
            return "";
          else
            liborigine = origine.getLibelle();
              }
        catch (DataAccessException dae){
          System.err.println(dae);
          return "";
        }
        catch (UnauthorizedOperationException e) {
          System.err.println(e);
          return "";
        }
            
        return liborigine;
      }
    };
    
    origineColumn  = new DefaultColumn(lp, "Origine", new Comparator() {
      public int compare(Object o1, Object o2){
        String liborigine1 = "";
        String liborigine2 = "";
                
            
        // Each entry gets its own try block, so a lookup failure blanks only that entry's label.
        try{
          Mc mc1 = (Mc) o1;
          OrigineMainCourante origine1 = mc1.getOrigineMainCourante();
          liborigine1 = origine1 != null ? origine1.getLibelle() : "";
        }
        catch (DataAccessException dae){
          System.err.println(dae);
        }
        catch (UnauthorizedOperationException e) {
          System.err.println(e);
        }
            
        try{
          Mc mc1 = (Mc) o2;
          OrigineMainCourante origine1 = mc1.getOrigineMainCourante();
          liborigine2 = origine1 != null ? origine1.getLibelle() : "";
        }
        catch (DataAccessException dae){
          System.err.println(dae);
        }
        catch (UnauthorizedOperationException e) {
          System.err.println(e);
        }
        
        // UtilToolkit.compare is used here instead of String.compareTo.
        return UtilToolkit.compare(liborigine1, liborigine2);
      }    
    }, ww);
    
    // Ville saisie, sinon ville de la rue
    LabelProviderAdapter villelp = new LabelProviderAdapter() {
		// Prefers the city typed on the entry and falls back to the libelle of the street's city.
		// It returns "" when the entry is null, nothing is found, or a lookup throws, in which
		// case the stack trace is printed.
		public String getLabel(Object element) {
			String v = null;
			Mc mc = (Mc) element;
			try {
				
				if (mc != null) {
					v = mc.getVille();
					if (v == null) {
						Rue r = mc.getRue();
						if (r != null) {
							Ville villeRue = r.getVille();
							if (villeRue != null)
								v = villeRue.getLibelleVille();
						}
					}
				}
			} catch (DataAccessException dae) {
				dae.printStackTrace();
			}catch (UnauthorizedOperationException uoe) {
				uoe.printStackTrace();
			}
			return (v != null ? v : "");
		}
    };
    villeColumn = new DefaultColumn(villelp, "Ville", new Comparator() {
	        	public int compare(Object o1, Object o2) {
		            // Reusing the label provider makes sorting follow exactly the displayed text,
		            // street fallback included.
		            String v1 = villelp.getLabel(o1);
		            String v2 = villelp.getLabel(o2);
		            
		            return UtilToolkit.compare(v1, v2); 
	        	}
	      }, 100);
      
	  
	  // Each column gets a distinct two-digit ID; the validation column is given none here.
	  origineColumn.setColumnID("01");
      identifiantColumn.setColumnID("02");
      dateColumn.setColumnID("03");
      dateSaisieColumn.setColumnID("04");
      natureColumn.setColumnID("05");
      agentColumn.setColumnID("06");
      villeColumn.setColumnID("07");
      
      // The origine column is registered only as an available column and starts hidden.
      origineColumn.setColumnVisible(false);
      
      // The order of the addColumn calls sets the initial display order: Numéro, then Validation
      // when present, then the date, nature, agent and optional Ville columns.
      addColumn(identifiantColumn);
      if (indication) addColumn(validationColumn);
      addColumn(dateColumn);
      addColumn(dateSaisieColumn);
      addColumn(natureColumn);
      addColumn(agentColumn);
      // Without drvisible, Ville is not displayed but can still be picked from the available
      // columns.
      if (drvisible){
    	  addColumn(villeColumn);
      }
      else {
    	  villeColumn.setColumnVisible(false);
    	  addAvailableColumn(villeColumn);
      }
      addAvailableColumn(origineColumn);
      
      MINIMUM_SIZE = 17;
  }
  
 
  
  /**
   * Retourne la colonne agent.
   * @return une colonne Agent
   */
  public DefaultColumn getAgentColumn() {
    return agentColumn;
  }

  /**
   * Retourne la colonne date
   * @return une colonne Date
   */
  public DefaultColumn getDateColumn() {
    return dateColumn;
  }
  
  /**
   * Retourne la colonne date saisie
   * @return une colonne date de saisie
   */
  public DefaultColumn getDateSaisieColumn() {
    return dateSaisieColumn;
  }
  
  /**
   * Retourne la colonne id
   * @return une colonne Id
   */
  public DefaultColumn getIdentifiantColumn() {
    return identifiantColumn;
  }
  
  /**
   * Retourne la colonne nature
   * @return une colonne Nature
   */
  public DefaultColumn getNatureColumn() {
    return natureColumn;
  }

  /**
   * Retourne la colonne d'etat de validation
   * @return une colonne
   */
  public DefaultColumn getValidationColumn() {
    // Returns null when the model was built with indication false.
    return validationColumn;
  }

  static ImageIcon getIconNoValidation() {
    // The icon is loaded on the first call and cached in the static field. If the resource is
    // missing, SwingConstants.NO_ICON is used instead.
    if (iconNoValidation == null) {
      URL url = null;
      if ((url = McTableModel.class.getResource("resources/noconfirm16.png")) != null) {
        iconNoValidation = new ImageIcon(url);
      }
      else {
        iconNoValidation = SwingConstants.NO_ICON;
      }
    } 
    return iconNoValidation;
  }

  static ImageIcon getIconValidation() {
    // Same lazy caching as getIconNoValidation, falling back to SwingConstants.YES_ICON when the
    // image resource is absent.
    if (iconValidation == null) {
      URL url = null;
      if ((url = McTableModel.class.getResource("resources/confirm16.png")) != null) {
        iconValidation = new ImageIcon(url);
      }
      else {
        iconValidation = SwingConstants.YES_ICON;
      }
    }	
    return iconValidation;
  }
}
