/*
 * Adapts establishment-type (TypeEtablissement) elements to the admin reference-list screen. The
 * untyped element is cast to TypeEtablissement in every handler method, which reads or sets its
 * libellé and its actif flag through getActif and setActif. The admin module supplies the list,
 * creates new elements and saves them. The table model built here has an actif icon column and a
 * libellé column, and getPreferredSortColumn returns that libellé column from the same model. No
 * additional edit form exists, so the base-class form defaults apply.
 */
package com.telroren.logipol.module.admin.ui.impl.swing.handlers;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.IColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.TypeEtablissement;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ui.impl.swing.IListeReferentielleHandler;
import com.telroren.logipol.module.admin.ui.impl.swing.SwingAdminUI;

import java.util.Comparator;
import java.util.List;

import javax.swing.ImageIcon;

public class ListeRefTypeEtablissementHandler extends AbstractListeReferentielleHandler implements IListeReferentielleHandler
{

    public ListeRefTypeEtablissementHandler(SwingAdminUI ui)
    {
        super(ui, "Type d'établissement", "Type d'établissement");
    }

    public String getElementLabel(Object element) throws AdminException
    {
        return ((TypeEtablissement) element).getLibelle();
    }

    public List getListeReferentielleElements() throws AdminException
    {
        return getModule().getListTypeEtablissement();
    }

    public CustomTableModel getListeReferentielleTableModel(int maxWidth)
    {
        return new CustomModel(maxWidth);
    }

    public IColumn getPreferredSortColumn(CustomTableModel model)
    {
        // The cast requires a model made by this handler's getListeReferentielleTableModel; a
        // model from another handler throws ClassCastException.
        return ((CustomModel) model).libelleColumn;
    }

    public boolean isElementActif(Object element) throws AdminException
    {
        return ((TypeEtablissement) element).getActif();
    }

    public void saveElement(Object element) throws AdminException
    {
        TypeEtablissement typeEtablissement = (TypeEtablissement) element;

        // The setters below change only the element object; saving it is left to this call to the
        // module.
        getModule().saveTypeEtablissement(typeEtablissement);
    }

    public void setElementActif(Object element, boolean actif) throws AdminException
    {
        ((TypeEtablissement) element).setActif(actif);
    }

    public void setElementLabel(Object element, String label) throws AdminException
    {
        ((TypeEtablissement) element).setLibelle(label);
    }

    public Object createElement() throws AdminException
    {
        return getModule().createTypeEtablissement();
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
                    // Returns the base class's active or inactive icon, or null when that image
                    // resource could not be found.
                    if (((TypeEtablissement) element).getActif())
                        return getIconActif();
                    else
                        return getIconInactif();
                }
            }, "Actif", new Comparator()
            {
                public int compare(Object r1, Object r2)
                {
                    TypeEtablissement elt1 = (TypeEtablissement) r1;
                    TypeEtablissement elt2 = (TypeEtablissement) r2;

                    // Rows are ordered by their actif flag through UtilToolkit's boolean
                    // comparison.
                    return UtilToolkit.compare(elt1.getActif(), elt2.getActif());
                }
            }, 20);

            // The libellé column takes whatever width remains after the 20 given to actif: a
            // maxWidth of 400 leaves 380.
            maxWidth -= 20;

            // Libellé

            libelleColumn = new DefaultColumn(new LabelProviderAdapter()
            {
                public String getLabel(Object element)
                {
                    return ((TypeEtablissement) element).getLibelle();
                }
            }, "Libellé", new Comparator()
            {
                public int compare(Object r1, Object r2)
                {
                    TypeEtablissement elt1 = (TypeEtablissement) r1;
                    TypeEtablissement elt2 = (TypeEtablissement) r2;

                    // Alphabetical order comes from UtilToolkit comparing the two libellés.
                    return UtilToolkit.compare(elt1.getLibelle(), elt2.getLibelle());
                }
            }, maxWidth);

            // Only the actif and libellé columns make up this model.
            addColumn(actifColumn);
            addColumn(libelleColumn);
        }
    }
}
