/*
 * A table model of AnimalIdentite rows with two sortable columns: the person's name, and the label
 * of the capacity in which they hold the animals. Each DefaultColumn gets a label provider and a
 * comparator that compares the same text the column shows.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.AnimalIdentite;
import com.telroren.logipol.model.DataAccessException;

import java.util.Comparator;

public class AnimauxDeclarantTableModel extends CustomTableModel
{

    public AnimauxDeclarantTableModel()
    {

        DefaultColumn nomPrenomCol = new DefaultColumn(new LabelProviderAdapter()
        {

            public String getLabel(Object element)
            {
                AnimalIdentite animalIdentite = (AnimalIdentite)element;
                return animalIdentite.getNom() + " " + animalIdentite.getPrenom();
            }


        }, "Personne(s)",new Comparator() {
            public int compare(Object o1, Object o2)
            {
                // Builds the same "nom prenom" text as the label and compares it with
                // String.compareTo. That comparison is case-sensitive, so "Abel Zoe" sorts before
                // "abel Anne" because upper-case letters come first.
                AnimalIdentite animalIdentite1 = (AnimalIdentite)o1;
                String s1 = animalIdentite1.getNom() + " " + animalIdentite1.getPrenom();
                AnimalIdentite animalIdentite2 = (AnimalIdentite)o2;
                String s2 = animalIdentite2.getNom() + " " + animalIdentite2.getPrenom();
                return s1.compareTo(s2);
            }
        });

        DefaultColumn animauxCol = new DefaultColumn(new LabelProviderAdapter()
        {
            public String getLabel(Object element)
            {
                AnimalIdentite animalIdentite = (AnimalIdentite)element;
                String s = "";
                // On a data-access or authorization error the error is printed to stderr and the
                // cell stays an empty string.
                try
                {

                    s = animalIdentite.getQualiteAnimaux().getLibelle();
                }
                catch(DataAccessException ex)
                {
                    System.err.println(ex);
                }
                catch(UnauthorizedOperationException ex)
                {
                    System.err.println(ex);
                }
                return s;
            }

        }, "Au titre de",new Comparator() {
            public int compare(Object o1, Object o2)
            {
                String s1 = "";
                String s2 = "";
                // When a lookup fails, its string stays "" and the comparison goes on. A row whose
                // label cannot be read therefore sorts as empty, ahead of every non-empty label.
                try {
                    s1 = ((AnimalIdentite)o1).getQualiteAnimaux().getLibelle();
                    s2 = ((AnimalIdentite)o2).getQualiteAnimaux().getLibelle();
                }catch(DataAccessException dae)
                {
                        System.err.println(dae);
                    }
                    catch(UnauthorizedOperationException ex)
                    {
                        System.err.println(ex);
                    }
                    return s1.compareTo(s2);
                }
        });


        // The order of addColumn calls sets the column indices: person first, then capacity.
        addColumn(nomPrenomCol);
        addColumn(animauxCol);
        MINIMUM_SIZE = 5;
    }
}
