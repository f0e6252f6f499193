package com.telroren.logipol.module.impression.util.wordProcessor;

import java.io.File;
import java.io.IOException;
import java.net.URL;

/**
 * Interface to REPLACE word in DOC or ODT with common access methods
 *
 */
public interface IWordProcessor {

    /** Temporary directory */
    public abstract void setTempDir(String directory)
            throws WordProcessorException;

    /** Define directory Path to input*/
    public abstract void setDir(String directory)
            throws WordProcessorException;

    /** Define directory Path to input*/
    public abstract void setDir(File directory)
            throws WordProcessorException;

    /**
     * Implementations in this package store the flag only; it is acted on when the output is
     * saved.
     */
    public void setReadOnly(boolean readOnly)
            throws WordProcessorException;

    /**
     * In GenericProcessor this also forces read-only output.
     */
    public void enableProtection(String password)
            throws WordProcessorException;

    public abstract String getDir();

    /** Open input document. 
     * @throws IOException 
     * @throws WordProcessorException
     */
    public abstract void open(String modelFilename)
            throws IOException, WordProcessorException;

    /**
     * The model must exist. A File given here receives no extension check.
     */
    public abstract void open(File modelFilename)
            throws IOException, WordProcessorException;

    /**
     * GenericProcessor does nothing here, and later saveAs calls still succeed.
     */
    public abstract void close();

    /** Save As */
    public abstract void saveAs(String outputFilename)
            throws IOException, WordProcessorException;

    /** Save As */
    public abstract void saveAs(File outputFilename)
            throws IOException, WordProcessorException;

    /** add Tag|String */
    public abstract void addWords(String key, String words)
            throws WordProcessorException;

    /** Наполнение тэгов|из файла */
    public abstract void addWords(String key, File words)
            throws WordProcessorException;

    /** add Tag|File */
    public abstract void addWords(String key, File words, int type)
            throws WordProcessorException;

    /** add Tag|URL */
    public abstract void addWords(String key, URL javaUrl)
            throws WordProcessorException;

    /** add Tag|URL */
    public abstract void addWords(String key, URL javaUrl, int type)
            throws WordProcessorException;

    /** add Tag|Image from file path or URL */
    public abstract void addImage(String key, String filePath)
            throws WordProcessorException;

    /** add Tag|Image */
    public abstract void addImage(String key, String filePath, String login, String password)
            throws WordProcessorException;

    /** add Tag|Image */
    public abstract void addImage(String key, File image)
            throws WordProcessorException;

    /** add Tag|Image */
    public abstract void addImage(String key, URL image)
            throws WordProcessorException;

    /** add Tag|Image */
    public abstract void addImage(String key, URL image, String login, String password)
            throws WordProcessorException;

    /** add Tag|Table */
    public abstract void addTable(String key, String[] header, String[][] data)
            throws WordProcessorException;
}
