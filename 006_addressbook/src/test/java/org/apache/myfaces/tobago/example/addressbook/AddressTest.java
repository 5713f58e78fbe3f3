/*
 * Tests the Address entity against the addressBook persistence unit, which is opened once for the
 * class. persist writes a new address in its own transaction and manager. Each test then reads the
 * address back with another manager, so the data is loaded by a manager other than the one that
 * stored it. The tests cover a round trip of every field, a version change on update followed by a
 * merge of a detached copy, and fill and toString in memory.
 */
package org.apache.myfaces.tobago.example.addressbook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class AddressTest {

  /**
   * Shared by all tests; it is created before the first test and closed after the last.
   */
  private static EntityManagerFactory factory;

  @BeforeClass
  public static void open() {
    // The name must match a persistence unit declared in a persistence.xml on the class path.
    factory = Persistence.createEntityManagerFactory("addressBook");
  }

  @AfterClass
  public static void close() {
    factory.close();
  }

  /**
   * Builds an unsaved Address with the given first name and the last name Smith.
   */
  private static Address address(String firstName) {
    Address address = new Address();
    address.setFirstName(firstName);
    address.setLastName("Smith");
    return address;
  }

  /**
   * Commits before closing, so the row exists for later managers and the test can read the
   * assigned id.
   */
  private static void persist(Address address) {
    EntityManager em = factory.createEntityManager();
    em.getTransaction().begin();
    em.persist(address);
    em.getTransaction().commit();
    em.close();
  }

  @Test
  public void persistAndLoad() throws Exception {
    // GregorianCalendar months count from 0, so the 4 here is the fifth month.
    Date birth = new GregorianCalendar(1970, 4, 17).getTime();
    byte[] content = {1, 2, 3, 4};
    Address address = address("Anna");
    address.setStreet("Main Street");
    address.setHouseNumber("12a");
    address.setCity("Springfield");
    address.setZipCode("12345");
    address.setCountry(Locale.GERMANY);
    address.setEmail(new EmailAddress("anna@example.org"));
    address.setJobEmail(new EmailAddress("anna@work.example.org"));
    address.setDayOfBirth(birth);
    // The picture is built from a stream of four bytes; the checks below expect the same content
    // type and bytes back.
    address.setPicture(new Picture("image/png", new ByteArrayInputStream(content)));
    persist(address);
    assertNotNull(address.getId());

    EntityManager em = factory.createEntityManager();
    Address loaded = em.find(Address.class, address.getId());
    assertEquals("Anna", loaded.getFirstName());
    assertEquals("Smith", loaded.getLastName());
    assertEquals("Main Street", loaded.getStreet());
    assertEquals("12a", loaded.getHouseNumber());
    assertEquals("Springfield", loaded.getCity());
    assertEquals("12345", loaded.getZipCode());
    assertEquals(birth, loaded.getDayOfBirth());
    assertEquals(Locale.GERMANY, loaded.getCountry());
    assertEquals("anna@example.org", loaded.getEmail().getEmail());
    assertEquals("anna@work.example.org", loaded.getJobEmail().getEmail());
    assertTrue(loaded.hasPicture());
    assertEquals("image/png", loaded.getPicture().getContentType());
    assertArrayEquals(content, loaded.getPicture().getContent());
    em.close();
  }

  @Test
  public void updateAndMerge() {
    Address address = address("Bob");
    persist(address);

    EntityManager em = factory.createEntityManager();
    em.getTransaction().begin();
    Address loaded = em.find(Address.class, address.getId());
    // pcGetVersion gives the entity's version before the change; the commit that writes the new
    // city must change it.
    Object revision = loaded.pcGetVersion();
    loaded.setCity("Shelbyville");
    em.getTransaction().commit();
    assertNotNull(revision);
    assertNotEquals(revision, loaded.pcGetVersion());
    em.close();

    // The manager is closed, so loaded is detached; this change reaches the database only through
    // the merge in a new transaction.
    loaded.setCity("Capital City");
    em = factory.createEntityManager();
    em.getTransaction().begin();
    em.merge(loaded);
    em.getTransaction().commit();
    em.close();

    em = factory.createEntityManager();
    // A fresh manager confirms that the merged city was stored.
    assertEquals("Capital City", em.find(Address.class, address.getId()).getCity());
    em.close();
  }

  @Test
  public void fillAndToString() throws Exception {
    // This test runs without the database; fill copies from another Address held in memory.
    Address from = address("Carl");
    from.setId(7);
    from.setCity("Ogdenville");
    from.setCountry(Locale.FRANCE);
    from.setEmail(new EmailAddress("carl@example.org"));
    from.setIcq("12345");
    from.setPicture(new Picture("image/gif", new ByteArrayInputStream(new byte[1])));
    Address to = new Address();
    to.fill(from);
    // toString gives the id, a colon, then the first and last names: 7, Carl and Smith give "7:
    // Carl Smith".
    assertEquals("7: Carl Smith", to.toString());
    assertEquals("Ogdenville", to.getCity());
    assertEquals(Locale.FRANCE, to.getCountry());
    assertEquals("carl@example.org", to.getEmail().getEmail());
    // Although icq and a picture were set on the source, fill leaves the target's icq null and
    // gives it no picture.
    assertNull(to.getIcq());
    assertTrue(!to.hasPicture());
  }
}
