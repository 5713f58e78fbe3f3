/*
 * Stores an uploaded image as a JPA entity with a database-generated integer key, a content type
 * string and the raw bytes, which are read fully from a stream at construction. The class also
 * implements OpenJPA's PersistenceCapable contract directly. A static block registers its field
 * metadata, and each managed field is addressed by an index (content 0, contentType 1, id 2) that
 * the replace, provide and copy methods switch on. The public getters go through static accessors
 * that notify an attached StateManager before reading, and read the field directly when none is
 * attached. Serialization hooks mark deserialized instances so that pcIsDetached can judge
 * detachment later.
 */
package org.apache.myfaces.tobago.example.addressbook;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;

import org.apache.commons.io.IOUtils;

@Entity
public class Picture implements Serializable,
        org.apache.openjpa.enhance.PersistenceCapable {

    private static final long serialVersionUID = -7637551581782102682L;

    /**
     * The key comes from an identity column, so it stays null until the entity is persisted.
     * pcIsDetached treats a non-null id on an unmanaged instance as detached.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;
    private String contentType;
    /**
     * Mapped as a large object and fetched together with the entity rather than lazily, so loading
     * a Picture brings its bytes along.
     */
    @Lob
    @Basic(fetch = FetchType.EAGER)
    private byte[] content;

    /**
     * No-arg constructor required by JPA, and used by pcNewInstance and the registration block.
     */
    public Picture() {
    }

    public Picture(String contentType, InputStream stream) throws IOException {
        this.contentType = contentType;
        // Reads the whole stream into memory without closing it, so the caller keeps ownership of
        // the stream. An IOException from reading propagates and no Picture is created.
        this.content = IOUtils.toByteArray(stream);
    }

    public Integer getId() {
        // Routed through pcGetid so an attached StateManager sees the access before the value is
        // returned.
        return pcGetid(this);
    }

    public String getContentType() {
        return pcGetcontentType(this);
    }

    public byte[] getContent() {
        return pcGetcontent(this);
    }


    /**
     * PersistenceCapable implementation
     */

    private static int pcInheritedFieldCount = 0;
    /**
     * The position of each name is the field index that the switches below use. The parallel
     * pcFieldTypes and pcFieldFlags arrays must keep the same order.
     */
    private static String[] pcFieldNames = {
            "content", "contentType", "id"
    };
    private static Class[] pcFieldTypes = {
            byte[].class,
            String.class,
            Integer.class
    };
    private static byte[] pcFieldFlags = {
            26, 26, 26
    };
    private static Class pcPCSuperclass = null;

    static {
        // Registers this class's field metadata with OpenJPA when the class loads, passing a blank
        // instance along with it.
        org.apache.openjpa.enhance.PCRegistry.register(
                Picture.class,
                pcFieldNames,
                pcFieldTypes,
                pcFieldFlags,
                pcPCSuperclass, "Picture", new Picture()
        );
    }

    /**
     * Transient, so it is never serialized. Null means the instance is unmanaged, and the pc
     * methods then fall back to plain field access or a neutral answer such as false or null.
     */
    protected transient org.apache.openjpa.enhance.StateManager pcStateManager;

    public int pcGetEnhancementContractVersion() {
        return 1504673;
    }

    protected void pcClearFields() {
        this.content = null;
        this.contentType = null;
        this.id = null;
    }

    /**
     * Creates a managed instance bound to sm and fills id from the object id. When clear is set
     * the fields are nulled first, though the no-arg constructor already leaves them null.
     */
    public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager sm,
            Object oid, boolean clear) {
        Picture inst = new Picture();
        if (clear) {
            inst.pcClearFields();
        }
        inst.pcStateManager = sm;
        inst.pcCopyKeyFieldsFromObjectId(oid);
        return inst;
    }

    public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager sm,
            boolean clear) {
        Picture inst = new Picture();
        if (clear) {
            inst.pcClearFields();
        }
        inst.pcStateManager = sm;
        return inst;
    }

    protected static int pcGetManagedFieldCount() {
        return 3;
    }

    public void pcReplaceField(int field) {
        // Field numbers are absolute across the class hierarchy, so subtracting the inherited
        // count (zero here) gives the local index. For example, field 2 maps to id, and anything
        // above 2 falls to the default case and throws.
        int idx = field - pcInheritedFieldCount;
        if (idx < 0) {
            throw new IllegalArgumentException();
        }

        switch( idx ) {
            case 0:
                // Pulls the new value from the StateManager. The cast relies on it returning a
                // byte array for field 0.
                this.content = (byte[])this.pcStateManager.replaceObjectField(this, field);
                break;
            case 1:
                this.contentType = this.pcStateManager.replaceStringField(this, field);
                break;
            case 2:
                this.id = (Integer)this.pcStateManager.replaceObjectField(this, field);
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    public void pcReplaceFields(int[] fields) {
        for (int i = 0;
             i < fields.length;
             i++) {
             pcReplaceField(fields[i]);
        }
    }

    /**
     * Hands the current value of one field to the StateManager, the reverse direction of
     * pcReplaceField.
     */
    public void pcProvideField(int field) {
        int idx = field - pcInheritedFieldCount;
        if (idx < 0) {
            throw new IllegalArgumentException();
        }
        switch( idx ) {
            case 0:
                this.pcStateManager.providedObjectField(this, field, this.content);
                break;
            case 1:
                this.pcStateManager.providedStringField(this, field, this.contentType);
                break;
            case 2:
                this.pcStateManager.providedObjectField(this, field, this.id);
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    public void pcProvideFields(int[] fields) {
        for (int i = 0;
             i < fields.length;
             i++)
            pcProvideField(fields[i]);
    }

    /**
     * Copies one field straight from another instance, bypassing the accessors, so no access or
     * change is reported to the StateManager.
     */
    protected void pcCopyField(Picture inst, int field) {
        int idx = field - pcInheritedFieldCount;
        if (idx < 0) {
            throw new IllegalArgumentException();
        }
        switch( idx ) {
            case 0:
                this.content = inst.content;
                break;
            case 1:
                this.contentType = inst.contentType;
                break;
            case 2:
                this.id = inst.id;
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    public void pcCopyFields(Object fromObject, int[] fields) {
        Picture inst = (Picture)fromObject;
        // Both instances must share the same non-null StateManager. These checks run before any
        // field is copied, so a failure leaves this instance unchanged.
        if (inst.pcStateManager != this.pcStateManager) {
            throw new IllegalArgumentException();
        }
        if ( this.pcStateManager == null) {
            throw new IllegalStateException();
        }

        for (int i = 0;
             i < fields.length;
             i++) {
             pcCopyField(inst, fields[i]);
        }
    }

    public Object pcGetGenericContext() {
        if ( this.pcStateManager == null) {
            return null;
        }
        return this.pcStateManager.getGenericContext();
    }

    public Object pcFetchObjectId() {
        if ( this.pcStateManager == null) {
            return null;
        }
        return this.pcStateManager.fetchObjectId();
    }

    public boolean pcIsDeleted() {
        if ( this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.isDeleted();
    }

    public boolean pcIsDirty() {
        if ( this.pcStateManager == null) {
            return false;
        }
        org.apache.openjpa.enhance.StateManager sm = this.pcStateManager;
        // The dirty check must run before isDirty so that isDirty sees its outcome.
        org.apache.openjpa.enhance.RedefinitionHelper.dirtyCheck(sm);
        return sm.isDirty();
    }

    public boolean pcIsNew() {
        if ( this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.isNew();
    }

    public boolean pcIsPersistent() {
        if ( this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.isPersistent();
    }

    public boolean pcIsTransactional() {
        if ( this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.isTransactional();
    }

    public boolean pcSerializing() {
        if ( this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.serializing();
    }

    public void pcDirty(String fieldname) {
        if ( this.pcStateManager == null) {
            return;
        }
        this.pcStateManager.dirty(fieldname);
    }

    public org.apache.openjpa.enhance.StateManager pcGetStateManager() {
        return this.pcStateManager;
    }

    public Object pcGetVersion() {
        if ( this.pcStateManager == null) {
            return null;
        }
        return this.pcStateManager.getVersion();
    }

    public void pcReplaceStateManager(org.apache.openjpa.enhance.StateManager sm)
            throws SecurityException {
        // When a StateManager is already attached, it decides which StateManager takes its place.
        // Only an unmanaged instance takes sm directly.
        if ( this.pcStateManager != null) {
            this.pcStateManager =  this.pcStateManager.replaceStateManager(sm);
        } else {
            this.pcStateManager = sm;
        }
    }

    public void pcCopyKeyFieldsToObjectId(org.apache.openjpa.enhance.FieldSupplier fm, Object oid) {
        throw new org.apache.openjpa.util.InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(Object oid) {
        throw new org.apache.openjpa.util.InternalException();
    }

    public void pcCopyKeyFieldsFromObjectId(org.apache.openjpa.enhance.FieldConsumer fm, Object oid) {
        org.apache.openjpa.util.IntId o = (org.apache.openjpa.util.IntId)oid;
        // Stores the key through the consumer at the absolute index of id (2 plus the inherited
        // count) instead of setting the field.
        fm.storeObjectField(2 + pcInheritedFieldCount, new Integer(o.getId()));
    }

    public void pcCopyKeyFieldsFromObjectId(Object oid) {
        org.apache.openjpa.util.IntId o = (org.apache.openjpa.util.IntId)oid;
        // Unboxes the IntId's int key into the id field. oid must be an IntId, or the cast throws
        // ClassCastException.
        this.id = new Integer(o.getId());
    }

    public Object pcNewObjectIdInstance(Object o) {
        return new org.apache.openjpa.util.IntId(Picture.class, (String)o);
    }

    public Object pcNewObjectIdInstance() {
        return new org.apache.openjpa.util.IntId(Picture.class, this.id);
    }

    private static final byte[] pcGetcontent(Picture inst) {
        if (inst.pcStateManager == null) {
            return inst.content;
        }
        // Reports the read to the StateManager first, then returns whatever the field holds.
        inst.pcStateManager.accessingField(pcInheritedFieldCount + 0);
        return inst.content;
    }

    private static final void pcSetcontent(Picture inst, byte[] val) {
        if (inst.pcStateManager == null) {
            inst.content = val;
            return;
        }
        // A managed set passes the old and new values to the StateManager and leaves the
        // assignment to it. This method writes the field itself only when unmanaged.
        inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 0, inst.content, val, 0);
    }

    private static final String pcGetcontentType(Picture inst) {
        if (inst.pcStateManager == null) {
            return inst.contentType;
        }
        inst.pcStateManager.accessingField(pcInheritedFieldCount + 1);
        return inst.contentType;
    }

    private static final void pcSetcontentType(Picture inst, String val) {
        if (inst.pcStateManager == null) {
            inst.contentType = val;
            return;
        }
        inst.pcStateManager.settingStringField(inst, pcInheritedFieldCount + 1, inst.contentType, val, 0);
    }

    private static final Integer pcGetid(Picture inst) {
        if (inst.pcStateManager == null) {
            return inst.id;
        }
        inst.pcStateManager.accessingField(pcInheritedFieldCount + 2);
        return inst.id;
    }

    private static final void pcSetid(Picture inst, Integer val) {
        if (inst.pcStateManager == null) {
            inst.id = val;
            return;
        }
        inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 2, inst.id, val, 0);
    }

    public Boolean pcIsDetached() {
        if (this.pcStateManager != null) {
            if (this.pcStateManager.isDetached()) {
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        }
        // With no StateManager, a non-null detached state other than the DESERIALIZED marker means
        // the instance is detached.
        if (pcGetDetachedState() != null
                && pcGetDetachedState() != org.apache.openjpa.enhance.PersistenceCapable.DESERIALIZED) {
            return Boolean.TRUE;
        }
        // An unmanaged instance with an id was persisted at some point, so it counts as detached.
        if (this.id != null) {
            return Boolean.TRUE;
        }
        // The remaining answers depend on whether the detached state is definitive, and null means
        // undetermined.
        if (!pcisDetachedStateDefinitive()) return null;
        if (pcGetDetachedState() == null) {
            return Boolean.FALSE;
        }
        return null;
    }

    private boolean pcisDetachedStateDefinitive() {
        return false;
    }

    public Object pcGetDetachedState() {
        return this.pcDetachedState;
    }

    public void pcSetDetachedState(Object state) {
        this.pcDetachedState = state;
    }

    /**
     * Transient, so it is not carried in the stream. readObject sets it to the DESERIALIZED marker
     * instead.
     */
    private transient Object pcDetachedState;

    private void writeObject(ObjectOutputStream stream) throws IOException {
        // Read before the write, so the decision to clear the detached state uses the state at the
        // start of serialization.
        final boolean serializing = pcSerializing();
        stream.defaultWriteObject();
        if (serializing) {
            // When the StateManager reported serializing, the detached state is dropped once the
            // fields are written.
            pcSetDetachedState(null);
        }
    }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        // Set before the fields are read, so a deserialized copy carries the DESERIALIZED marker,
        // which pcIsDetached skips when deciding detachment.
        pcSetDetachedState(org.apache.openjpa.enhance.PersistenceCapable.DESERIALIZED);
        stream.defaultReadObject();
    }
}
