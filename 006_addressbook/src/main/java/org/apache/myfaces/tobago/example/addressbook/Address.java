/*
 * Defines the address-book entry that JPA stores through OpenJPA, with personal, contact and job
 * details and an optional picture. The class implements OpenJPA's PersistenceCapable contract
 * itself. Each public accessor goes through a static pcGet/pcSet helper: with no StateManager
 * attached, the helper reads or writes the field directly; otherwise it tells the manager about
 * the access or change. The Locale and EmailAddress values are transient, so the lifecycle
 * callbacks flatten them into string columns before insert or update and rebuild them after load.
 * All pc* code shares one field numbering, fixed by the alphabetical order of pcFieldNames and
 * registered once when the class is initialised.
 */
package org.apache.myfaces.tobago.example.addressbook;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToOne;
import javax.persistence.PostLoad;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.Version;

import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.util.IntId;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * OpenJPA reaches each instance through the pc* methods and the pcStateManager field declared in
 * this class. An instance that has never been attached, or was deserialized, behaves like a plain
 * bean.
 */
@Entity
public class Address implements Serializable, PersistenceCapable {

  private static final long serialVersionUID = 1833416321633117657L;

  private static final Logger LOG = LoggerFactory.getLogger(Address.class);

  /**
   * The database assigns this key from an identity column, so it stays null until the row is
   * inserted. pcNewObjectIdInstance() wraps the current value in an IntId, and
   * pcCopyKeyFieldsFromObjectId reads it back out of one.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  private Integer id;

  /**
   * Optimistic-lock counter that JPA maintains. When no state manager is attached, pcGetVersion()
   * returns it directly, and pcIsDetached() treats a non-null value as proof that the instance
   * came from the database.
   */
  @Version
  private Integer revision;

  private String firstName;

  private String lastName;

  private String street;

  private String houseNumber;

  private String city;

  private String zipCode;

  /**
   * Not stored itself; store() splits it into languageCode and countryCode, and load() joins them
   * back.
   */
  @Transient
  private Locale country;

  /**
   * languageCode and countryCode are only the stored form of country. load() rebuilds a Locale
   * only when both are non-null, so a row with just one of them set yields no country.
   */
  private String languageCode;
  private String countryCode;

  private String phone;

  private String mobile;

  private String fax;

  /**
   * Transient view of emailStr, which is the value actually written to the table.
   */
  @Transient
  private EmailAddress email;

  /**
   * Updated immediately by setEmail and again by store() before each insert or update; load()
   * reads it to rebuild email.
   */
  private String emailStr;

  private String icq;

  private String homePage;

  /**
   * Persisted as a date without a time part.
   */
  @Temporal(TemporalType.DATE)
  private Date dayOfBirth;

  private String note;

  private String company;

  private String jobTitle;

  private String jobPhone;

  /**
   * Transient view of jobEmailStr, kept in step the same way as email and emailStr.
   */
  @Transient
  private EmailAddress jobEmail;

  /**
   * Updated by setJobEmail and store(); load() uses it to recreate jobEmail.
   */
  private String jobEmailStr;

  private String jobHomePage;

  /**
   * With cascade ALL, persisting, merging or removing an Address carries the same operation over
   * to its Picture.
   */
  @OneToOne(cascade = CascadeType.ALL)
  private Picture picture;

  /**
   * Runs for every instance, including those made by pcNewInstance and the one built in the static
   * registration block, so the debug line also appears when OpenJPA creates objects.
   */
  public Address() {
    LOG.debug("Creating new Address");
  }

  /**
   * Copies the values of another Address into this one. Persistent fields go through the pc
   * setters, so a managed target reports each change to its state manager. country, email and
   * jobEmail are assigned straight to their transient fields, and their columns only change when
   * store() runs at the next persist or update.
   */
  public void fill(Address fromAddress) {

    // Copying the id makes this instance carry the same key as fromAddress.
    pcSetid(this, fromAddress.getId());
    pcSetfirstName(this, fromAddress.getFirstName());
    pcSetlastName(this, fromAddress.getLastName());
    pcSetstreet(this, fromAddress.getStreet());
    pcSethouseNumber(this, fromAddress.getHouseNumber());
    pcSetcity(this, fromAddress.getCity());
    pcSetzipCode(this, fromAddress.getZipCode());
    // Assigned directly because country is not a managed field; the state manager is not involved.
    this.country = fromAddress.getCountry();
    pcSetphone(this, fromAddress.getPhone());
    pcSetmobile(this, fromAddress.getMobile());
    pcSetfax(this, fromAddress.getFax());
    // Unlike setEmail, this assignment leaves emailStr alone until store() runs.
    this.email = fromAddress.getEmail();
    pcSetdayOfBirth(this, fromAddress.getDayOfBirth());
    pcSethomePage(this, fromAddress.getHomePage());
    pcSetnote(this, fromAddress.getNote());
    pcSetcompany(this, fromAddress.getCompany());
    pcSetjobTitle(this, fromAddress.getJobTitle());
    pcSetjobPhone(this, fromAddress.getJobPhone());
    this.jobEmail = fromAddress.getJobEmail();
    pcSetjobHomePage(this, fromAddress.getJobHomePage());
  }

  /**
   * Runs before insert and before update, moving transient values into their string columns. A
   * null transient value skips its branch, so the old strings stay. For example, after
   * setCountry(null) the previous language and country codes are kept and load() rebuilds the old
   * Locale.
   */
  @PrePersist
  @PreUpdate
  private void store() {
    if (country != null) {
      // Locale("de", "DE") gives countryCode "DE" and languageCode "de"; a Locale created with
      // only a language gives an empty country string, not null.
      pcSetcountryCode(this, country.getCountry());
      pcSetlanguageCode(this, country.getLanguage());
    }
    if (email != null) {
      pcSetemailStr(this, email.getEmail());
    }
    if (jobEmail != null) {
      pcSetjobEmailStr(this, jobEmail.getEmail());
    }
  }

  /**
   * Runs after the row has been read and rebuilds the transient objects from the stored strings.
   * With languageCode "en" and countryCode "US", country becomes new Locale("en", "US"). If either
   * code is null, country keeps whatever value it already had.
   */
  @PostLoad
  private void load() {
    // Both codes are read through the pc getters so that a managed instance can ask its state
    // manager to load them first.
    if (pcGetcountryCode(this) != null && pcGetlanguageCode(this) != null) {
      country = new Locale(pcGetlanguageCode(this), pcGetcountryCode(this));
    }
    if (pcGetemailStr(this) != null) {
      email = new EmailAddress(pcGetemailStr(this));
    }
    if (pcGetjobEmailStr(this) != null) {
      jobEmail = new EmailAddress(pcGetjobEmailStr(this));
    }
  }

  /**
   * Goes through pcGetid so that a managed instance reports the access (field index 10) before
   * returning the value.
   */
  public Integer getId() {
    return pcGetid(this);
  }

  /**
   * On a managed instance the state manager receives the old and new id and takes care of the
   * assignment.
   */
  public void setId(Integer id) {
    pcSetid(this, id);
  }

  public String getFirstName() {
    return pcGetfirstName(this);
  }

  public void setFirstName(String firstName) {
    pcSetfirstName(this, firstName);
  }

  public String getLastName() {
    return pcGetlastName(this);
  }

  public void setLastName(String lastName) {
    pcSetlastName(this, lastName);
  }

  public String getStreet() {
    return pcGetstreet(this);
  }

  public void setStreet(String street) {
    pcSetstreet(this, street);
  }

  public String getHouseNumber() {
    return pcGethouseNumber(this);
  }

  public void setHouseNumber(String houseNumber) {
    pcSethouseNumber(this, houseNumber);
  }

  public String getCity() {
    return pcGetcity(this);
  }

  public void setCity(String city) {
    pcSetcity(this, city);
  }

  public String getZipCode() {
    return pcGetzipCode(this);
  }

  public void setZipCode(String zipCode) {
    pcSetzipCode(this, zipCode);
  }

  /**
   * country has no helper because it is transient; its value only reaches the table through
   * store().
   */
  public Locale getCountry() {
    return country;
  }

  public void setCountry(Locale country) {
    this.country = country;
  }

  public String getPhone() {
    return pcGetphone(this);
  }

  public void setPhone(String phone) {
    pcSetphone(this, phone);
  }

  public String getMobile() {
    return pcGetmobile(this);
  }

  public void setMobile(String mobile) {
    pcSetmobile(this, mobile);
  }

  public String getFax() {
    return pcGetfax(this);
  }

  public void setFax(String fax) {
    pcSetfax(this, fax);
  }

  public EmailAddress getEmail() {
    return email;
  }

  /**
   * Writes emailStr at once through pcSetemailStr, so that changing the address alone marks a
   * persistent field as changed. Without this step only a transient field would differ and the
   * instance would not count as dirty. Passing null clears email but leaves emailStr as it was, so
   * load() would recreate the old address later.
   */
  public void setEmail(EmailAddress email) {
    if (email != null) {
      pcSetemailStr(this, email.getEmail());
    }
    this.email = email;
  }

  public String getIcq() {
    return pcGeticq(this);
  }

  public void setIcq(String icq) {
    pcSeticq(this, icq);
  }

  public String getHomePage() {
    return pcGethomePage(this);
  }

  public void setHomePage(String homePage) {
    pcSethomePage(this, homePage);
  }

  public Date getDayOfBirth() {
    return pcGetdayOfBirth(this);
  }

  public void setDayOfBirth(Date dayOfBirth) {
    pcSetdayOfBirth(this, dayOfBirth);
  }

  public String getNote() {
    return pcGetnote(this);
  }

  public void setNote(String note) {
    pcSetnote(this, note);
  }

  public String getCompany() {
    return pcGetcompany(this);
  }

  public void setCompany(String company) {
    pcSetcompany(this, company);
  }

  public String getJobTitle() {
    return pcGetjobTitle(this);
  }

  public void setJobTitle(String jobTitle) {
    pcSetjobTitle(this, jobTitle);
  }

  public String getJobPhone() {
    return pcGetjobPhone(this);
  }

  public void setJobPhone(String jobPhone) {
    pcSetjobPhone(this, jobPhone);
  }

  public EmailAddress getJobEmail() {
    return jobEmail;
  }

  /**
   * Follows the same rule as setEmail: jobEmailStr is updated through its pc setter at once, and
   * null leaves the stored string in place.
   */
  public void setJobEmail(EmailAddress jobEmail) {
    if (jobEmail != null) {
      pcSetjobEmailStr(this, jobEmail.getEmail());
    }
    this.jobEmail = jobEmail;
  }

  public String getJobHomePage() {
    return pcGetjobHomePage(this);
  }

  public void setJobHomePage(String jobHomePage) {
    pcSetjobHomePage(this, jobHomePage);
  }

  /**
   * Reads the picture through pcGetpicture, so on a managed instance the relation may have to be
   * fetched just to answer this check.
   */
  public boolean hasPicture() {
    return pcGetpicture(this) != null;
  }

  public Picture getPicture() {
    return pcGetpicture(this);
  }

  public void setPicture(Picture picture) {
    pcSetpicture(this, picture);
  }

  @Override
  public String toString() {
    // Builds the text from the pc getters. With id 7, firstName "Jane" and lastName "Roe" it
    // returns "7: Jane Roe"; if all three are null it returns "null: null null".
    return pcGetid(this) + ": " + pcGetfirstName(this) + " " + pcGetlastName(this);
  }
    /**
     * Number of managed fields inherited from a superclass. Nothing in this class assigns it, so
     * it keeps the int default 0, and the absolute field index equals the local switch case (city
     * is 0, zipCode is 23).
     */
    private static int pcInheritedFieldCount;
    /**
     * Managed persistent fields in alphabetical order. A name's position is the index that
     * pcReplaceField, pcProvideField, pcCopyField and every pcGet/pcSet helper use: "city" is 0,
     * "id" is 10, "revision" is 21 and "zipCode" is 23. The transient fields country, email and
     * jobEmail are not listed, so OpenJPA never sees them.
     */
    private static String[] pcFieldNames = {
        "city",
        "company",
        "countryCode",
        "dayOfBirth",
        "emailStr",
        "fax",
        "firstName",
        "homePage",
        "houseNumber",
        "icq",
        "id",
        "jobEmailStr",
        "jobHomePage",
        "jobPhone",
        "jobTitle",
        "languageCode",
        "lastName",
        "mobile",
        "note",
        "phone",
        "picture",
        "revision",
        "street",
        "zipCode",
    };
        /**
         * Types for the names above, by the same index.
         */
        private static Class[] pcFieldTypes = new Class[] { 
            String.class,
            String.class,
            String.class,
            Date.class,
            String.class,
            String.class,
            String.class,
            String.class,
            String.class,
            String.class,
            Integer.class,
            String.class,
            String.class,
            String.class,
            String.class,
            String.class,
            String.class,
            String.class,
            String.class,
            String.class,
            Picture.class,
            Integer.class,
            String.class,
            String.class,
        };
        /**
         * One flag byte per managed field, in the same order as pcFieldNames, passed to the
         * registry unchanged. Only the revision entry at index 21 differs from the rest.
         */
        static private byte[] pcFieldFlags = new byte[] { 
        26,
        26,
        26,
        26,
        26,
        26,
        26,
        26,
        26,
        26,
        26,
        26,
        26,
        26,
        26,
        26,
        26,
        26,
        26,
        26,
        26,
        21,
        26,
        26,
    };

    /**
     * Null because Address has no persistent superclass, which matches pcInheritedFieldCount
     * staying 0.
     */
    private static Class pcPCSuperclass = null;
    // registers the field metadata of this class with OpenJPA
    static {
                // Runs once when the class is initialised. It hands the registry the three
                // parallel arrays, the superclass, the alias "Address" and a sample instance;
                // building that instance runs the constructor and logs one debug line.
                org.apache.openjpa.enhance.PCRegistry.register(Address.class,
                                                               pcFieldNames,
                                                               pcFieldTypes,
                                                               pcFieldFlags,
                                                               pcPCSuperclass,
                                                               "Address",
                                                               new Address()
                                                              );
    }
/**
 * Returns a fixed constant that OpenJPA reads as this class's contract version.
 */
public int pcGetEnhancementContractVersion() {
    return 1504673;
}
/**
 * Sets all 24 managed fields to null. The transient country, email, jobEmail, pcVersionInit and
 * pcDetachedState are left as they are.
 */
protected void pcClearFields() {
        city = null;
        company = null;
        countryCode = null;
        dayOfBirth = null;
        emailStr = null;
        fax = null;
        firstName = null;
        homePage = null;
        houseNumber = null;
        icq = null;
        id = null;
        jobEmailStr = null;
        jobHomePage = null;
        jobPhone = null;
        jobTitle = null;
        languageCode = null;
        lastName = null;
        mobile = null;
        note = null;
        phone = null;
        picture = null;
        revision = null;
        street = null;
        zipCode = null;
}
/**
 * Creates a fresh instance, optionally clears it, and attaches sm. It then fills id from oid,
 * which must be an IntId, or the cast in pcCopyKeyFieldsFromObjectId throws ClassCastException.
 * The state manager is assigned first, but the id copy writes the field directly and does not
 * notify it.
 */
public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager sm, java.lang.Object oid, boolean clear) {
    Address result = new Address();
    if (clear) {
            result.pcClearFields();
    }
    result.pcStateManager = sm;
    result.pcCopyKeyFieldsFromObjectId(oid);
    return result;
}
/**
 * Same as the other factory, but leaves id untouched, so it is null when clear is true and
 * otherwise whatever the constructor left.
 */
public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager sm, boolean clear) {
    Address result = new Address();
    if (clear) {
            result.pcClearFields();
    }
    result.pcStateManager = sm;
    return result;
}
/**
 * Must equal the lengths of pcFieldNames, pcFieldTypes and pcFieldFlags, and the number of cases
 * in each switch below.
 */
protected static int pcGetManagedFieldCount() {
    return 24;
}
/**
 * Pulls a new value for one field from the state manager and writes it straight into the field,
 * with no notification back. The absolute index minus pcInheritedFieldCount gives the case. A
 * negative result, or one above 23, throws IllegalArgumentException.
 */
public void pcReplaceField(int index) {
    int i = index - pcInheritedFieldCount;
    if (i < 0)
        throw new IllegalArgumentException ();
    switch (i) {
            case 0:
                city = pcStateManager.replaceStringField (this, index);
                        break;
            case 1:
                company = pcStateManager.replaceStringField (this, index);
                        break;
            case 2:
                countryCode = pcStateManager.replaceStringField (this, index);
                        break;
            case 3:
                // Object-typed fields come back from replaceObjectField and must be cast to the
                // field's declared type.
                dayOfBirth = (java.util.Date) pcStateManager.replaceObjectField (this, index);
                        break;
            case 4:
                emailStr = pcStateManager.replaceStringField (this, index);
                        break;
            case 5:
                fax = pcStateManager.replaceStringField (this, index);
                        break;
            case 6:
                firstName = pcStateManager.replaceStringField (this, index);
                        break;
            case 7:
                homePage = pcStateManager.replaceStringField (this, index);
                        break;
            case 8:
                houseNumber = pcStateManager.replaceStringField (this, index);
                        break;
            case 9:
                icq = pcStateManager.replaceStringField (this, index);
                        break;
            case 10:
                id = (java.lang.Integer) pcStateManager.replaceObjectField (this, index);
                        break;
            case 11:
                jobEmailStr = pcStateManager.replaceStringField (this, index);
                        break;
            case 12:
                jobHomePage = pcStateManager.replaceStringField (this, index);
                        break;
            case 13:
                jobPhone = pcStateManager.replaceStringField (this, index);
                        break;
            case 14:
                jobTitle = pcStateManager.replaceStringField (this, index);
                        break;
            case 15:
                languageCode = pcStateManager.replaceStringField (this, index);
                        break;
            case 16:
                lastName = pcStateManager.replaceStringField (this, index);
                        break;
            case 17:
                mobile = pcStateManager.replaceStringField (this, index);
                        break;
            case 18:
                note = pcStateManager.replaceStringField (this, index);
                        break;
            case 19:
                phone = pcStateManager.replaceStringField (this, index);
                        break;
            case 20:
                picture = (org.apache.myfaces.tobago.example.addressbook.Picture) pcStateManager.replaceObjectField (this, index);
                        break;
            case 21:
                revision = (java.lang.Integer) pcStateManager.replaceObjectField (this, index);
                        // Records that the version has been filled in; pcIsDetached() later treats
                        // this as a sign of detachment.
                        this.pcVersionInit=true;
                        break;
            case 22:
                street = pcStateManager.replaceStringField (this, index);
                        break;
            case 23:
                zipCode = pcStateManager.replaceStringField (this, index);
                        break;
            default:
                throw new IllegalArgumentException ();
    } 
}
/**
 * Applies the indexes in order. An invalid index throws after the earlier ones have already been
 * replaced, so a failure can leave the fields partly updated.
 */
public void pcReplaceFields(int[] indexes) {
    for (int i = 0;i < indexes.length;i++)
        pcReplaceField (indexes[i]);
}
/**
 * The reverse of pcReplaceField: it hands the current raw value of one field to the state manager,
 * using the string or object callback that matches the field's type.
 */
public void pcProvideField(int index) {
    int i = index - pcInheritedFieldCount;
    if (i < 0)
        throw new IllegalArgumentException ();
    switch (i) {
            case 0:
                pcStateManager.providedStringField (this, index, this.city);
                        break;
            case 1:
                pcStateManager.providedStringField (this, index, this.company);
                        break;
            case 2:
                pcStateManager.providedStringField (this, index, this.countryCode);
                        break;
            case 3:
                // dayOfBirth is a Date and therefore goes through the object callback, like id,
                // picture and revision.
                pcStateManager.providedObjectField (this, index, this.dayOfBirth);
                        break;
            case 4:
                pcStateManager.providedStringField (this, index, this.emailStr);
                        break;
            case 5:
                pcStateManager.providedStringField (this, index, this.fax);
                        break;
            case 6:
                pcStateManager.providedStringField (this, index, this.firstName);
                        break;
            case 7:
                pcStateManager.providedStringField (this, index, this.homePage);
                        break;
            case 8:
                pcStateManager.providedStringField (this, index, this.houseNumber);
                        break;
            case 9:
                pcStateManager.providedStringField (this, index, this.icq);
                        break;
            case 10:
                pcStateManager.providedObjectField (this, index, this.id);
                        break;
            case 11:
                pcStateManager.providedStringField (this, index, this.jobEmailStr);
                        break;
            case 12:
                pcStateManager.providedStringField (this, index, this.jobHomePage);
                        break;
            case 13:
                pcStateManager.providedStringField (this, index, this.jobPhone);
                        break;
            case 14:
                pcStateManager.providedStringField (this, index, this.jobTitle);
                        break;
            case 15:
                pcStateManager.providedStringField (this, index, this.languageCode);
                        break;
            case 16:
                pcStateManager.providedStringField (this, index, this.lastName);
                        break;
            case 17:
                pcStateManager.providedStringField (this, index, this.mobile);
                        break;
            case 18:
                pcStateManager.providedStringField (this, index, this.note);
                        break;
            case 19:
                pcStateManager.providedStringField (this, index, this.phone);
                        break;
            case 20:
                pcStateManager.providedObjectField (this, index, this.picture);
                        break;
            case 21:
                pcStateManager.providedObjectField (this, index, this.revision);
                        break;
            case 22:
                pcStateManager.providedStringField (this, index, this.street);
                        break;
            case 23:
                pcStateManager.providedStringField (this, index, this.zipCode);
                        break;
            default:
                throw new IllegalArgumentException ();
    } 
}
/**
 * Provides each listed field in order; an invalid index stops the loop with
 * IllegalArgumentException.
 */
public void pcProvideFields(int[] indexes) {
    for (int i = 0;i < indexes.length;i++)
        pcProvideField (indexes[i]);
}
/**
 * Copies one raw field reference from original, bypassing both the pc setters and the state
 * manager. Date and Picture objects are shared between the two instances, not duplicated.
 */
protected void pcCopyField(Address original, int index) {
    int i = index - pcInheritedFieldCount;
    if (i < 0)
        throw new IllegalArgumentException ();
    switch (i) {
            case 0:
                this.city = original.city;
                        break;
            case 1:
                this.company = original.company;
                        break;
            case 2:
                this.countryCode = original.countryCode;
                        break;
            case 3:
                this.dayOfBirth = original.dayOfBirth;
                        break;
            case 4:
                this.emailStr = original.emailStr;
                        break;
            case 5:
                this.fax = original.fax;
                        break;
            case 6:
                this.firstName = original.firstName;
                        break;
            case 7:
                this.homePage = original.homePage;
                        break;
            case 8:
                this.houseNumber = original.houseNumber;
                        break;
            case 9:
                this.icq = original.icq;
                        break;
            case 10:
                this.id = original.id;
                        break;
            case 11:
                this.jobEmailStr = original.jobEmailStr;
                        break;
            case 12:
                this.jobHomePage = original.jobHomePage;
                        break;
            case 13:
                this.jobPhone = original.jobPhone;
                        break;
            case 14:
                this.jobTitle = original.jobTitle;
                        break;
            case 15:
                this.languageCode = original.languageCode;
                        break;
            case 16:
                this.lastName = original.lastName;
                        break;
            case 17:
                this.mobile = original.mobile;
                        break;
            case 18:
                this.note = original.note;
                        break;
            case 19:
                this.phone = original.phone;
                        break;
            case 20:
                this.picture = original.picture;
                        break;
            case 21:
                this.revision = original.revision;
                        break;
            case 22:
                this.street = original.street;
                        break;
            case 23:
                this.zipCode = original.zipCode;
                        break;
            default:
                throw new IllegalArgumentException ();
    } 
}
/**
 * Both instances must share the same non-null state manager. A mismatch throws
 * IllegalArgumentException, and two unmanaged instances throw IllegalStateException. The cast
 * fails with ClassCastException if o is not an Address.
 */
public void pcCopyFields(Object o, int[] indexes) {
    Address other = (Address) o;
    if (other.pcStateManager != pcStateManager)
        throw new IllegalArgumentException ();
    if (pcStateManager == null)
        throw new IllegalStateException ();
    for (int i = 0;i < indexes.length;i++)
        pcCopyField (other, indexes[i]);
}
/**
 * Like the queries below, this returns a neutral value (null or false) when no state manager is
 * attached instead of failing.
 */
public java.lang.Object pcGetGenericContext() {
    if (pcStateManager == null)
            return null;
    return pcStateManager.getGenericContext();
}
public java.lang.Object pcFetchObjectId() {
    if (pcStateManager == null)
            return null;
    return pcStateManager.fetchObjectId();
}
public boolean pcIsDeleted() {
    if (pcStateManager == null)
            return false;
    return pcStateManager.isDeleted();
}
/**
 * dirtyCheck runs before isDirty() so the manager can compare field values first. Otherwise a
 * change written directly into a field could go unreported.
 */
public boolean pcIsDirty() {
    if (pcStateManager == null)
            return false;
    org.apache.openjpa.enhance.StateManager sm = pcStateManager;
    org.apache.openjpa.enhance.RedefinitionHelper.dirtyCheck (sm);
    return sm.isDirty();
}
public boolean pcIsNew() {
    if (pcStateManager == null)
            return false;
    return pcStateManager.isNew();
}
public boolean pcIsPersistent() {
    if (pcStateManager == null)
            return false;
    return pcStateManager.isPersistent();
}
public boolean pcIsTransactional() {
    if (pcStateManager == null)
            return false;
    return pcStateManager.isTransactional();
}
public boolean pcSerializing() {
    if (pcStateManager == null)
            return false;
    return pcStateManager.serializing();
}
public void pcDirty(java.lang.String str) {
    if (pcStateManager == null)
            return;
    pcStateManager.dirty(str);
}
public org.apache.openjpa.enhance.StateManager pcGetStateManager() {
    return this.pcStateManager;
}
/**
 * When unmanaged, it falls back to the raw revision field, which is null for an instance that was
 * never loaded.
 */
public java.lang.Object pcGetVersion() {
    if (pcStateManager == null)
            return revision;
    return pcStateManager.getVersion();
}
/**
 * An already attached manager decides what replaces it, and its return value is stored. Only an
 * unmanaged instance takes sm directly.
 */
public void pcReplaceStateManager(org.apache.openjpa.enhance.StateManager sm) throws java.lang.SecurityException{
    if (this.pcStateManager != null)
            this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
    else
            this.pcStateManager = sm;
}
/**
 * Both overloads that copy the key into an object id are unsupported here and always throw
 * InternalException.
 */
public void pcCopyKeyFieldsToObjectId(org.apache.openjpa.enhance.FieldSupplier fs, java.lang.Object oid) {throw new org.apache.openjpa.util.InternalException();}
public void pcCopyKeyFieldsToObjectId(java.lang.Object oid) {throw new org.apache.openjpa.util.InternalException();}
/**
 * Copies oid values of the object id class to this instance.
 */
public void pcCopyKeyFieldsFromObjectId(org.apache.openjpa.enhance.FieldConsumer fc, java.lang.Object oid) {
// Passes the key through the consumer at the absolute index of id (10), not by assigning the
// field. The cast requires oid to be an IntId.
IntId o=(IntId)oid;
            fc.storeObjectField (pcInheritedFieldCount + 10, new java.lang.Integer(o.getId() ));
}
/**
 * Copies oid values of the object id class to this instance.
 */
public void pcCopyKeyFieldsFromObjectId(java.lang.Object oid) {
IntId o=(IntId)oid;
            // Writes id directly, without involving the state manager; pcNewInstance relies on
            // this right after attaching one.
            this.id = new java.lang.Integer(o.getId());
        }        
/**
 * Returns a new instance of the object id class.
 */
public java.lang.Object pcNewObjectIdInstance(java.lang.Object oid) {
        // Builds an IntId from the key's string form; oid must be a String, or the cast throws
        // ClassCastException.
        return new IntId(Address.class,(java.lang.String) oid);
        }        
/**
 * Returns a new instance of the object id class.
 */
public java.lang.Object pcNewObjectIdInstance() {
            // Wraps the current id. On a new instance that has not been inserted yet, id is still
            // null.
            return new IntId(Address.class, id);        
        }        

    /**
     * Pattern for every getter helper: an unmanaged instance returns the field at once. A managed
     * one first calls accessingField with the field's absolute index, which gives the manager a
     * chance to load the value before it is read.
     */
    private static final String pcGetcity(Address inst) {
                 if (inst.pcStateManager == null)
             return inst.city;
      inst.pcStateManager.accessingField (pcInheritedFieldCount + 0);
   return inst.city;
}private static final void pcSetcity(Address inst, String val) {
                 if (inst.pcStateManager == null){
            inst.city = val;                return ;
}inst.pcStateManager.settingStringField (inst, pcInheritedFieldCount + 0, inst.city, val, 0);
}    private static final String pcGetcompany(Address inst) {
                 if (inst.pcStateManager == null)
             return inst.company;
      inst.pcStateManager.accessingField (pcInheritedFieldCount + 1);
   return inst.company;
}private static final void pcSetcompany(Address inst, String val) {
                 if (inst.pcStateManager == null){
            inst.company = val;                return ;
}inst.pcStateManager.settingStringField (inst, pcInheritedFieldCount + 1, inst.company, val, 0);
}    private static final String pcGetcountryCode(Address inst) {
                 if (inst.pcStateManager == null)
             return inst.countryCode;
      inst.pcStateManager.accessingField (pcInheritedFieldCount + 2);
   return inst.countryCode;
}private static final void pcSetcountryCode(Address inst, String val) {
                 if (inst.pcStateManager == null){
            inst.countryCode = val;                return ;
}inst.pcStateManager.settingStringField (inst, pcInheritedFieldCount + 2, inst.countryCode, val, 0);
}    private static final java.util.Date pcGetdayOfBirth(Address inst) {
                 if (inst.pcStateManager == null)
             return inst.dayOfBirth;
      inst.pcStateManager.accessingField (pcInheritedFieldCount + 3);
   return inst.dayOfBirth;
}private static final void pcSetdayOfBirth(Address inst, java.util.Date val) {
                 if (inst.pcStateManager == null){
            inst.dayOfBirth = val;                return ;
}inst.pcStateManager.settingObjectField (inst, pcInheritedFieldCount + 3, inst.dayOfBirth, val, 0);
}    private static final String pcGetemailStr(Address inst) {
                 if (inst.pcStateManager == null)
             return inst.emailStr;
      inst.pcStateManager.accessingField (pcInheritedFieldCount + 4);
   return inst.emailStr;
}private static final void pcSetemailStr(Address inst, String val) {
                 if (inst.pcStateManager == null){
            inst.emailStr = val;                return ;
}inst.pcStateManager.settingStringField (inst, pcInheritedFieldCount + 4, inst.emailStr, val, 0);
}    private static final String pcGetfax(Address inst) {
                 if (inst.pcStateManager == null)
             return inst.fax;
      inst.pcStateManager.accessingField (pcInheritedFieldCount + 5);
   return inst.fax;
}private static final void pcSetfax(Address inst, String val) {
                 if (inst.pcStateManager == null){
            inst.fax = val;                return ;
}inst.pcStateManager.settingStringField (inst, pcInheritedFieldCount + 5, inst.fax, val, 0);
}    private static final String pcGetfirstName(Address inst) {
                 if (inst.pcStateManager == null)
             return inst.firstName;
      inst.pcStateManager.accessingField (pcInheritedFieldCount + 6);
   return inst.firstName;
}private static final void pcSetfirstName(Address inst, String val) {
                 if (inst.pcStateManager == null){
            inst.firstName = val;                return ;
}inst.pcStateManager.settingStringField (inst, pcInheritedFieldCount + 6, inst.firstName, val, 0);
}    private static final String pcGethomePage(Address inst) {
                 if (inst.pcStateManager == null)
             return inst.homePage;
      inst.pcStateManager.accessingField (pcInheritedFieldCount + 7);
   return inst.homePage;
}private static final void pcSethomePage(Address inst, String val) {
                 if (inst.pcStateManager == null){
            inst.homePage = val;                return ;
}inst.pcStateManager.settingStringField (inst, pcInheritedFieldCount + 7, inst.homePage, val, 0);
}    private static final String pcGethouseNumber(Address inst) {
                 if (inst.pcStateManager == null)
             return inst.houseNumber;
      inst.pcStateManager.accessingField (pcInheritedFieldCount + 8);
   return inst.houseNumber;
}private static final void pcSethouseNumber(Address inst, String val) {
                 if (inst.pcStateManager == null){
            inst.houseNumber = val;                return ;
}inst.pcStateManager.settingStringField (inst, pcInheritedFieldCount + 8, inst.houseNumber, val, 0);
}    private static final String pcGeticq(Address inst) {
                 if (inst.pcStateManager == null)
             return inst.icq;
      inst.pcStateManager.accessingField (pcInheritedFieldCount + 9);
   return inst.icq;
}private static final void pcSeticq(Address inst, String val) {
                 if (inst.pcStateManager == null){
            inst.icq = val;                return ;
}inst.pcStateManager.settingStringField (inst, pcInheritedFieldCount + 9, inst.icq, val, 0);
}    private static final java.lang.Integer pcGetid(Address inst) {
                 if (inst.pcStateManager == null)
             return inst.id;
      inst.pcStateManager.accessingField (pcInheritedFieldCount + 10);
   return inst.id;
}private static final void pcSetid(Address inst, java.lang.Integer val) {
                 if (inst.pcStateManager == null){
            inst.id = val;                return ;
}inst.pcStateManager.settingObjectField (inst, pcInheritedFieldCount + 10, inst.id, val, 0);
}    private static final String pcGetjobEmailStr(Address inst) {
                 if (inst.pcStateManager == null)
             return inst.jobEmailStr;
      inst.pcStateManager.accessingField (pcInheritedFieldCount + 11);
   return inst.jobEmailStr;
}private static final void pcSetjobEmailStr(Address inst, String val) {
                 if (inst.pcStateManager == null){
            inst.jobEmailStr = val;                return ;
}inst.pcStateManager.settingStringField (inst, pcInheritedFieldCount + 11, inst.jobEmailStr, val, 0);
}    private static final String pcGetjobHomePage(Address inst) {
                 if (inst.pcStateManager == null)
             return inst.jobHomePage;
      inst.pcStateManager.accessingField (pcInheritedFieldCount + 12);
   return inst.jobHomePage;
}private static final void pcSetjobHomePage(Address inst, String val) {
                 if (inst.pcStateManager == null){
            inst.jobHomePage = val;                return ;
}inst.pcStateManager.settingStringField (inst, pcInheritedFieldCount + 12, inst.jobHomePage, val, 0);
}    private static final String pcGetjobPhone(Address inst) {
                 if (inst.pcStateManager == null)
             return inst.jobPhone;
      inst.pcStateManager.accessingField (pcInheritedFieldCount + 13);
   return inst.jobPhone;
}private static final void pcSetjobPhone(Address inst, String val) {
                 if (inst.pcStateManager == null){
            inst.jobPhone = val;                return ;
}inst.pcStateManager.settingStringField (inst, pcInheritedFieldCount + 13, inst.jobPhone, val, 0);
}    private static final String pcGetjobTitle(Address inst) {
                 if (inst.pcStateManager == null)
             return inst.jobTitle;
      inst.pcStateManager.accessingField (pcInheritedFieldCount + 14);
   return inst.jobTitle;
}private static final void pcSetjobTitle(Address inst, String val) {
                 if (inst.pcStateManager == null){
            inst.jobTitle = val;                return ;
}inst.pcStateManager.settingStringField (inst, pcInheritedFieldCount + 14, inst.jobTitle, val, 0);
}    private static final String pcGetlanguageCode(Address inst) {
                 if (inst.pcStateManager == null)
             return inst.languageCode;
      inst.pcStateManager.accessingField (pcInheritedFieldCount + 15);
   return inst.languageCode;
}private static final void pcSetlanguageCode(Address inst, String val) {
                 if (inst.pcStateManager == null){
            inst.languageCode = val;                return ;
}inst.pcStateManager.settingStringField (inst, pcInheritedFieldCount + 15, inst.languageCode, val, 0);
}    private static final String pcGetlastName(Address inst) {
                 if (inst.pcStateManager == null)
             return inst.lastName;
      inst.pcStateManager.accessingField (pcInheritedFieldCount + 16);
   return inst.lastName;
}private static final void pcSetlastName(Address inst, String val) {
                 if (inst.pcStateManager == null){
            inst.lastName = val;                return ;
}inst.pcStateManager.settingStringField (inst, pcInheritedFieldCount + 16, inst.lastName, val, 0);
}    private static final String pcGetmobile(Address inst) {
                 if (inst.pcStateManager == null)
             return inst.mobile;
      inst.pcStateManager.accessingField (pcInheritedFieldCount + 17);
   return inst.mobile;
}private static final void pcSetmobile(Address inst, String val) {
                 if (inst.pcStateManager == null){
            inst.mobile = val;                return ;
}inst.pcStateManager.settingStringField (inst, pcInheritedFieldCount + 17, inst.mobile, val, 0);
}    private static final String pcGetnote(Address inst) {
                 if (inst.pcStateManager == null)
             return inst.note;
      inst.pcStateManager.accessingField (pcInheritedFieldCount + 18);
   return inst.note;
}private static final void pcSetnote(Address inst, String val) {
                 if (inst.pcStateManager == null){
            inst.note = val;                return ;
}inst.pcStateManager.settingStringField (inst, pcInheritedFieldCount + 18, inst.note, val, 0);
}    private static final String pcGetphone(Address inst) {
                 if (inst.pcStateManager == null)
             return inst.phone;
      inst.pcStateManager.accessingField (pcInheritedFieldCount + 19);
   return inst.phone;
}private static final void pcSetphone(Address inst, String val) {
                 if (inst.pcStateManager == null){
            inst.phone = val;                return ;
}inst.pcStateManager.settingStringField (inst, pcInheritedFieldCount + 19, inst.phone, val, 0);
}    private static final org.apache.myfaces.tobago.example.addressbook.Picture pcGetpicture(Address inst) {
                 if (inst.pcStateManager == null)
             return inst.picture;
      inst.pcStateManager.accessingField (pcInheritedFieldCount + 20);
   return inst.picture;
}private static final void pcSetpicture(Address inst, org.apache.myfaces.tobago.example.addressbook.Picture val) {
                 if (inst.pcStateManager == null){
            inst.picture = val;                return ;
}inst.pcStateManager.settingObjectField (inst, pcInheritedFieldCount + 20, inst.picture, val, 0);
}    private static final java.lang.Integer pcGetrevision(Address inst) {
                 if (inst.pcStateManager == null)
             return inst.revision;
      inst.pcStateManager.accessingField (pcInheritedFieldCount + 21);
   return inst.revision;
}private static final void pcSetrevision(Address inst, java.lang.Integer val) {
                 // When unmanaged, setting the version also raises pcVersionInit, so the instance
                 // then reports itself as detached.
                 if (inst.pcStateManager == null){
            inst.revision = val;                   inst.pcVersionInit=true;return ;
}inst.pcStateManager.settingObjectField (inst, pcInheritedFieldCount + 21, inst.revision, val, 0);
}    private static final String pcGetstreet(Address inst) {
                 if (inst.pcStateManager == null)
             return inst.street;
      inst.pcStateManager.accessingField (pcInheritedFieldCount + 22);
   return inst.street;
}private static final void pcSetstreet(Address inst, String val) {
                 if (inst.pcStateManager == null){
            inst.street = val;                return ;
}inst.pcStateManager.settingStringField (inst, pcInheritedFieldCount + 22, inst.street, val, 0);
}    private static final String pcGetzipCode(Address inst) {
                 if (inst.pcStateManager == null)
             return inst.zipCode;
      inst.pcStateManager.accessingField (pcInheritedFieldCount + 23);
   return inst.zipCode;
}private static final void pcSetzipCode(Address inst, String val) {
                 if (inst.pcStateManager == null){
            inst.zipCode = val;                return ;
}inst.pcStateManager.settingStringField (inst, pcInheritedFieldCount + 23, inst.zipCode, val, 0);
}protected transient boolean pcVersionInit;
/** @return Boolean(true) if detached, Boolean(false) if not detached but perhaps managed and null if non-transactional and not detached */
public java.lang.Boolean pcIsDetached() {
        // A managed instance takes its answer only from the manager's isDetached(); the checks
        // below apply only when no state manager is attached.
        if (pcStateManager != null){
            if (pcStateManager.isDetached())
                    return Boolean.TRUE;
                return Boolean.FALSE;
        }
        // Stored detached state counts as proof of detachment, except for the DESERIALIZED marker
        // set by readObject. Both of those cases fall through to the version checks below.
        if (pcGetDetachedState() != null && pcGetDetachedState() != org.apache.openjpa.enhance.PersistenceCapable.DESERIALIZED)
                return Boolean.TRUE;

        // An unmanaged instance whose version was ever set through pcReplaceField or pcSetrevision
        // counts as detached.
        if (pcVersionInit)
                return Boolean.TRUE;
        // For example, an Address loaded with revision 3 and then serialized arrives with no state
        // manager and revision 3, so it counts as detached. A newly constructed one has revision
        // null and pcVersionInit false, so the method returns null.
        if (this.revision != null)
                return Boolean.TRUE;
        return null;
}private transient Object pcDetachedState;
/**
 * After readObject this holds the DESERIALIZED marker until something sets a different state.
 */
public java.lang.Object pcGetDetachedState() {
        return pcDetachedState;
}
public void pcSetDetachedState(java.lang.Object detachedState) {
        pcDetachedState = detachedState;
}

    /**
     * Asks whether the state manager is serializing before writing the default fields, then clears
     * the detached state if it was. pcDetachedState is transient, so it is never part of the
     * stream either way.
     */
    private void writeObject(java.io.ObjectOutputStream oos) 
            throws java.io.IOException { 
        boolean serializing = pcSerializing ();
        oos.defaultWriteObject ();
        if (serializing){ pcSetDetachedState(null);}
    }

    /**
     * Sets the DESERIALIZED marker before reading the fields, so pcIsDetached() knows the instance
     * came from a stream.
     */
    private void readObject(java.io.ObjectInputStream ois)
            throws java.io.IOException, ClassNotFoundException { 
        pcSetDetachedState(org.apache.openjpa.enhance.PersistenceCapable.DESERIALIZED);
        ois.defaultReadObject ();
    }
    /**
     * Transient, so a deserialized copy always arrives unmanaged, and every pc helper then takes
     * its direct-field branch.
     */
    protected transient org.apache.openjpa.enhance.StateManager pcStateManager;
}
