/*
 * Builds the table model for a list of Animal rows, with six columns. Each column pairs a label
 * provider, which turns an Animal into cell text or an icon, with a comparator for sorting where
 * one is given. The constructor creates every column, registers them through
 * CustomTableModel.addColumn in display order, and sets the padded row count. A class-wide icon,
 * loaded once from a resource, marks animals that have a restitution date.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Animal;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.util.Conversion;

import java.net.URL;
import java.util.Comparator;
import java.util.Date;

import javax.swing.ImageIcon;

public class AnimauxTableModel extends CustomTableModel {
	
	/**
	 * Shared by every instance; it stays null when the resource is not found, and then the icon
	 * column draws no image.
	 */
	static ImageIcon restitutionIcon;
	
	public AnimauxTableModel() {
		// Loaded only by a construction that finds it null, so a missing resource is looked up
		// again the next time the model is built.
		if (restitutionIcon == null) {
			URL url = getClass().getResource("resources/restitutionOn.gif");
			if (url != null)
				restitutionIcon = new ImageIcon(url);
		}
		
        final DefaultColumn identifiantColumn = new DefaultColumn(new LabelProviderAdapter() {
            
            public String getLabel(Object element) {
                Animal animal = (Animal) element;
                return animal.getIdentifiant();
            }
        }, "Numéro");
        
        final DefaultColumn dateColumn = new DefaultColumn(new LabelProviderAdapter() {
            
            public String getLabel(Object element) {
                Animal animal = (Animal) element;
                // The cell shows day/month/year text, but the comparator below sorts on the Date
                // itself. So a day early in February sorts after the last day of January, even
                // though its text is smaller as a string.
                return Conversion.timestampToString(animal.getDateFait().getTime(), "dd/MM/yyyy");
            }
        }, "Date", new Comparator() {
            
            public int compare(Object o1, Object o2) {
                Animal animal1 = (Animal) o1;
                Animal animal2 = (Animal) o2;
                return animal1.getDateFait().compareTo(animal2.getDateFait());
            }
        });
        
        final DefaultColumn nomColumn
					= new DefaultColumn(new LabelProviderAdapter() {

			public String getLabel(Object element) {
				Animal animal = (Animal) element;
				return animal.getNom();
			}
		}, "Nom de l'animal",
		new Comparator() {

			public int compare(Object o1, Object o2) {
				Animal animal1 = (Animal) o1;
				Animal animal2 = (Animal) o2;
				return animal1.getNom().compareTo(animal2.getNom());
			}
		});
		
		final DefaultColumn raceColumn =
					new DefaultColumn (new LabelProviderAdapter () {
			
			public String getLabel (Object element) {
				Animal animal = (Animal) element;
				// Starts as empty text, so a failed race lookup gives a blank cell instead of
				// passing the exception on; the error is only printed to standard error.
				String libelle = "";
				try {
					libelle = animal.getRace().getLibelle();
					
				}
				catch (DataAccessException e) {
				System.err.println(e);
				}
				catch (UnauthorizedOperationException e) {
					System.err.println(e);
				}
				return libelle;
			}
		},
			"Race",
			new Comparator() {
				public int compare(Object o1, Object o2) {
					Animal animal1 = (Animal) o1;
					Animal animal2 = (Animal) o2;
					// If the first lookup throws, the second is never attempted and both stay
					// empty. If only the second throws, race1 keeps its value and is compared
					// against empty text.
					String race1 = "";
					String race2 = "";
					try {
						race1 = animal1.getRace().getLibelle();
						race2 = animal2.getRace().getLibelle();
					} catch (DataAccessException e) {
						System.err.println (e);
					} catch (UnauthorizedOperationException e) {
						System.err.println (e);
					}
					return race1.compareTo(race2);
				}
				
			});
			
		
        

        final DefaultColumn restitutionDateColumn
				= new DefaultColumn(new LabelProviderAdapter() {

            public String getLabel(Object element) {
                Animal animal = (Animal) element;
				Date restitutionDate
									= animal.getDateRestitution();

				// Animals with no restitution date get a blank cell.
				if (restitutionDate == null)
                    return "";
                return Conversion.timestampToString(
							restitutionDate.getTime(), "dd/MM/yyyy");
            }
        }, "Restitution", new Comparator() {
            public int compare(Object o1, Object o2) {
                Animal animal1 = (Animal) o1;
                Animal animal2 = (Animal) o2;
				Date restitutionDate1 = animal1.getDateRestitution();
                Date restitutionDate2 = animal2.getDateRestitution();
				// Missing restitution dates sort before present ones: null against a date gives
				// -1, a date against null gives 1, and two nulls are equal.
				if (restitutionDate1 == null) {
					if (restitutionDate2 == null)
						return 0;
					else
						return -1;
				}
				else {
					if (restitutionDate2 == null)
						return 1;
					else
						return restitutionDate1.compareTo(restitutionDate2);
				}
            }
        });
		
		DefaultColumn restitutionIconColumn
					= new DefaultColumn(new LabelProviderAdapter() {

			// Only the icon carries meaning in this column; getLabel returns empty text so nothing
			// is drawn beside it.
			public ImageIcon getIcon(Object element) {

				Animal animal = (Animal) element;
				Date restitutionDate = animal.getDateRestitution();
				if (restitutionDate != null)
					return restitutionIcon;
				
				return null;
			}

			public String getLabel(Object element) {
				return "";
			}

		}, " ", new Comparator() {
			public int compare(Object o1, Object o2) {
				Animal animal1 = (Animal) o1;
				Animal animal2 = (Animal) o2;
				Date restitutionDate1 = animal1.getDateRestitution();
				Date restitutionDate2 = animal2.getDateRestitution();

				// Sorts only on whether a restitution date exists, ignoring the dates themselves,
				// so animals with one are grouped apart from the others.
				return UtilToolkit.compare(restitutionDate1 != null,
						restitutionDate2 != null);
			}
		}, 8);

		// Registration order is the on-screen order: the icon column first, then number, date,
		// name, race and restitution date.
		addColumn(restitutionIconColumn);
        addColumn(identifiantColumn);
        addColumn(dateColumn);
        addColumn(nomColumn);
        addColumn(raceColumn);
        addColumn(restitutionDateColumn);
		
		// Pads the table to at least 17 rows, as counted by CustomTableModel.getRowCount.
		MINIMUM_SIZE = 17;

	}
}
