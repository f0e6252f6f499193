/*
 * Builds an eight-column table of impound register records, where each column pairs a label or
 * icon provider with an optional sort comparator over RegistreFourriere. The status column picks
 * one icon from the record's step flags, and uses an eight-day staleness cutoff that is fixed when
 * the model is constructed. Columns are added to the inherited model and then given IDs "01" to
 * "08" in that same order. The caller supplies the comparator for record identifiers, so their
 * ordering is decided outside this class.
 */
package com.telroren.logipol.module.fourriere.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.util.Conversion;

import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

import javax.swing.ImageIcon;

public class FourriereTableModel extends CustomTableModel {

  private static final long serialVersionUID = 9070867500517811928L;

  /**
   * Icons are loaded once per class from resources beside this class and are shared by every model
   * instance.
   */
  private static ImageIcon iconAlienation = new ImageIcon(FourriereTableModel.class.getResource("resources/car1.gif"));
  private static ImageIcon iconDestruction = new ImageIcon(FourriereTableModel.class.getResource("resources/car2.gif"));
  private static ImageIcon iconRestitution = new ImageIcon(FourriereTableModel.class.getResource("resources/car3.gif"));
	private static ImageIcon iconDeplace = new ImageIcon(FourriereTableModel.class.getResource("resources/car4.gif"));
	private static ImageIcon iconNonRestitution = new ImageIcon(FourriereTableModel.class.getResource("resources/car5.gif"));
	private static ImageIcon iconEnFourriere = new ImageIcon(FourriereTableModel.class.getResource("resources/enFourriere.gif"));
	private static ImageIcon iconAbusif = new ImageIcon(FourriereTableModel.class.getResource("resources/abusif.gif"));

	public FourriereTableModel(final Comparator identifiantComparator) {
		// Au-dela de 8 jours, un stationnement est considere abusif
		final Calendar stalec = Calendar.getInstance();
		// The cutoff is computed once here and captured by the status icon provider, so an open
		// model keeps comparing against the instant eight days before it was built. For example, a
		// model built on the 20th flags records constated before the 12th at that time of day.
		stalec.add(Calendar.DAY_OF_MONTH, -8);

		DefaultColumn idCol = new DefaultColumn(new LabelProviderAdapter() { 
			public String getLabel(Object element) {
				RegistreFourriere fourriere = (RegistreFourriere) element;
				return fourriere.getIdentifiant();
			}
		}, "Fiche", new Comparator() {
			public int compare(Object o1, Object o2) {
				RegistreFourriere fourriere1 = (RegistreFourriere) o1;
				RegistreFourriere fourriere2 = (RegistreFourriere) o2;
				return identifiantComparator.compare(fourriere1.getIdentifiant(), fourriere2.getIdentifiant());
			}
		});
		DefaultColumn immatCol = new DefaultColumn(new LabelProviderAdapter() { 
			public String getLabel(Object element) {
				RegistreFourriere fourriere = (RegistreFourriere) element;
				return fourriere.getImmatriculation();
			}
		}, "N° d'immatriculation");
		DefaultColumn dateCol = new DefaultColumn(new LabelProviderAdapter() { 
			public String getLabel(Object element) {
				RegistreFourriere fourriere = (RegistreFourriere) element;
				// Requires a non-null constatation date, whereas the removal and exit date columns
				// show an empty cell for a missing date.
				return Conversion.timestampToString(fourriere.getDateConstatation().getTime(), "dd/MM/yyyy");
			}
		}, "Date d'enregistrement");
		DefaultColumn voiCol = new DefaultColumn(new LabelProviderAdapter() { 
			public String getLabel(Object element) {
				RegistreFourriere fourriere = (RegistreFourriere) element;
				return fourriere.getLibelleVoie();
			}
		}, "Lieu");
		DefaultColumn icoCol = new DefaultColumn(new LabelProviderAdapter() { 
      public String getLabel(Object element) {
        // The status column shows only an icon, so its text is always empty.
        return "";
      }
      
			public ImageIcon getIcon(Object element) {
				RegistreFourriere fourriere = (RegistreFourriere) element;
				// Checks run in a fixed priority and the first matching step wins, so a record
				// flagged with both step 13 and step 4 shows iconAlienation.
				if (fourriere.isEtape(13)) {
					return iconAlienation;
				}
				if (fourriere.isEtape(14)) {
					return iconDestruction;
				}
				if (fourriere.isEtape(16)) {
					return iconNonRestitution;
				}
				if (fourriere.isEtape(11)) {
					return iconRestitution;
				}		
				if (fourriere.isEtape(4)) {
					return iconDeplace;
				}		
				if (fourriere.isEtape(8)) {
					return iconEnFourriere;
				}	
        // Reached only when no earlier step matched: a record without step 5 whose constatation
        // date is before the cutoff gets iconAbusif, and otherwise no icon is shown.
        if (!fourriere.isEtape(5) && fourriere.getDateConstatation().before(stalec.getTime())) {
          return iconAbusif;
        }
				return null;
			}

  		}, "Status", new Comparator() {
  			public int compare(Object one, Object two) {
  				RegistreFourriere fourriere1 = (RegistreFourriere) one;
  				RegistreFourriere fourriere2 = (RegistreFourriere) two;
  				// Rank stays 0 unless a step matches, and later checks overwrite earlier ones, so
  				// the last matching step wins; for example, steps 13 and 4 give rank 4. This is
  				// the reverse of the icon priority. Steps 16 and 8 and the overdue case are
  				// unranked and sort with rank 0. Ranks stay within 0 to 4, so the subtraction
  				// cannot overflow.
  				int rank1 = 0;
  				int rank2 = 0;
  				if (fourriere1.isEtape(13)) {
  					rank1 = 1;
  				}
  				if (fourriere1.isEtape(14)) {
  					rank1 = 2;
  				}
  				if (fourriere1.isEtape(11)) {
  					rank1 = 3;
  				}		
  				if (fourriere1.isEtape(4)) {
  					rank1 = 4;
  				}		
  				if (fourriere2.isEtape(13)) {
  					rank2 = 1;
  				}
  				if (fourriere2.isEtape(14)) {
  					rank2 = 2;
  				}
  				if (fourriere2.isEtape(11)) {
  					rank2 = 3;
  				}		
  				if (fourriere2.isEtape(4)) {
  					rank2 = 4;
  				}		
  				return rank1 - rank2;
  			}
  		}, 35);
		DefaultColumn enleCol = new DefaultColumn(new LabelProviderAdapter() { 
			public String getLabel(Object element) {
				RegistreFourriere fourriere = (RegistreFourriere) element;
				Date d = fourriere.getDateEnlevement();
				// Records with no removal date show an empty cell instead of a date.
				if (d == null) {
					return "";
				}
				return Conversion.timestampToString(d.getTime(), "dd/MM/yyyy");
			}
		}, "Date enlevement", new Comparator() {
			public int compare(Object one, Object two) {
				RegistreFourriere fourriere1 = (RegistreFourriere) one;
				RegistreFourriere fourriere2 = (RegistreFourriere) two;
				return UtilToolkit.compare(fourriere1.getDateEnlevement(), fourriere2.getDateEnlevement());
			}
		});
		DefaultColumn sortCol = new DefaultColumn(new LabelProviderAdapter() { 
			public String getLabel(Object element) {
				RegistreFourriere fourriere = (RegistreFourriere) element;
				Date d = fourriere.getDateSortieDefinitive();
				if (d == null) {
					return "";
				}
				return Conversion.timestampToString(d.getTime(), "dd/MM/yyyy");
			}
		}, "Date de sortie", new Comparator() {
			public int compare(Object one, Object two) {
				RegistreFourriere fourriere1 = (RegistreFourriere) one;
				RegistreFourriere fourriere2 = (RegistreFourriere) two;
				return UtilToolkit.compare(fourriere1.getDateSortieDefinitive(), fourriere2.getDateSortieDefinitive());
			}
		});
		DefaultColumn agentSuiviCol = new DefaultColumn(new LabelProviderAdapter() { 
      public String getLabel(Object element) {
        // A null follow-up agent shows an empty cell, while a data access or authorization failure
        // during the lookup shows "--".
        try {
          RegistreFourriere fourriere = (RegistreFourriere) element;
          Agent agent = fourriere.getAgentSuivi();
          if (agent == null)
            return "";
          // Trimming drops the separating space when one name part is empty; for example, last
          // name "MARTIN" with an empty first name gives "MARTIN".
          return new StringBuffer().append(agent.getNom()).append(" ").append(agent.getPrenom()).toString().trim();
        } catch (DataAccessException e) {
        } catch (UnauthorizedOperationException e) {
        }
        return "--";
      }
    }, "Suivi par", new Comparator() {
      public int compare(Object one, Object two) {
          // Names default to empty, so a missing agent, or a lookup failure that stops before a
          // name is built, sorts that side as an empty name ahead of any named agent. The
          // comparison ignores case.
          String name1 = "";
          String name2 = "";
          try {
            RegistreFourriere fourriere1 = (RegistreFourriere) one;
            RegistreFourriere fourriere2 = (RegistreFourriere) two;
            Agent agent1 = fourriere1.getAgentSuivi();
            if (agent1 != null)
              name1 = new StringBuffer().append(agent1.getNom()).append(" ").append(agent1.getPrenom()).toString().trim();
            Agent agent2 = fourriere2.getAgentSuivi();
            if (agent2 != null)
              name2 = new StringBuffer().append(agent2.getNom()).append(" ").append(agent2.getPrenom()).toString().trim();
          } catch (DataAccessException e) {
          } catch (UnauthorizedOperationException e) {
          }
          return name1.compareToIgnoreCase(name2);
      }
    });
		
		super.addColumn(icoCol);
		super.addColumn(idCol);
		super.addColumn(immatCol);
		super.addColumn(dateCol);
		super.addColumn(voiCol);
		super.addColumn(enleCol);
		super.addColumn(sortCol);
		super.addColumn(agentSuiviCol);
		
		icoCol.setColumnID("01");
		idCol.setColumnID("02");
		immatCol.setColumnID("03");
		dateCol.setColumnID("04");
		voiCol.setColumnID("05");
		enleCol.setColumnID("06");
		sortCol.setColumnID("07");
    agentSuiviCol.setColumnID("08");
    
    MINIMUM_SIZE = 17;
	}

}
