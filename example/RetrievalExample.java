/*
 * Builds two retrieval elements from hashtables and wraps them in a tar-compressed request for
 * user "guest" with optional settings filled in. It then prints each element and a one-line
 * summary of the request.
 */
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.log4j.BasicConfigurator;

import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;

/**
 *  Builds a retrieval request of two elements and prints it.
 **/
public class RetrievalExample {

	public static void main(String[] args) {
		// Shows the element's debug line about a defaulted retrieval type.
		BasicConfigurator.configure();

		// This table has no retrieval type, so the element constructor adds PRODUCT to it and logs
		// the debug line.
		Hashtable product = new Hashtable();
		product.put("Observation", "0112231001");
		Hashtable postcard = new Hashtable();
		postcard.put(RetrievalElement.RETRIEVALTYPE, RetrievalElement.POSTCARD_RETRIEVALTYPE);
		postcard.put(RetrievalElement.PRODUCTTYPE, "IMAGE");

		HashSet elements = new HashSet();
		elements.add(new RetrievalElement(product));
		elements.add(new RetrievalElement(postcard));

		RetrievalBean bean = new RetrievalBean("guest", RetrievalBean.COMPRESSION_TYPE_TAR, elements);
		bean.setEmail("guest@example.org");
		bean.setDataMedium("FTP");
		bean.setCalculateSize(true);
		bean.setBatchNumber(1);
		bean.setTotalBatches(2);
		// Writes REQID 42 into every element and gives the bean an equal copy of its element set.
		bean.setReqID(42);

		Iterator iterator = bean.getRetrievalElementSet().iterator();
		while (iterator.hasNext()) {
			RetrievalElement element = (RetrievalElement) iterator.next();
			System.out.println(element);
			// Neither element has an Instrument entry, so both lines print the wildcard "*".
			System.out.println("Instrument: " + element.getNotNullValue("Instrument"));
		}
		System.out.println("Request " + bean.getReqID() + " by " + bean.getUserName() + " <" + bean.getEmail() + ">"
				+ ", compression " + bean.getCompression() + ", data medium " + bean.getDataMedium()
				+ ", size only " + bean.getCalculateSize() + ", batch " + bean.getBatchNumber() + " of " + bean.getTotalBatches());
	}
}
