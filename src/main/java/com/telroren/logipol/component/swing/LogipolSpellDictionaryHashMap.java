package com.telroren.logipol.component.swing;

import com.swabunga.spell.engine.SpellDictionaryHashMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;

/**
 * Dictionnaire orthographique charge en memoire a partir d'une liste de mots (un mot par ligne)
 * et d'un fichier phonetique, tous deux en ISO-8859-1.<br>
 * Les mots ajoutes (dictionnaire personnel) sont aussi ecrits a la fin de la liste de mots.
 */
public class LogipolSpellDictionaryHashMap extends SpellDictionaryHashMap
{
    private static final String ENCODING = "ISO-8859-1";

    private File m_wordList;

    public LogipolSpellDictionaryHashMap(File wordList, File phonetic) throws IOException
    {
        // Both files are fully read before the superclass is built; m_wordList can only be set
        // once super returns.
        super(read(wordList), read(phonetic));
        m_wordList = wordList;
    }

    /**
     * Reads the whole file, so no stream is left open once the dictionary is built.
     */
    private static Reader read(File file) throws IOException
    {
        InputStream in = new FileInputStream(file);
        try
        {
            // The buffer is sized from the file length, so the whole file is held in memory. If
            // the file shrinks meanwhile, the loop stops at end of stream.
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            int read;
            while (offset < data.length && (read = in.read(data, offset, data.length - offset)) > 0)
            {
                offset += read;
            }
            // Only the bytes actually read are decoded, so a short read yields a shorter text
            // rather than trailing zero chars.
            return new StringReader(new String(data, 0, offset, ENCODING));
        }
        finally
        {
            in.close();
        }
    }

    /**
     * The word is usable at once; a failure to write it to the file only loses it for the next
     * session.
     */
    public void addWord(String word)
    {
        putWord(word);
        try
        {
            // Opened in append mode, so existing words are kept and each new word gets its own
            // line.
            Writer out = new OutputStreamWriter(new FileOutputStream(m_wordList, true), ENCODING);
            try
            {
                out.write(word);
                out.write("\n");
            }
            finally
            {
                out.close();
            }
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
    }
}
