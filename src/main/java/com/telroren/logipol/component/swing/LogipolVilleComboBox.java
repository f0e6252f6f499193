package com.telroren.logipol.component.swing;

import com.telroren.logipol.component.swing.renderer.RueCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IDisposable;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Ville;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.plaf.UIResource;

/**
 * Une combo box listant les communes. Les listes de rues et les zones de code postal qui lui
 * sont rattachees suivent la commune choisie.<br>
 * Meme role que VilleComboBox, sur la base de LogipolComboBox.
 */
public class LogipolVilleComboBox extends LogipolComboBox implements IDisposable
{
    private static final long serialVersionUID = 6093265815637016437L;

    /**
     * La liste des combos box des rues
     */
    protected List m_ruesCb = new ArrayList();

    /**
     * La liste des zones de saisie des codes postaux
     */
    protected List m_cpFields = new ArrayList();

    /**
     * Écouteur du changement de la ville sélectionnée.
     */
    protected ItemListener m_itemChangeListener;

    public LogipolVilleComboBox()
    {
        super();
        // Towns are shown by name, and the search popup filters on that name.
        setLabelProvider(new LabelProviderAdapter()
        {
            public String getLabel(Object element)
            {
                Ville ville = (Ville) element;
                return ville == null ? "" : ville.getLibelleVille();
            }
        }, true);
        m_itemChangeListener = new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                processItemStateChanged();
            }
        };
        // Each selection change reloads registered street lists and fills postal code fields.
        addItemListener(m_itemChangeListener);
    }

    /**
     * Data errors show a dialog instead of propagating out of the Swing listener.
     */
    private void processItemStateChanged()
    {
        try
        {
            // Both updates are skipped when nothing is selected, leaving dependent widgets
            // unchanged.
            changeListRues();
            changeCpFields();
        }
        catch (DataAccessException ex)
        {
            // Both exception types are reported the same way, with the message shown to the user.
            JOptionPane.showMessageDialog(this, ex.getLocalizedMessage(), "Erreur", JOptionPane.ERROR_MESSAGE);
        }
        catch (UnauthorizedOperationException ex)
        {
            JOptionPane.showMessageDialog(this, ex.getLocalizedMessage(), "Erreur", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * The new street list is filled immediately from the current selection. A list still drawn by
     * the look and feel shows its streets by their label.
     */
    public void registerListRues(LogipolComboBox listeRues) throws DataAccessException, UnauthorizedOperationException
    {
        // Only a renderer installed by the look and feel (a UIResource) is replaced. A renderer
        // the caller set is kept.
        if (listeRues.getRenderer() instanceof UIResource) listeRues.setRenderer(new RueCbRenderer());
        // Nothing stops a list from being registered twice. It would then be filled twice on every
        // change.
        m_ruesCb.add(listeRues);
        // Unlike in the listener, errors here go to the caller.
        changeListRues();
    }

    /**
     * The field is filled immediately with the current town's postal code.
     */
    public void registerCpField(LogipolTextField cpTextField)
    {
        m_cpFields.add(cpTextField);
        // With no town selected, the field keeps its current text.
        changeCpFields();
    }

    protected void changeListRues() throws DataAccessException, UnauthorizedOperationException
    {
        // The lists must hold LogipolComboBox objects. Any other type fails with
        // ClassCastException on the next change.
        Ville cdt = (Ville) getSelectedItem();
        if (cdt != null)
        {
            // On charge la liste des rues
            List rues = cdt.getRue();
            // Every registered list is passed the same List instance returned by getRue().
            for (int i = 0; i < m_ruesCb.size(); i++)
            {
                ((LogipolComboBox) m_ruesCb.get(i)).setListItems(rues);
            }
        }
    }

    protected void changeCpFields()
    {
        Ville cdt = (Ville) getSelectedItem();
        if (cdt != null)
        {
            // All registered fields get the same postal code, overwriting any typed text.
            for (int i = 0; i < m_cpFields.size(); i++)
            {
                ((LogipolTextField) m_cpFields.get(i)).setText(cdt.getCodePostal());
            }
        }
    }

    /**
     * Empties the registrations and detaches the listener, so the combo no longer drives the
     * widgets.
     */
    public void dispose()
    {
        m_ruesCb.clear();
        m_cpFields.clear();
        // The town list itself is kept. Only the links to the other widgets are cut.
        getInnerComboBox().removeItemListener(m_itemChangeListener);
    }
}
