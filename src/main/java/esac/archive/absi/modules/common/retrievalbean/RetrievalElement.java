package esac.archive.absi.modules.common.retrievalbean;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 *  This class handles the attributes associated with the retrieval element.
 **/
public class RetrievalElement implements Serializable {
    
    static Logger logger = Logger.getLogger(RetrievalElement.class);
    
	static final long serialVersionUID = -8862088763302009313L;
	/**
	 * Retrieval type
	 */
	public final static String RETRIEVALTYPE = "RetrievalType";

	/**
	 * Product type to retrieve
	 */
	public final static String PRODUCTTYPE = "ProductType";

	/**
	 * Product retrieval type value, used as RetrievalType for retrieving data products.
	 */
	public final static String PRODUCT_RETRIEVALTYPE = "PRODUCT";
	
	/**
	 * Postcard retrieval type value, used as RetrievalType.
	 */
	public final static String POSTCARD_RETRIEVALTYPE = "POSTCARD";	
	
	/**
	 * Default retrieval type
	 */
	public final static String DEFAULT_RETRIEVALTYPE = PRODUCT_RETRIEVALTYPE;
	
	/**
	 *  Elements properties set where keys are defined by constants in this class
	 */
	protected Hashtable hashtable;
	
	/**
	 *  Constructor function. 
	 * @param hashtable 
	 */
	public RetrievalElement(Hashtable hashtable) {
	        this.hashtable = hashtable;
	    	
	        // The passed table is modified in place, so the caller's own Hashtable gains the
	        // default retrieval type too. A null hashtable fails here with NullPointerException.
	        if (hashtable.get(RETRIEVALTYPE)== null){
	        // we suppose by defualt is a product to download
	        	logger.debug("RetrievalElement."+RETRIEVALTYPE+" is null, set to ["+DEFAULT_RETRIEVALTYPE+"]");
	        	hashtable.put(RETRIEVALTYPE, DEFAULT_RETRIEVALTYPE);
	        }
	    }
		
	/**
	 *  Gets the hashtable attribute of the RetrievalElement object
	 * @return The hashtable value 
	 */
	public Hashtable getHashtable(){
		return hashtable;
	}
	
	/**
	 *  Sets the value for the key retrieval type
	 * @param value 
	 */
	public void setRetrievalType(String value) {
		hashtable.put(RETRIEVALTYPE, value);
	}
	
	/**
	 *  Sets the value for the key product type
	 * @param value 
	 */
	public void setProductType(String value) {
		hashtable.put(PRODUCTTYPE, value);
	}
	
	/**
	 *  Gets the value for the key retrieval type
	 * @return The retrievalType value 
	 */
	public Object getRetrievalType(){
		return hashtable.get(RETRIEVALTYPE);
	}

	/**
	 *  Gets the value for the key product type
	 * @return The productType value 
	 */
	public Object getProductType(){
		return hashtable.get(PRODUCTTYPE);
	}

	/**
	 *  Gets the value attribute of the RetrievalElement object
	 * @param key 
	 * @return The value value 
	 */
	public Object getValue(String key){
		return hashtable.get(key);
	}

	
	/**
	 *  Gets the NotNull value of the RetrievalElement object. If the value is null, it
	 * returns a BD Wildcard (*)
	 * @param key
	 * @return
	 */
	public String getNotNullValue(String key) {
		// Throws ClassCastException if the stored value is not a String, for example the Integer
		// stored under REQID.
		String value = (String)getValue(key);
		if (value == null) value = "*";
		return value;
	}

	/**
	 *  Returns a not null String array for the given key. If the value is null, it
	 * returns a BD Wildcard (*)
	 * @param key Description of the Parameter
	 * @return The notNullArray value 
	 */
	public String[] getNotNullArray(String key) {
		// Same rule as for single values: a missing key yields the one-element array {"*"}, while
		// a non-array value throws ClassCastException.
		String[] value = (String[])getValue(key);
		if (value == null) {
		        value = new String[1];
			value[0] = "*";
		}
		return value;
	}

	
	/**
	 *  Sets the value attribute of the RetrievalElement object
	 * @param key 
	 * @param value 
	 */
	public void setValue(String key, Object value){
		// Hashtable rejects null keys and values, so setting null here throws
		// NullPointerException; a key therefore can never hold null, only be absent.
		hashtable.put(key, value);
	}
	
	/**
	 *  Returns a String representation of this object 
	 * @return A String representation of this object 
	 */
	public String toString() {
		StringBuffer stringFinal= new StringBuffer();
		Set set = hashtable.keySet();
		Iterator iterator = set.iterator();
		stringFinal.append("RetrievalElement values: [ ");
		while (iterator.hasNext()){
			String key = (String) iterator.next();
			Object keyValue = hashtable.get(key);
			// Keys must be Strings or the cast fails. Iteration order follows the Hashtable, not
			// insertion order, so output order is not stable across contents.
			stringFinal.append("["+key+", "+keyValue.toString()+ "] ");
		}
		stringFinal.append("]");
		return stringFinal.toString();
	}
}
