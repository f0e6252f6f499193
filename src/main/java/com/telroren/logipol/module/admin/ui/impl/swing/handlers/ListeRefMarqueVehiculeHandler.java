/*
 * Adapts vehicle-make (MarqueVehicule) elements to the admin reference-list screen. Each handler
 * method casts the untyped element to MarqueVehicule and reads or sets its libellé and actif flag,
 * while loading, creating and saving go through the admin module. The table model from
 * getListeReferentielleTableModel holds an icon column for the actif state and a text column for
 * the libellé. getPreferredSortColumn picks the libellé column out of that same model. No extra
 * edit form is given, so the base-class defaults apply.
 */
package com.telroren.logipol.module.admin.ui.impl.swing.handlers;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.IColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.MarqueVehicule;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ui.impl.swing.IListeReferentielleHandler;
import com.telroren.logipol.module.admin.ui.impl.swing.SwingAdminUI;

import java.util.Comparator;
import java.util.List;

import javax.swing.ImageIcon;

public class ListeRefMarqueVehiculeHandler extends AbstractListeReferentielleHandler implements IListeReferentielleHandler
{

    public ListeRefMarqueVehiculeHandler(SwingAdminUI ui)
    {
        super(ui, "Marque de véhicule", "Marque de véhicule");
    }

    public String getElementLabel(Object element) throws AdminException
    {
        return ((MarqueVehicule) element).getLibelle();
    }

    public List getListeReferentielleElements() throws AdminException
    {
        return getModule().getListMarqueVehicules();
    }

    public CustomTableModel getListeReferentielleTableModel(int maxWidth)
    {
        return new CustomModel(maxWidth);
    }

    public IColumn getPreferredSortColumn(CustomTableModel model)
    {
        // The cast needs a model created by this handler's getListeReferentielleTableModel; a
        // model from another handler throws ClassCastException.
        return ((CustomModel) model).libelleColumn;
    }

    public boolean isElementActif(Object element) throws AdminException
    {
        return ((MarqueVehicule) element).isActif();
    }

    public void saveElement(Object element) throws AdminException
    {
        MarqueVehicule marqueVehicule = (MarqueVehicule) element;

        // The setters below touch only the element object; this method is the one that passes it
        // to the module for saving.
        getModule().saveMarqueVehicule(marqueVehicule);
    }

    public void setElementActif(Object element, boolean actif) throws AdminException
    {
        ((MarqueVehicule) element).setActif(actif);
    }

    public void setElementLabel(Object element, String label) throws AdminException
    {
        ((MarqueVehicule) element).setLibelle(label);
    }

    public Object createElement() throws AdminException
    {
        return getModule().createMarqueVehicule();
    }

    class CustomModel extends CustomTableModel
    {
        private static final long serialVersionUID = -3685645399384590302L;

        DefaultColumn             actifColumn;

        DefaultColumn             categoryColumn;

        DefaultColumn             libelleColumn;

        CustomModel(int maxWidth)
        {
            // Actif

            actifColumn = new DefaultColumn(new LabelProviderAdapter()
            {
                public ImageIcon getIcon(Object element)
                {
                    // Picks one of the two base-class icons per row; if an icon resource is
                    // missing, the cell gets null.
                    if (((MarqueVehicule) element).isActif())
                        return getIconActif();
                    else
                        return getIconInactif();
                }
            }, "Actif", new Comparator()
            {
                public int compare(Object r1, Object r2)
                {
                    MarqueVehicule elt1 = (MarqueVehicule) r1;
                    MarqueVehicule elt2 = (MarqueVehicule) r2;

                    // Sorting by this column groups rows by their actif flag, using UtilToolkit's
                    // boolean comparison.
                    return UtilToolkit.compare(elt1.isActif(), elt2.isActif());
                }
            }, 20);

            // The libellé column gets what is left of maxWidth after the 20 given to the actif
            // column: a maxWidth of 300 leaves 280.
            maxWidth -= 20;

            // Libellé

            libelleColumn = new DefaultColumn(new LabelProviderAdapter()
            {
                public String getLabel(Object element)
                {
                    return ((MarqueVehicule) element).getLibelle();
                }
            }, "Libellé", new Comparator()
            {
                public int compare(Object r1, Object r2)
                {
                    MarqueVehicule elt1 = (MarqueVehicule) r1;
                    MarqueVehicule elt2 = (MarqueVehicule) r2;

                    // Alphabetical order comes from UtilToolkit's string comparison of the two
                    // libellés.
                    return UtilToolkit.compare(elt1.getLibelle(), elt2.getLibelle());
                }
            }, maxWidth);

            // Only these two columns are added to the model.
            addColumn(actifColumn);
            addColumn(libelleColumn);
        }
    }
}
