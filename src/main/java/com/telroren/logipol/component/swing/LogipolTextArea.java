package com.telroren.logipol.component.swing;

import com.telroren.logipol.util.swing.ModalDialog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Zone de saisie de texte sur plusieurs lignes, avec ascenseurs.<br>
 * Tant que la zone est extensible, le menu flottant propose d'ouvrir le texte dans l'editeur
 * avec verification orthographique (TextEditorPanel).
 */
public class LogipolTextArea extends LogipolAbstractText
{
    private static final long serialVersionUID = -5182262416709624517L;

    /**
     * Built by makePopupMenu, which runs inside the superclass constructor: the field must have no
     * initializer, or it would be reset once that constructor returns.
     */
    private JMenuItem m_expandMenuItem;

    /**
     * Constructeur par defaut
     */
    public LogipolTextArea()
    {
        super(new JTextArea());
        // The cast holds because the constructor passes a JTextArea to the superclass.
        JTextArea textArea = getInnerTextArea();
        // Long lines wrap at word boundaries, so only the vertical bar is ever needed.
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        setLayout(new BorderLayout());
        // The text area is shown inside a scroll pane, not added directly.
        add(new JScrollPane(textArea), BorderLayout.CENTER);
    }

    private JTextArea getInnerTextArea()
    {
        return (JTextArea) getInnerTextComponent();
    }

    protected JPopupMenu makePopupMenu()
    {
        // Runs inside the superclass constructor, before this class's constructor body has run.
        JPopupMenu popupMenu = super.makePopupMenu();
        m_expandMenuItem = new JMenuItem("Agrandir...");
        m_expandMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                openEditor();
            }
        });
        popupMenu.add(new JPopupMenu.Separator());
        popupMenu.add(m_expandMenuItem);
        return popupMenu;
    }

    /**
     * Opens the text in a modal editor; the editor writes it back here only when the user
     * validates.
     */
    private void openEditor()
    {
        ModalDialog dialog = new ModalDialog(this, "Saisie du texte");
        dialog.getContentPane().add(new TextEditorPanel(dialog, this));
        dialog.show();
    }

    /**
     * Shows or hides the popup menu entry that opens the editor.
     */
    public void setExpandable(boolean expandable)
    {
        // The item always exists once construction is over, and a new JMenuItem is visible, so the
        // area starts out expandable.
        m_expandMenuItem.setVisible(expandable);
    }

    /**
     * Adds the text at the end of the document.
     */
    public void append(String text)
    {
        getInnerTextArea().append(text);
    }

    public void select(int selectionStart, int selectionEnd)
    {
        // Positions are character offsets, as in JTextArea.select.
        getInnerTextArea().select(selectionStart, selectionEnd);
    }
}
