/*
 * Checks RetrievalElement and RetrievalBean with JUnit. Small helpers build one-entry elements and
 * sets, and each test drives one behaviour. The last test pins down what the backing Hashtable
 * refuses. Before any test runs, element logging is routed into a shared StringWriter, so the
 * debug text from defaulting the retrieval type can be asserted.
 */
package esac.archive.absi.modules.common.retrievalbean;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringWriter;
import java.util.HashSet;
import java.util.Hashtable;

import org.apache.log4j.Level;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 *  One test for each job of the two classes, then the error paths they rest on.
 **/
public class RetrievalBeanTest {

	/**
	 * It is static and never cleared, so it gathers log output from every test; assertions only
	 * search it for a substring.
	 */
	static StringWriter log = new StringWriter();

	@BeforeClass
	public static void logToWriter() {
		// The level is raised to DEBUG as well, because the defaulting message is logged at that
		// level and could otherwise be filtered out.
		RetrievalElement.logger.addAppender(new WriterAppender(new SimpleLayout(), log));
		RetrievalElement.logger.setLevel(Level.DEBUG);
	}

	/**
	 * Each call uses a fresh Hashtable, so the elements never share a table.
	 */
	static RetrievalElement element(String key, Object value) {
		Hashtable hashtable = new Hashtable();
		hashtable.put(key, value);
		return new RetrievalElement(hashtable);
	}

	static HashSet set(RetrievalElement... elements) {
		HashSet set = new HashSet();
		for (RetrievalElement element : elements) set.add(element);
		return set;
	}

	@Test
	public void describesAnItemWithDefaultRetrievalType() {
		Hashtable hashtable = new Hashtable();
		RetrievalElement element = new RetrievalElement(hashtable);
		// The constructor writes the default into the caller's own table, so the default is read
		// back from that table.
		assertEquals("PRODUCT", hashtable.get(RetrievalElement.RETRIEVALTYPE));
		assertTrue(log.toString().contains("DEBUG - RetrievalElement.RetrievalType is null, set to [PRODUCT]"));
		assertEquals("POSTCARD", element(RetrievalElement.RETRIEVALTYPE, "POSTCARD").getRetrievalType());

		element.setRetrievalType("POSTCARD");
		element.setProductType("IMAGE");
		element.setValue("Instrument", "EPIC");
		assertEquals("POSTCARD", element.getRetrievalType());
		assertEquals("IMAGE", element.getProductType());
		assertEquals("EPIC", element.getValue("Instrument"));
	}

	@Test
	public void readsWithTheWildcard() {
		RetrievalElement element = element("Observation", "0101");
		element.setValue("Files", new String[] {"a", "b"});
		assertEquals("0101", element.getNotNullValue("Observation"));
		// A missing key reads as the wildcard "*" instead of null. The array form wraps it as a
		// one-element array.
		assertEquals("*", element.getNotNullValue("Missing"));
		assertArrayEquals(new String[] {"a", "b"}, element.getNotNullArray("Files"));
		assertArrayEquals(new String[] {"*"}, element.getNotNullArray("Missing"));
	}

	@Test
	public void printsAnElement() {
		// Only the defaulted RetrievalType entry exists, so exactly one pair is printed.
		assertEquals("RetrievalElement values: [ [RetrievalType, PRODUCT] ]", new RetrievalElement(new Hashtable()).toString());
	}

	@Test
	public void makesARequest() {
		HashSet elements = set(element("Observation", "0101"));
		RetrievalBean bean = new RetrievalBean("user", "TAR", elements);
		assertEquals("user", bean.getUserName());
		assertEquals("TAR", bean.getCompression());
		assertSame(elements, bean.getRetrievalElementSet());
		assertEquals("DIRECT", bean.getDataMedium());
		assertFalse(bean.getCalculateSize());
		assertNull(bean.getBatchNumber());
		assertNull(bean.getTotalBatches());

		bean.setEmail("user@example.org");
		bean.setDataMedium("FTP");
		bean.setCalculateSize(true);
		bean.setBatchNumber(2);
		bean.setTotalBatches(3);
		assertEquals("user@example.org", bean.getEmail());
		assertEquals("FTP", bean.getDataMedium());
		assertTrue(bean.getCalculateSize());
		assertEquals(Integer.valueOf(2), bean.getBatchNumber());
		assertEquals(Integer.valueOf(3), bean.getTotalBatches());
	}

	@Test
	public void givesARequestItsId() {
		RetrievalElement first = element("Observation", "0101");
		RetrievalElement second = element("Observation", "0102");
		HashSet elements = set(first, second);
		RetrievalBean bean = new RetrievalBean("user", "TAR", elements);
		bean.setReqID(7);
		assertEquals(7, bean.getReqID());
		// setReqID replaces the bean's set with an equal copy holding the same element objects,
		// and stores the id as REQID in each of them.
		assertNotSame(elements, bean.getRetrievalElementSet());
		assertEquals(set(first, second), bean.getRetrievalElementSet());
		assertEquals(Integer.valueOf(7), first.getValue("REQID"));
		assertEquals(Integer.valueOf(7), second.getValue("REQID"));

		// The four-argument constructor applies the id at once, so the shared first element's
		// REQID changes from 7 to 9.
		RetrievalBean persisted = new RetrievalBean(9, "user", "TAR", set(first));
		assertEquals(9, persisted.getReqID());
		assertEquals(Integer.valueOf(9), first.getValue("REQID"));
	}

	@Test
	public void storesAndSendsARequest() throws Exception {
		RetrievalBean bean = new RetrievalBean(5, "user", "TAR", set(element(RetrievalElement.PRODUCTTYPE, "IMAGE")));
		bean.setEmail("user@example.org");
		bean.setCalculateSize(true);
		bean.setBatchNumber(1);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Round-trips the bean through Java serialization; the copy keeps the id, the optional
		// fields and the REQID inside its element.
		new ObjectOutputStream(bytes).writeObject(bean);
		RetrievalBean copy = (RetrievalBean) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

		assertEquals(5, copy.getReqID());
		assertEquals("user", copy.getUserName());
		assertEquals("user@example.org", copy.getEmail());
		assertTrue(copy.getCalculateSize());
		assertEquals(Integer.valueOf(1), copy.getBatchNumber());
		RetrievalElement element = (RetrievalElement) copy.getRetrievalElementSet().iterator().next();
		assertEquals("IMAGE", element.getProductType());
		assertEquals(Integer.valueOf(5), element.getValue("REQID"));
	}

	@Test
	public void rejectsValuesTheTableCannotHold() {
		RetrievalElement element = element("Observation", "0101");
		element.setValue("REQID", 7);
		// REQID holds an Integer, which getNotNullValue cannot return as a string. Hashtable
		// refuses null values, so setting one throws.
		assertThrows(ClassCastException.class, () -> element.getNotNullValue("REQID"));
		assertThrows(NullPointerException.class, () -> element.setValue("Observation", null));
	}
}
