package com.telroren.logipol.component.swing;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * Echange de texte avec le presse-papiers du systeme.
 */
public class TextTransfert implements ClipboardOwner
{

    public void lostOwnership(Clipboard clipboard, Transferable contents)
    {
    }

    /**
     * Places the text on the system clipboard. A null text (nothing selected) leaves the clipboard
     * unchanged.
     */
    public void setClipboardContents(String text)
    {
        if (text == null) return;
        StringSelection selection = new StringSelection(text);
        // Passing this as owner makes lostOwnership run when another owner replaces the text;
        // there is nothing to release then.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, this);
    }

    /**
     * Returns the text held by the system clipboard, or an empty string when it holds no text.
     */
    public String getClipboardContents()
    {
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        Transferable contents = clipboard.getContents(null);
        if ((contents != null) && contents.isDataFlavorSupported(DataFlavor.stringFlavor))
        {
            try
            {
                return (String) contents.getTransferData(DataFlavor.stringFlavor);
            }
            catch (UnsupportedFlavorException ex)
            {
                // The contents can change between the flavor check and this read. Both failures
                // give an empty string, the same as no text.
                return "";
            }
            catch (IOException ex)
            {
                return "";
            }
        }
        return "";
    }
}
