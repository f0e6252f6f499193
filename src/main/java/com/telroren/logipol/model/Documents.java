/*
 * Holds one stored document: its name, a type tag kept as a string id, the creating and modifying
 * agents and dates, a version number, and its binary content in a Blob taken from the bean. New
 * content from setDocument or setImage is only attached to the blob as a pending output callback;
 * save() writes the bean and then that pending content, and clears it afterwards. getData reads
 * the pending content when there is some, and otherwise loads the stored bytes through the bean
 * accessor. getImage decodes image bytes into an icon and keeps it in a soft reference, which
 * setDocument invalidates.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.Blob;
import com.telroren.logipol.core.util.IInputStreamCallback;
import com.telroren.logipol.core.util.IOutputStreamCallback;
import com.telroren.logipol.model.abstracted.AbstractDocuments;
import com.telroren.logipol.model.bean.accessor.IDocumentsBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.DocumentsOID;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

public class Documents extends AbstractDocuments {

    /**
     * Document kind identified by the string id stored in the bean. Each instance adds itself to
     * ALL_TYPES when constructed, and equality and hashing use only the id.
     */
    public static class Type {
        String description;
        String id;

        private Type(String description, String id) {
            this.description = description;
            this.id = id;
            ALL_TYPES.add(this);
        }

        public String getTypeDescription() {
            return description;
        }

        String getID() {
            return id;
        }

        public boolean equals(Object o) {
            Type ty = (Type)o;
            return id.equals(ty.id);
        }

        public int hashCode() {
            return id.hashCode();
        }
    };

    /**
     * Declared before the constants below because static fields initialize in textual order.
     * Type's constructor adds to this list, so it must already exist when UNKNOWN, IMAGE and PDF
     * are created.
     */
    static List ALL_TYPES = new ArrayList();

    public static Type UNKNOWN = new Type("Inconnu", "unknown");
    public static Type IMAGE = new Type("Image", "image");
    public static Type PDF = new Type("PDF", "pdf");

    /**
     * Linear scan over the registered types; an id with no match, null included, yields UNKNOWN.
     * For example, "pdf" returns PDF while "gif" returns UNKNOWN.
     */
    static Type getType(String id) {
        int size = ALL_TYPES.size();
        for (int i=0;i<size;i++) {
            Type t = (Type)ALL_TYPES.get(i);
            if (t.getID().equals(id)) return t;
        }
        return UNKNOWN;
    }

    /**
     * Soft cache of the decoded ImageIcon; the garbage collector may clear it under memory
     * pressure, and getImage then decodes the data again.
     */
    SoftReference ref;
    /**
     * Placeholder loaded once from the classpath and returned by getImage for documents that are
     * not images.
     */
    private static ImageIcon noImage = new ImageIcon(Documents.class.getResource("/com/telroren/logipol/model/resources/iconeAutreDocument.png"));

    protected Documents(IContext ctx) {
        super(ctx);
    }

    protected void initObject() {

    }

    /**
     * Resolves the agent id stored in the bean through the context's BusinessObjectManager, and
     * returns null when that id does not form a valid AgentOID.
     */
    public Agent getHoroAgentCreation() throws DataAccessException, UnauthorizedOperationException {
        AgentOID oid = new AgentOID();
        oid.setIdAgent(getBean().getHoroAgentCreation());
        if (oid.isValid()) return ((BusinessObjectManager)getContext().get(BusinessObjectManager.class)).getAgentAccessor().get(oid);
        return null;
    }

    public Agent getHoroAgentModification() throws DataAccessException, UnauthorizedOperationException {
        AgentOID oid = new AgentOID();
        oid.setIdAgent(getBean().getHoroAgentModification());
        if (oid.isValid()) return ((BusinessObjectManager)getContext().get(BusinessObjectManager.class)).getAgentAccessor().get(oid);
        return null;
    }

    public java.util.Date getHoroDateCreation() {
        return getBean().getHoroDateCreation();
    }

    public java.util.Date getHoroDateModification() {
        return getBean().getHoroDateModification();
    }

    public long getVersionDocument() {
        return getBean().getVersionDocument();
    }

    public void setNom(java.lang.String s) {
        getBean().setNom(s);
    }

    public java.lang.String getNom() {
        return getBean().getNom();
    }

    /**
     * The bean keeps only the id, so an unrecognised stored id reads back as UNKNOWN.
     */
    public Type getTypeDocument() {
        return getType(getBean().getTypeDocument());
    }

    void setTypeDocument(Type t) {
        getBean().setTypeDocument(t.getID());
    }

    /**
     * Nothing is written here: the bytes become a pending callback that save() stores later. The
     * cached icon is dropped so getImage decodes the new bytes, and an unrecognised type string is
     * recorded as unknown.
     */
    public void setDocument(byte[] data, String type) {
        setTypeDocument(getType(type));
        getBlob().setOutputStreamCallback(new ByteArrayOutputStreamCallback(data));
        invalidateRef();
    }

    /**
     * The URL is opened only when save() or getData() reads the content.
     */
    public void setDocument(URL url, String type) {
        setTypeDocument(getType(type));
        getBlob().setOutputStreamCallback(new URLOutputStreamCallback(url));
        invalidateRef();
    }

    public void setImage(byte[] imageData) {
        setDocument(imageData, IMAGE.getID());
    }

    public void setImage(URL url) {
        setDocument(url, IMAGE.getID());
    }

    /**
     * For an image, the cached icon is used while it is still held, and otherwise the bytes are
     * fetched, decoded and cached. An image document with no data returns null rather than the
     * placeholder.
     */
    public ImageIcon getImage() throws IOException {
        ImageIcon ret = noImage;
        if (getTypeDocument().equals(IMAGE)) {
            ImageIcon icon = (ImageIcon)getRef();
            if (icon == null) {
                byte[] data = getData();
                if (data != null) {
                    icon = new ImageIcon(data);
                    setRef(icon);
                }
            }
            ret = icon;
        }
        return ret;
    }

    /**
     * A document without an OID gets a new one at version 1, marked new. The blob is saved only
     * when content is pending, and the callback is then cleared so that a later save does not
     * write it again and getData reads the stored copy.
     */
    public void save() throws UnauthorizedOperationException, DataAccessException {
        checkSaveAuthorization();
        if (getBean().getOID() == null) {
            DocumentsOID oid = new DocumentsOID();
            oid.setVersionDocument(1);
            oid.setNew(true);
            getBean().setOID(oid);
        }
        getBeanAccessor().save(getBean());
        Blob blob = getBlob();
        if (blob.getOutputStreamCallback() != null) getBeanAccessor().save(blob);
        blob.setOutputStreamCallback(null);
    }

    public void delete() throws UnauthorizedOperationException, DataAccessException {
        this.checkSaveAuthorization();
        if (getOID() != null) getBeanAccessor().delete(getBean());
    }

    Blob getBlob() {
        return getBean().getDocument();
    }

    /**
     * Pending content wins, so unsaved changes are visible: a byte array is handed over as is, and
     * any other callback is drained from its stream. Otherwise the holder becomes the blob's input
     * callback for accessor.load, and a DataAccessException is rethrown as an IOException with it
     * as the cause. The result is null if no bytes reached the holder.
     */
    byte[] getData() throws IOException {
        ByteArrayInputStreamCallback bais = new ByteArrayInputStreamCallback();
        Blob blob = getBlob();
        IOutputStreamCallback osc = blob.getOutputStreamCallback();
        if (osc != null) {
            if (osc instanceof ByteArrayOutputStreamCallback) {
                bais.setContents(((ByteArrayOutputStreamCallback)osc).contents);
            } else bais.inputStreamCallback(osc.getInputStream());
        } else {
            IDocumentsBeanAccessor accessor = getBeanAccessor();
            blob.setInputStreamCallback(bais);
            try {
                accessor.load(blob);
            } catch (DataAccessException e) {
                IOException ioe = new IOException("Erreur à la lecture des données");
                ioe.initCause(e);
                throw ioe;
            }
        }
        blob.setInputStreamCallback(null);
        byte[] data = bais.getContents();
        bais.clear();
        bais = null;
        return data;
    }

    void setRef(Object o) {
        invalidateRef();
        ref = new SoftReference(o);
    }

    Object getRef() {
        if (ref != null) {
            return ref.get();
        }
        return null;
    }

    void invalidateRef() {
        if (ref != null) {
            ref.clear();
            ref = null;
        }
    }

    class URLOutputStreamCallback implements IOutputStreamCallback {
        URL url;

        URLOutputStreamCallback(URL url) {
            this.url = url;
        }

        /**
         * The size comes from the local file named by the URL's path, after its percent escapes
         * are decoded as UTF-8.
         */
        public int getByteCount() throws IOException {
            File f = new File(URLDecoder.decode(url.getFile(), "UTF-8"));
            return (int)f.length();
        }

        public InputStream getInputStream() throws IOException {
            return url.openStream();
        }

        /**
         * Copies the stream in 1024-byte chunks; the finally block closes the input even when a
         * write fails.
         */
        public void outputStreamCallback(OutputStream os) throws IOException {
            InputStream is = url.openStream();
            try {
                byte[] b = new byte[1024];
                int c;
                while ((c = is.read(b)) > 0) os.write(b, 0, c);
            } finally {
                is.close();
            }
        }

        public void clear() {
        }
    }

    /**
     * In-memory pending content that getData takes directly rather than reading it through a
     * stream.
     */
    class ByteArrayOutputStreamCallback implements IOutputStreamCallback {
        byte[] contents;

        ByteArrayOutputStreamCallback(byte[] contents) {
            this.contents = contents;
        }

        public int getByteCount() throws IOException {
            return contents.length;
        }

        public InputStream getInputStream() throws IOException {
            return new ByteArrayInputStream(contents);
        }

        public void outputStreamCallback(OutputStream o) throws IOException {
            o.write(contents);
        }

        public void clear() {
            contents = null;
        }
    };

    abstract class DefaultOutputStreamCallback implements IOutputStreamCallback {
        public abstract void clear();
        public IOutputStreamCallback next() {
            return null;
        };

    };

    abstract class DefaultInputStreamCallback implements IInputStreamCallback {
        public abstract void clear();
        public IInputStreamCallback next() {
            return this;
        }
    };

    /**
     * Collects the bytes delivered to it into one array. getData uses it both for loaded blobs and
     * for draining pending streams.
     */
    class ByteArrayInputStreamCallback extends DefaultInputStreamCallback {
        byte[] contents;

        /**
         * Replaces contents with everything read, so a second delivery discards the first.
         */
        public void inputStreamCallback(InputStream is) throws IOException {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int c;
            while ((c = is.read(b)) > 0) baos.write(b, 0, c);
            contents = baos.toByteArray();
            baos.close();
            baos = null;
        }

        public void setContents(byte[] contents) {
            this.contents = contents;
        }

        public byte[] getContents() {
            return contents;
        }

        public void clear() {
            contents = null;
        }
    };
}
