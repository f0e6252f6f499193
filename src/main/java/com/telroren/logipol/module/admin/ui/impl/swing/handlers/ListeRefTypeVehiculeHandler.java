/*
 * Adapts vehicle-type (TypeVehicule) elements to the admin reference-list screen. Handler methods
 * cast each untyped element to TypeVehicule and read or set its libellé and actif flag. Fetching
 * the list, creating elements and saving them are passed on to the admin module. The table model
 * holds an actif icon column and a libellé column. getPreferredSortColumn fetches the libellé
 * column from a model of that same kind. With no extra edit form, the base-class defaults for the
 * form hooks are used.
 */
package com.telroren.logipol.module.admin.ui.impl.swing.handlers;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.IColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.TypeVehicule;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ui.impl.swing.IListeReferentielleHandler;
import com.telroren.logipol.module.admin.ui.impl.swing.SwingAdminUI;

import java.util.Comparator;
import java.util.List;

import javax.swing.ImageIcon;

public class ListeRefTypeVehiculeHandler extends AbstractListeReferentielleHandler implements IListeReferentielleHandler
{

    public ListeRefTypeVehiculeHandler(SwingAdminUI ui)
    {
        super(ui, "Type de véhicule", "Type de véhicule");
    }

    public String getElementLabel(Object element) throws AdminException
    {
        return ((TypeVehicule) element).getLibelle();
    }

    public List getListeReferentielleElements() throws AdminException
    {
        return getModule().getListTypeVehicule();
    }

    public CustomTableModel getListeReferentielleTableModel(int maxWidth)
    {
        return new CustomModel(maxWidth);
    }

    public IColumn getPreferredSortColumn(CustomTableModel model)
    {
        // Valid only for a model created by this handler's getListeReferentielleTableModel; any
        // other model fails the cast.
        return ((CustomModel) model).libelleColumn;
    }

    public boolean isElementActif(Object element) throws AdminException
    {
        return ((TypeVehicule) element).getActif();
    }

    public void saveElement(Object element) throws AdminException
    {
        TypeVehicule origMc = (TypeVehicule) element;

        // setElementActif and setElementLabel just call setters on the element; this call gives it
        // to the module to be saved.
        getModule().saveTypeVehicule(origMc);
    }

    public void setElementActif(Object element, boolean actif) throws AdminException
    {
        ((TypeVehicule) element).setActif(actif);
    }

    public void setElementLabel(Object element, String label) throws AdminException
    {
        ((TypeVehicule) element).setLibelle(label);
    }

    public Object createElement() throws AdminException
    {
        return getModule().createTypeVehicule();
    }

    class CustomModel extends CustomTableModel
    {
        private static final long serialVersionUID = -3685645399384590302L;

        DefaultColumn             actifColumn;

        DefaultColumn             libelleColumn;

        CustomModel(int maxWidth)
        {
            // Actif

            actifColumn = new DefaultColumn(new LabelProviderAdapter()
            {
                public ImageIcon getIcon(Object element)
                {
                    // Shows the base class's active or inactive icon; a missing image resource
                    // leaves the cell's icon null.
                    if (((TypeVehicule) element).getActif())
                        return getIconActif();
                    else
                        return getIconInactif();
                }
            }, "Actif", new Comparator()
            {
                public int compare(Object r1, Object r2)
                {
                    TypeVehicule elt1 = (TypeVehicule) r1;
                    TypeVehicule elt2 = (TypeVehicule) r2;

                    // Sorting by this column groups rows by actif flag via UtilToolkit's boolean
                    // comparison.
                    return UtilToolkit.compare(elt1.getActif(), elt2.getActif());
                }
            }, 20);

            // What remains of maxWidth after the 20 for actif goes to the libellé column: a
            // maxWidth of 200 leaves 180.
            maxWidth -= 20;

            // Libellé

            libelleColumn = new DefaultColumn(new LabelProviderAdapter()
            {
                public String getLabel(Object element)
                {
                    return ((TypeVehicule) element).getLibelle();
                }
            }, "Libellé", new Comparator()
            {
                public int compare(Object r1, Object r2)
                {
                    TypeVehicule elt1 = (TypeVehicule) r1;
                    TypeVehicule elt2 = (TypeVehicule) r2;

                    // Libellé order relies on UtilToolkit's string comparison.
                    return UtilToolkit.compare(elt1.getLibelle(), elt2.getLibelle());
                }
            }, maxWidth);

            // These two columns are the whole model.
            addColumn(actifColumn);
            addColumn(libelleColumn);
        }
    }
}
