package esac.archive.absi.modules.common.retrievalbean;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;

/**
 *  Wrapper class to RetrievalElement. This class has information regarding
 * the retrieval action, retrieval elements, user name (to authorize the
 * operation), etc.
 **/
public class RetrievalBean implements Serializable {
	
	/**
	 * Keep this value unchanged while the serialized form stays compatible, or stored or
	 * transmitted beans fail to deserialize.
	 */
	static final long serialVersionUID = -5208993014677452140L;
	
	/** 
	 * Default compression type
	 */
	public final static String COMPRESSION_TYPE_TAR = "TAR";
	
	/**
	 *  Request ID number. The value is different from zero if the request has
	 * been persisted and so get a "request id number"
	 */
	protected int reqID = 0;
	
	/**
	 *  User name requesting the retrieval operation
	 */
	protected String userName;
	
	/**
	 *  Email address associated with the retrieval operation
	 */
	protected String email;
	
	/**
	 * Retrieval method
	 */
	protected String dataMedium = "DIRECT";

	/**
	 * Compression method as string ("TAR")
	 */
	protected String compression = COMPRESSION_TYPE_TAR;

	/**
	 *  If true, only the size operation is performed.
	 */
	protected boolean calculateSizeFlag = false;
	
	/**
	 * Batch number when splitting up a large request
	 */
	private Integer batchNumber;
	
	/**
	 * Total number of batches in request
	 */
	private Integer totalBatches;

	/**
	 *  Retrieval elements
	 */
	protected HashSet retrievalElementSet;    

	/**
	 *  Constructor function.
	 * @param userName 
	 * @param compressionType 
	 * @param retrievalElementSet 
	 */
	public RetrievalBean(String userName, String compressionType, HashSet retrievalElementSet){
		this.userName = userName;
		// A null compressionType replaces the TAR default rather than falling back to it.
		this.compression = compressionType;
		// The set is stored by reference, not copied; later changes made by the caller show up in
		// this bean until setReqID swaps in a new set.
		this.retrievalElementSet = retrievalElementSet; 
	}
	
	/**
	 *  Constructor function. Also sets the request id on every retrieval element.
	 * @param reqID 
	 * @param userName 
	 * @param compressionType 
	 * @param retrievalElementSet 
	 */
	public RetrievalBean(int reqID, String userName,  String compressionType, HashSet retrievalElementSet){
		// The full constructor runs first so that setReqID iterates the element set just stored; a
		// null element set fails here with a NullPointerException.
		this(userName, compressionType, retrievalElementSet);
		this.setReqID(reqID);
	}


	/**
	 *  Gets the reqID attribute of the RetrievalBean object
	 * @return The reqID value 
	 */
	public int getReqID(){
		return reqID;
	}

	/**
	 *  Gets the userName attribute of the RetrievalBean object
	 * @return The userName value 
	 */
	public String getUserName(){
		return userName;
	}

	/**
	 *  Gets the dataMedium attribute of the RetrievalBean object
	 * @return The dataMedium value 
	 */
	public String getDataMedium(){
		return dataMedium;
	}

	/**
	 *  Gets the compression attribute of the RetrievalBean object
	 * @return The compression value 
	 */
	public String getCompression(){
		return compression;
	}
    
	/**
	 *  Gets the retrievalElementSet attribute of the RetrievalBean object
	 * @return The retrievalElementSet value 
	 */
	public HashSet getRetrievalElementSet(){
		return retrievalElementSet;
	}
    
	/**
	 *  Gets the getSize attribute of the RetrievalBean object
	 * @return The getSize value 
	 */
	public boolean getCalculateSize(){
		return calculateSizeFlag;
	}

	/**
	 *  Gets the email attribute of the RetrievalBean object
	 * @return The email value 
	 */
	public String getEmail(){
		return email;
	}


	/**
	 *  Sets the reqId attribute of the RetrievalBean object. The request id is
	 * also stored in every retrieval element, and the element set is replaced
	 * by a new set holding the updated elements.
	 * @param reqId 
	 */
	public void setReqID( int reqId){
		HashSet cloned_retrievalElementSet = new HashSet();
		// The loop mutates the same element objects that the old set held; only the set container
		// is new, so any caller still holding the old set sees the updated REQID values too.
		// Rebuilding the set re-hashes each element after its hashtable changed.
		Iterator iterator = this.retrievalElementSet.iterator();
		while (iterator.hasNext()){
			RetrievalElement retrievalElement = (RetrievalElement) iterator.next();
			// Every element in the set must be a RetrievalElement, or the cast fails with
			// ClassCastException.
			retrievalElement.setValue("REQID", new Integer(reqId));
			cloned_retrievalElementSet.add(retrievalElement);
		}
		this.retrievalElementSet = cloned_retrievalElementSet;
		// The bean field is set only after all elements were updated, so an exception inside the
		// loop leaves reqID at its previous value.
		this.reqID = reqId;
	}

	/**
	 *  Sets the email attribute of the RetrievalBean object
	 * @param email 
	 */
	public void setEmail( String email){
		this.email = email;
	}


	/**
	 *  Sets the dataMedium attribute of the RetrievalBean object
	 * @param dataMedium 
	 */
	public void setDataMedium( String dataMedium){
		this.dataMedium = dataMedium;
	}

	/**
	 *  Sets the getSize attribute of the RetrievalBean object. When true it
	 * means that only the size operation should be done.
	 * @param getSize 
	 */
	public void setCalculateSize(boolean getSize){
		this.calculateSizeFlag = getSize;
	}


	/**
	 * Batch fields stay null unless set, for requests that are not split.
	 */
	public Integer getBatchNumber() {
		return batchNumber;
	}


	public void setBatchNumber(Integer batchNumber) {
		this.batchNumber = batchNumber;
	}


	public Integer getTotalBatches() {
		return totalBatches;
	}


	public void setTotalBatches(Integer totalBatches) {
		this.totalBatches = totalBatches;
	}

}
