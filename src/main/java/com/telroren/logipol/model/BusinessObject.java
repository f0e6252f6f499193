package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.IAuthorizationManager;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.notify.INotification;
import com.telroren.logipol.core.notify.INotifier;
import com.telroren.logipol.core.notify.INotifierListener;
import com.telroren.logipol.core.util.HtmlToolkit;
import com.telroren.logipol.core.util.IBusinessObject;
import com.telroren.logipol.core.util.IProcessor;
import com.telroren.logipol.core.util.IPropertyDescriptorSet;
import com.telroren.logipol.core.util.PropertyDescriptorSet;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.adapter.IHtmlDescriptor;
import com.telroren.logipol.model.processor.GeocoderProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * All objects containing some kind of business logic should extend this class.
 */
public abstract class BusinessObject implements INotifier, IBusinessObject {

    /**
     * Shared default {@link IHtmlDescriptor} of business objects.
     */
    private static IHtmlDescriptor s_defaultHtmlDescriptor;

    /**
     * Default processor execution mode.
     */
    public final static int NONE = 0;
    /**
     * Processor execution mode during object creation.
     */
    public final static int INIT = 2;
    /**
     * Processor execution mode before saving.
     */
    public final static int PRE_SAVE = 4;
    /**
     * Processor execution mode after saving.
     */
    public final static int POST_SAVE = 8;
    /**
     * Processor execution mode during saving.
     */
    public final static int SAVE = PRE_SAVE;
    /**
     * Processor execution mode before object deletion.
     */
    public final static int PRE_DELETE = 16;
    /**
     * Processor execution mode after object deletion.
     */
    public final static int POST_DELETE = 32;
    /**
     * Processor execution mode during deletion.
     */
    public final static int DELETE = PRE_DELETE;
    /**
     * All processor execution modes.
     */
    public final static int ALL = 65535;

    /**
     * Current context.
     */
    private IContext m_context;

    /**
     * Notification listeners
     */
    private List m_notificationListener;
    /**
     * Notifying mode
     */
    private boolean m_bNotifying;

    /**
     * Descriptor set build-on-demand
     */
    private IPropertyDescriptorSet m_propertyDescriptorSet;

    /**
     * Active processors instance wise
     */
    List m_processors;

    /**
     * Transient parameter map.
     */
    Map m_transientParameters;

    /**
     * Default constructor with context
     *
     * @param context current context
     */
    public BusinessObject(final IContext context) {
        // The context must be set before initProcessors(), because addProcessor() passes m_context
        // to contextualizable processors.
        m_context = context;

        initProcessors();
    }

    protected Logger defaultLogger() {
        return Logger.getLogger("com.telroren.logipol.internal");
    }

    /**
     * Getter for transient object.
     *
     * @param key transient object key
     *
     * @return matching object if any, null otherwise
     *
     * @see #setTransientParameter(Object, Object)
     */
    public Object getTransientParameter(final Object key) {
        // The map is created only on the first set, so every read path has to accept it being
        // null.
        return m_transientParameters != null ? m_transientParameters.get(key) :
            null;
    }

    /**
     * Setter for transient objects held by this instance.
     *
     * None of the parameters is validated.
     *
     * @param key transient object key
     * @param transientObject object to be set with key
     *
     * @return previously set object
     */
    public Object setTransientParameter(final Object key,
                                        final Object transientObject) {
        if (m_transientParameters == null) {
            m_transientParameters = new HashMap();
        }

        return m_transientParameters.put(key, transientObject);
    }

    /**
     * Removes a transient object from this instance.
     *
     * @param key transient object key
     *
     * @return previously set object if any
     */
    public Object removeTransientParameter(final Object key) {
        return m_transientParameters != null ?
            m_transientParameters.remove(key) : null;
    }

    /**
     * Returns current processing context.
     *
     * @return current processing context
     */
    protected final IContext getContext() {
        return m_context;
    }

    /**
     * Ensures the role is granted by the {@link IAuthorizationManager}
     * of the underlying {@link IContext}.
     *
     * @param role Role to satisfy to be authorized
     *
     * @throws UnauthorizedOperationException if authorization is not granted
     * @see BusinessObject#getContext()
     */
    protected void checkAuthorization(IRole role)
        throws UnauthorizedOperationException {
        // The context is expected to provide an IAuthorizationManager; the lookup result is used
        // without a null check.
        final IAuthorizationManager am = (IAuthorizationManager) this.
            getContext().get(IAuthorizationManager.class);

        if (!am.isInRole(role)) {
            throw new UnauthorizedOperationException("Accès refusé !");
        }
    }

    /**
     * Checks that the current user may save or delete this object.
     *
     * @throws UnauthorizedOperationException if authorization is not granted
     */
    protected abstract void checkSaveAuthorization()
        throws UnauthorizedOperationException;

    /**
     * Returns actual state of notification.
     *
     * @return {@link BusinessObject} notification state
     */
    public boolean isNotifying() {
        return m_bNotifying;
    }

    /**
     * Sets notification state.
     *
     * @param bNotifying new notification state
     */
    public void setNotifying(final boolean bNotifying) {
        m_bNotifying = bNotifying;
    }

    /**
     * Adds a new notification listener
     *
     * @param listener to be added
     */
    public void addNotifierListener(final INotifierListener listener) {
        if (m_notificationListener == null) {
            m_notificationListener = new ArrayList();
        }

        m_notificationListener.add(listener);
    }

    /**
     * {@inheritDoc}
     */
    public void notify(final INotification notification) {
        // Listeners are called only while notifying is on. The field starts false, so nothing is
        // sent until setNotifying(true) is called.
        if (this.m_bNotifying && m_notificationListener != null) {
            for (int i = 0; i < m_notificationListener.size(); i++) {
                ( (INotifierListener) m_notificationListener.get(i)).notifyChanged(
                        notification);
            }
        }
    }

    /**
     * Removes notification listener.
     *
     * @param listener to be removed
     */
    public void removeNotifierListener(final INotifierListener listener) {
        if (m_notificationListener != null) {
            m_notificationListener.remove(listener);
        }
    }

    /**
     * {@inheritDoc}
     */
    public IPropertyDescriptorSet getPropertyDescriptorSet() {
        if (m_propertyDescriptorSet == null) {
            m_propertyDescriptorSet = createPropertyDescriptorSet();
        }

        return m_propertyDescriptorSet;
    }

    /**
     * Build-on-demand mecanism of {@link IPropertyDescriptorSet}.
     * Called on first access through {@link #getPropertyDescriptorSet()}.
     *
     * @return new instance of {@link IPropertyDescriptorSet}
     * describing this {@link BusinessObject}'s properties
     *
     * @see BusinessObject#getPropertyDescriptorSet()
     */
    protected IPropertyDescriptorSet createPropertyDescriptorSet() {
        return PropertyDescriptorSet.EMPTY;
    }

    /**
     * By default, a {@link BusinessObject}'s root object is this.
     * This method might however be overloaded to provide a loose
     * coupling relation to another {@link BusinessObject}.
     *
     * @return current root object
     *
     * @see IBusinessObject#getRootObject()
     */
    public Object getRootObject() {
        return this;
    }

    /**
     * {@inheritDoc}
     *
     * Returns this for an assignable class, the OID for
     * <code>OID.class</code> and the default descriptor for
     * <code>IHtmlDescriptor.class</code>.
     *
     * @param type {@see IBusinessObject#getAdapter(Object)}
     */
    public Object getAdapter(final Object type) {
        Object result = null;

        if (type instanceof Class) {
            // This is true when this object is an instance of the requested class or interface.
            if (((Class) type).isAssignableFrom(getClass())) {
                result = this;
            } else if (type.equals(OID.class)) {
                result = getOID();
            } else if (type.equals(IHtmlDescriptor.class)) {
                result = getDefaultHtmlDescriptor();
            }
        }

        return result;
    }

    /**
     * Getter for client-side auto-completion utilities.
     * 
     * @return default object label
     */
    public String getLabel() {
        return toString();
    }

    /**
     * Shared descriptor rendering business objects through {@link HtmlToolkit}.
     *
     * @return default {@link IHtmlDescriptor}
     */
    protected static IHtmlDescriptor getDefaultHtmlDescriptor() {
        // One descriptor is created on the first call and shared by every business object.
        if (s_defaultHtmlDescriptor == null) {
            s_defaultHtmlDescriptor = new IHtmlDescriptor() {

                HtmlToolkit toolkit = HtmlToolkit.createInstance();

                public String toHtml(final Object o)
                    throws com.telroren.logipol.core.util.WrappedException {
                    String description = null;

                    if (o instanceof IBusinessObject) {
                        description = toolkit.toHtml((IBusinessObject) o);
                    } else {
                        // Anything that is not an IBusinessObject is rejected with a wrapped
                        // IllegalArgumentException.
                        throw new WrappedException(new IllegalArgumentException());
                    }
                    return description;
                }

            };
        }

        return s_defaultHtmlDescriptor;
    }


    /**
     * {@inheritDoc}
     */
    public abstract OID getOID();

    /**
     * {@inheritDoc}
     */
    public abstract boolean hasOID();

    /**
     * Activates processors of this instance registered with specified mode.
     *
     * @param mode processor activation mode
     *
     * @throws WrappedException {@see IProcessor#process(BusinessObject)}
     */
    protected void processInstance(final int mode) throws WrappedException {
        if (m_processors == null) {
            return;
        }

        // Processors run in registration order. A bucket runs only if its flags contain every bit
        // of the requested mode.
        for (int index = 0; index < m_processors.size(); index++) {
            final ProcessorBucket bucket =
                (ProcessorBucket) m_processors.get(index);
            if (bucket.is(mode)) {
                bucket.getProcessor().process(this);
            }
        }
    }

    /**
     * Prepares the processor scripts of current instance.
     */
    protected void initProcessors() {
        /* Geocoding processor is activated at save time for all instances of IGeocodable */
        if (this instanceof IGeocodable) {
            addProcessor(PRE_SAVE, GeocoderProcessor.getInstance());
        }
    }

    /**
     * Adds a processor to current instance with given mode.
     *
     * @param mode Processor execution mode
     * @param processor Real processor
     *
     * @return <code>true</code> if processor is/was added, <code>false</code>
     * otherwise
     */
    public boolean addProcessor(final int mode, final IProcessor processor) {
        if (m_processors == null) {
            m_processors = new ArrayList(5);
        }

        // This looks for a bucket already holding this processor, so that each processor keeps one
        // bucket whose modes are merged.
        final int index = indexOfProcessor(processor);
        if (index > -1) {
            final ProcessorBucket bucket =
                (ProcessorBucket) m_processors.get(index);
            // The new mode is ORed into the existing bucket. If the merged flags have no bit
            // within ALL, the bucket is removed and false is returned.
            bucket.set(mode);
            if (!bucket.hasFlag()) {
                m_processors.remove(index);
            } else {
                return true;
            }
        } else {
            final ProcessorBucket bucket = new ProcessorBucket(mode, processor);
            // A mode with no bit within ALL, such as NONE, never creates a bucket, and the call
            // returns false.
            if (bucket.hasFlag()) {
                m_processors.add(bucket);
                // A contextualization failure is only logged: the processor stays registered and
                // the call still returns true.
                if (processor instanceof IContextualizable) {
                    try {
                        ( (IContextualizable) processor).contextualize(
                            m_context);
                    } catch (ContextException ce) {
                        this.defaultLogger().log(Level.SEVERE,
                            "Initialisation du processeur : " +
                            processor.getName(), ce);
                    }
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Removes a processor from current instance within defined mode.
     *
     * @param mode Processor execution mode
     * @param processor Real processor
     *
     * @return <code>false</code> if processor is still active in other modes,
     * <code>true</code> otherwise
     */
    public boolean removeProcessor(final int mode, final IProcessor processor) {
        if (m_processors == null) {
            return true;
        }

        final int index = indexOfProcessor(processor);
        if (index > -1) {
            final ProcessorBucket bucket =
                (ProcessorBucket) m_processors.get(index);
            // Only the given bits are cleared. For example, flags 12 (PRE_SAVE|POST_SAVE) minus 4
            // leave 8, so the processor stays and false is returned.
            bucket.unset(mode);
            if (!bucket.hasFlag()) {
                m_processors.remove(index);
            } else {
                return false;
            }

        }

        return true;
    }

    private int indexOfProcessor(final IProcessor processor) {
        for (int i = 0; i < m_processors.size(); i++) {
            if (((ProcessorBucket) m_processors.get(i)).getProcessor().equals(processor)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Perform all actions to be executed during save process.
     *
     * @throws WrappedException if save fails
     */
    protected void saveProcess() throws WrappedException {
        processInstance(BusinessObject.PRE_SAVE);
    }

    /**
     * Perform all actions to be executed before save process.
     *
     * @throws WrappedException if save fails
     */
    protected void preSaveProcess() throws WrappedException {
        processInstance(BusinessObject.PRE_SAVE);
    }

    /**
     * Perform all actions to be executed after save process.
     *
     * @throws WrappedException if save fails
     */
    protected void postSaveProcess() throws WrappedException {
        processInstance(BusinessObject.POST_SAVE);
    }

    /**
     * Performs additionnal steps required by the intialization of the object.
     *
     * @throws WrappedException if initization fails
     */
    protected void initProcess() throws WrappedException {
        processInstance(BusinessObject.INIT);
    }

    /**
     * Perform all actions to be executed during delete process.
     *
     * @throws WrappedException if delete fails
     */
    protected void deleteProcess() throws WrappedException {
        processInstance(BusinessObject.PRE_DELETE);
    }

    /**
     * {@inheritDoc}
     *
     * BusinessObjectId is defined by the class of the implementor.
     */
    public Object getBusinessObjectId() {
        return getClass();
    }

    /**
     * Tells whether the object is not persisted yet.
     *
     * @return <code>true</code> if it is new
     */
    protected boolean isNew() {
        OID oid = getOID();

        // An object counts as new only when hasOID() is true and its OID is either missing or
        // marked new.
        return hasOID() && (oid == null || oid.isNew());
    }

    /**
     * Contextual processor bucket.
     */
    class ProcessorBucket {
        /** Behaviour tagger according to context. */
        int flags;

        /** Processor to be activated according to flags.*/
        IProcessor processor;

        ProcessorBucket(final int flags, final IProcessor processor) {
            if (processor == null) {
                throw new IllegalArgumentException(
                    "Null processor not allowed");
            }
            this.flags = flags;
            this.processor = processor;
        }

        IProcessor getProcessor() {
            return this.processor;
        }

        public boolean equals(final Object o) {
            return this.processor.equals(o);
        }

        public int hashCode() {
            return this.processor.hashCode();
        }

        public boolean is(final int mode) {
            // For example, with flags 12, is(4) is true and is(6) is false, because every bit of
            // the mode must be present.
            return (this.flags & mode) == mode;
        }

        public void set(final int mode) {
            this.flags |= mode;
        }

        public void unset(final int mode) {
            // Xoring with the common bits clears exactly those bits. For example, 12 ^ (12 & 4) =
            // 8, and bits absent from flags are left alone.
            this.flags ^= (this.flags & mode);
        }

        public boolean hasFlag() {
            // Only the low 16 bits covered by ALL count. A bucket holding only higher bits is
            // treated as empty.
            return (this.flags & ALL) > 0;
        }
    }

}
