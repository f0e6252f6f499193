/*
 * Base for text widgets that wrap a Swing JTextComponent and forward focus, key, colour, font,
 * caret, text, state and tooltip calls to it. The constructor styles the inner component and
 * installs a right-click menu of cut, copy, paste, delete and select-all actions backed by a
 * TextTransfert clipboard helper. It also swaps in a FixedSizePlainDocument that refuses edits
 * which would exceed getMaxLength. The document listener reports inserts, removals and attribute
 * changes through fireStateChanged. The limit is read on each edit, so setMaxLength applies to the
 * next edit without replacing the document.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

/**
 * Classe abstraite servant de base à tous les composants ayant besoin d'afficher du texte<br>
 * comme : Label, TextArea, TextField, etc ...<br>
 * Cette classe implémente le transfert clipBoard.<br>
 */
public abstract class LogipolAbstractText extends LogipolComponent
{

    private JTextComponent m_textComponent;
    private TextTransfert m_clipboard;
    private JPopupMenu m_popupMenu;
    /**
     * Starts at Integer.MAX_VALUE, so no limit applies until setMaxLength is called.
     */
    private int m_iMaxLength = Integer.MAX_VALUE;


    public LogipolAbstractText(JTextComponent textComponent)
    {
        m_textComponent = textComponent;
        m_textComponent.setForeground(SwingConstants.LOGIPOL_BLUE);
        m_textComponent.setFont(SwingConstants.LOGIPOL_FONT);
        m_clipboard = new TextTransfert();
        // makePopupMenu is overridable and runs inside this constructor, so an override runs
        // before the subclass's own field initialisers.
        m_popupMenu = makePopupMenu();
        PopupListener popupListener = new PopupListener(m_popupMenu);
        m_textComponent.addMouseListener(popupListener);
        // Must come before the listener is attached, because the listener is added to whatever
        // document is current. Replacing the document afterwards would stop the state
        // notifications.
        m_textComponent.setDocument(new FixedSizePlainDocument());
        m_textComponent.getDocument().addDocumentListener(new DocumentListener()
        {
            public void changedUpdate(DocumentEvent ev)
            {
                fireStateChanged();
            }

            public void insertUpdate(DocumentEvent ev)
            {
                fireStateChanged();
            }

            public void removeUpdate(DocumentEvent ev)
            {
                fireStateChanged();
            }
        });
    }

    /**
     * Delegue aux composants internes.<br>
     *
     * @param keyListener
     */
    public synchronized void addKeyListener(KeyListener keyListener)
    {
        m_textComponent.addKeyListener(keyListener);
    }

    public synchronized void removeKeyListener(KeyListener keyListener)
    {
        m_textComponent.removeKeyListener(keyListener);
    }

    public void setForeground(Color color)
    {
        m_textComponent.setForeground(color);
    }

    public Color getForeground()
    {
        return m_textComponent.getForeground();
    }

    /**
     * Before m_textComponent is assigned, listeners fall back to this wrapper. After that they go
     * on the inner component, which is the one that actually receives focus.
     */
    public synchronized void addFocusListener(FocusListener focusListener)
    {
        if (m_textComponent != null)
            m_textComponent.addFocusListener(focusListener);
        else
            super.addFocusListener(focusListener);
    }

    /**
     * When the inner component exists, the listener is removed from both it and the wrapper, which
     * also clears one added to the wrapper before the inner component was assigned.
     */
    public synchronized void removeFocusListener(FocusListener focusListener)
    {
        if (m_textComponent != null)
        {
            m_textComponent.removeFocusListener(focusListener);
            super.removeFocusListener(focusListener);
        }
        else
            super.removeFocusListener(focusListener);
    }

    public int getCaretPosition()
    {
        return m_textComponent.getCaretPosition();
    }

    public void setCaretPosition(int position)
    {
        m_textComponent.setCaretPosition(position);
    }

    public void grabFocus()
    {
        m_textComponent.grabFocus();
    }

    public Color getBackground()
    {
        return m_textComponent.getBackground();
    }

    /**
     * Unlike setForeground and setFont, this also colours the wrapper itself. getBackground still
     * reads the inner component.
     */
    public void setBackground(Color background)
    {
        super.setBackground(background);
        m_textComponent.setBackground(background);
    }

    public Font getFont()
    {
        return m_textComponent.getFont();
    }

    public void setFont(Font font)
    {
        m_textComponent.setFont(font);
    }

    /**
     * Subclasses may override this to change the menu. The default holds the five edit actions,
     * with a separator before select-all.
     */
    protected JPopupMenu makePopupMenu()
    {
        JPopupMenu popupMenu = new JPopupMenu();
        popupMenu.add(createCutMenuItem());
        popupMenu.add(createCopyMenuItem());
        popupMenu.add(createPasteMenuItem());
        popupMenu.add(createDeleteMenuItem());
        popupMenu.add(new JPopupMenu.Separator());
        popupMenu.add(createSelectAllMenuItem());
        return popupMenu;
    }

    protected JTextComponent getInnerTextComponent()
    {
        return m_textComponent;
    }


    /**
     * Protected accessors that let subclasses use the same TextTransfert instance as the menu
     * actions.
     */
    protected void setClipboardContent(String content)
    {
        m_clipboard.setClipboardContents(content);
    }

    protected String getClipboardContent()
    {
        return m_clipboard.getClipboardContents();
    }


    /**
     * Return the text contained in this TextComponent.
     * If the underlying document is null, will give a NullPointerException.
     * Note that text breaks are required to be '\n' as stated in the interface javax.swing.text.Document.
     */
    public String getText()
    {
        return getInnerTextComponent().getText();
    }

    /**
     * Initialiser le texte
     * @param text
     */
    public void setText(String text)
    {
        getInnerTextComponent().setText(text);
    }

    public boolean isEditable()
    {
        return getInnerTextComponent().isEditable();
    }


    public boolean isEnabled()
    {
        return getInnerTextComponent().isEnabled();
    }


    /**
     * Only the inner component's flag changes, and isEditable reads it back from there.
     */
    public void setEditable(boolean editable)
    {
        getInnerTextComponent().setEditable(editable);

    }


    /**
     * Only the inner component is enabled or disabled. isEnabled reads the inner component, so the
     * wrapper's own enabled flag plays no part here.
     */
    public void setEnabled(boolean enabled)
    {
        getInnerTextComponent().setEnabled(enabled);

    }

    public Document getDocument()
    {
        return getInnerTextComponent().getDocument();
    }

    /**
     * Copies the selection, then rewrites the whole text without it and puts the caret where the
     * selection began. For example, "abcdef" with "cd" selected becomes "abef" with the caret at
     * 2. Because setText replaces the entire content, state listeners see a full rewrite rather
     * than a single removal.
     */
    private JMenuItem createCutMenuItem()
    {
        JMenuItem cutMenuItem = new JMenuItem("Couper");
        cutMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                m_clipboard.setClipboardContents(m_textComponent.getSelectedText());
                String text = m_textComponent.getText();
                String startSelection = text.substring(0, m_textComponent.getSelectionStart());
                String endSelection = text.substring(m_textComponent.getSelectionEnd(), text.length());
                m_textComponent.setText(startSelection + endSelection);
                m_textComponent.setCaretPosition(startSelection.length());
            }
        });
        return cutMenuItem;
    }

    /**
     * Copies only: the text, selection and caret stay unchanged.
     */
    private JMenuItem createCopyMenuItem()
    {
        JMenuItem copyMenuItem = new JMenuItem("Copier");
        copyMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                m_clipboard.setClipboardContents(m_textComponent.getSelectedText());
            }
        });
        return copyMenuItem;
    }

    /**
     * With no selection, inserts the clipboard contents at the caret; otherwise replaces the
     * selection. The caret ends after the pasted text: "abef", caret 2, clipboard "cd" gives
     * "abcdef" with the caret at 4. The insertion goes through FixedSizePlainDocument like a typed
     * key, so a paste that would pass the maximum length inserts nothing.
     */
    private JMenuItem createPasteMenuItem()
    {
        JMenuItem pasteMenuItem = new JMenuItem("Coller");
        pasteMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                m_textComponent.replaceSelection(m_clipboard.getClipboardContents());
            }
        });
        return pasteMenuItem;
    }

    /**
     * Removes the selection in the same way as cut, but leaves the clipboard alone. With no
     * selection, start and end both equal the caret, so the text is rewritten unchanged and the
     * caret stays put.
     */
    private JMenuItem createDeleteMenuItem()
    {
        JMenuItem deleteMenuItem = new JMenuItem("Supprimer");
        deleteMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                String text = m_textComponent.getText();
                String startSelection = text.substring(0, m_textComponent.getSelectionStart());
                String endSelection = text.substring(m_textComponent.getSelectionEnd(), text.length());
                m_textComponent.setText(startSelection + endSelection);
                m_textComponent.setCaretPosition(startSelection.length());
            }
        });
        return deleteMenuItem;
    }

    /**
     * Selects from 0 to the current text length. For "hello" that is 0 to 5, and an empty text
     * gives an empty selection at 0.
     */
    private JMenuItem createSelectAllMenuItem()
    {
        JMenuItem selectAllMenuItem = new JMenuItem("Selectionner tout");
        selectAllMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                m_textComponent.setSelectionStart(0);
                m_textComponent.setSelectionEnd(m_textComponent.getText().length());
            }
        });
        return selectAllMenuItem;
    }

    public int getMaxLength()
    {
        return m_iMaxLength;
    }

    /**
     * The current text is not checked or truncated. Only later insertions and replacements are
     * measured against the new limit.
     */
    public void setMaxLength(int maxLength)
    {
        this.m_iMaxLength = maxLength;
    }

    /**
     * Listens to both press and release because, depending on the platform, isPopupTrigger is true
     * on one or the other.
     */
    class PopupListener extends MouseAdapter
    {

        private JPopupMenu m_popupmenu;

        public PopupListener(JPopupMenu menu)
        {
            m_popupmenu = menu;
        }

        public void mousePressed(MouseEvent ev)
        {
            maybeShowPopup(ev);
        }

        public void mouseReleased(MouseEvent ev)
        {
            maybeShowPopup(ev);
        }

        private void maybeShowPopup(MouseEvent ev)
        {
            if (ev.isPopupTrigger())
            {
                // Opens the menu at the mouse point, in the coordinates of the component that was
                // clicked.
                m_popupmenu.show(ev.getComponent(), ev.getX(), ev.getY());
            }
        }
    }

    /**
     * Non-static inner class, so each edit can read the enclosing getMaxLength at the moment it
     * happens.
     */
    class FixedSizePlainDocument extends PlainDocument
    {
        public FixedSizePlainDocument()
        {
        }

        /**
         * Counts the whole string against the limit. With a maximum of 5 and 3 characters present,
         * inserting "ab" reaches 5 and succeeds, while "abc" would reach 6 and is refused. A
         * refusal throws before anything is inserted, so the document stays as it was.
         */
        public void insertString(int offs, String str, AttributeSet a) throws javax.swing.text.BadLocationException
        {
            if ((getLength() + str.length()) <= getMaxLength())
            {
                super.insertString(offs, str, a);
            }
            else
            {
                throw new BadLocationException("Insertion exceeds max size of document", offs);
            }
        }

        /**
         * The replaced characters are taken out before checking, so the test uses the resulting
         * size. With 5 present and a maximum of 5, replacing 2 characters by "xy" gives 5 and
         * passes. A null or empty replacement is a pure removal and is never refused by the limit.
         */
        public void replace(int offs, int length, String text, AttributeSet attrs) throws BadLocationException
        {
            int textLength = (text == null) ? 0 : text.length();
            if (textLength > 0 && (getLength() - length + textLength) > getMaxLength())
            {
                throw new BadLocationException("Insertion exceeds max size of document", offs);
            }
            super.replace(offs, length, text, attrs);
        }

        private static final long serialVersionUID = 2282529906031812731L;
    }

    /**
     * Tooltip location and text come from the inner component, which is the one under the mouse,
     * and setToolTipText stores the text there.
     */
    public Point getToolTipLocation(MouseEvent mouseevent)
    {
        return m_textComponent.getToolTipLocation(mouseevent);
    }


    public String getToolTipText()
    {
        return m_textComponent.getToolTipText();
    }


    public String getToolTipText(MouseEvent mouseevent)
    {
        return m_textComponent.getToolTipText(mouseevent);
    }


    public void setToolTipText(String tiptext)
    {
        m_textComponent.setToolTipText(tiptext);
    }

}
