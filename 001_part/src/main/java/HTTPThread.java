/*
 * Runs a background polling thread that gathers queued outbound data blocks into one binary
 * packet, POSTs it over HTTP, and parses the binary reply into inbound data blocks for the caller
 * to collect. Callers queue blocks with addOutboundDataBlock and then call sendOutboundDataBlocks.
 * Every SLEEP_TIME, run() builds the packet once the previous packet has gone out, then calls
 * doHTTPTransaction. The reply carries a redirect URL and a session ID, followed by typed blocks
 * that are decoded through Connect.getData and are taken out with receiveDataBlocks(Vector). The
 * flags isActive, isTransmitting and error, together with lastSendTime, decide whether sending
 * happens, and both block arrays are locked on themselves wherever they are shared between
 * threads.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class HTTPThread extends Thread {
	
	// Errors
	public static final byte		ERROR_NO						=0;
	public static final byte		ERROR_OVER_MAX_SEND_TIME		=1; // Failed to Send Data to the Server since a specific amount of time
	public static final byte		ERROR_HTTP_TRANSMISSION			=2; // HTTP Protocol Error
	public static final byte		ERROR_INVALID_PACKET			=3; // Packet Sent to the Server is Malformed
	public static final byte		ERROR_INVALID_DATA				=4; // Data in the Inbound Packet is Invalid
	public static final byte		ERROR_INVALID_SESSION_ID		=5; // Session ID is not Valid
	public static final byte		ERROR_DATA_OVERFLOW				=6; // Inbound Data Blocks Overflow
	
	// Counts failed transactions
	public static int connectCount = 0;

	// Protocol Properties //////////////////////////////////////////////
	private final byte  			PROTOCOL_VERSION				=0x01;
	/**
	 * Written as four bytes after the protocol version byte in every outbound packet.
	 */
	private final int   			GAME_VERSION;
	private final int    			SLEEP_TIME						=500;
	private final int    			KEEP_ALIVE_TIME					=5000;
	/**
	 * If no reply has been accepted within this window since lastSendTime, run() stops sending and
	 * getErrorCode reports ERROR_OVER_MAX_SEND_TIME.
	 */
	private final int    			MAX_SEND_TIME					=2 * 60 * 1000; // 2 Minutes (in ms)
	/**
	 * Sizes both packet buffers; a reply whose length is larger than this is rejected as
	 * ERROR_INVALID_DATA.
	 */
	private final int    			MAX_PACKET_SIZE					=2 * 1024;
	/**
	 * Capacity of each block array; adding an eleventh outbound block, or decoding an eleventh
	 * inbound block, sets ERROR_DATA_OVERFLOW.
	 */
	private final int    			MAX_DATA_BLOCK_NUMBER			=10;
	 
	// Flow Control Properties
	private byte					error;
	/**
	 * Reset by activate, by startConnection and by each accepted reply.
	 */
	private long					lastSendTime;
	private boolean					isRunning;
	private boolean					isActive;
	/**
	 * True only while doHTTPTransaction runs, and cleared in its finally block.
	 */
	private boolean					isTransmitting;
	/**
	 * Only ever set to false in this class, so run() always reaches the packet-building branch.
	 */
	private boolean					isTimedMode;
	/**
	 * Set by the nested redirect transaction inside receiveDataBlocks and turned into
	 * doHTTPTransaction's return value.
	 */
	private boolean					failed							= false;
	private boolean					initialized;
	
	// Session Handling
	public static String			sessionID						= "";
	
	// Persistent Packet Data
	private byte[]					inboundPacket;
	/**
	 * Static, so constructing a new HTTPThread replaces the shared buffer and kill nulls it.
	 */
	public static byte[]			outboundPacket;
	private int						inboundPacketSize;
	/**
	 * Non-zero means a built packet is still waiting to be sent, and buildPacket only runs while
	 * it is zero.
	 */
	private int 					outboundPacketSize;
	
	// Data Blocks Organizer
	private boolean					readyToSend;
	
	// Persistent Data Blocks Data
	private DataBlock				inboundDataBlocks[]				= new DataBlock[MAX_DATA_BLOCK_NUMBER];
	private DataBlock				outboundDataBlocks[]			= new DataBlock[MAX_DATA_BLOCK_NUMBER];
	/**
	 * Number of filled leading slots in inboundDataBlocks.
	 */
	private byte					inboundDBNumber;
	private byte					outboundDBNumber;
	
	/**
	 * Keeps the reply size, because receiveDataBlocks zeroes inboundPacketSize before the block
	 * loop bounds its reads against this value.
	 */
	private int inboundPacketLength;
	
	/**
	 * Read once when the class loads; the session ID is appended to it to form the request URL.
	 */
	private static final String	URL				= GMain.pogo.getAppProperty( "POGO-URL" );
	/**
	 * Static and overwritten by every parsed reply; while non-empty it replaces URL as the request
	 * address.
	 */
	private static String reDirect = "";
	
	/**
	 * Every field is set before start() at the end, so run() begins with a complete state; a
	 * missing or non-numeric Game-Code property makes parseInt throw before the thread starts.
	 */
	public HTTPThread() {		
		GAME_VERSION = Integer.parseInt(GMain.pogo.getAppProperty("Game-Code"));
		
    	inboundPacket = new byte[MAX_PACKET_SIZE];
    	outboundPacket = new byte[MAX_PACKET_SIZE];
    	
    	initialize();
    	isRunning			= true;
    	isActive			= true;
    	isTimedMode 		= false;
    	isTransmitting		= false;
    	
    	error				= ERROR_NO;
    	lastSendTime		= System.currentTimeMillis();
    	
		readyToSend		= false;
		inboundDBNumber	= 0;
		
    	this.start();
	}
	
	/**
	 * run() leaves its loop at its next check of isRunning, after the current sleep or transaction
	 * finishes.
	 */
	public void kill() {
		isRunning		= false;
		release();
	}
	
	private void release() {
		// Delete All Data Blocks
		
		inboundDataBlocks	= null;
		outboundDataBlocks	= null;
		
		// Delete Packets
		inboundPacket		= null;
		outboundPacket		= null;
	}
	
	/**
	 * Restarts the MAX_SEND_TIME window from now.
	 */
	public void activate() {
		isActive			= true;
		lastSendTime		= System.currentTimeMillis();
	}
	
	public void passivate() {
		isActive			= false;
	}
	
	/**
	 * Acts only while the thread is passive. While a transfer is running the outbound reset is
	 * skipped here, and setting initialized to false makes run() do it on its next pass.
	 */
	public void startConnection() {		
    	if (!isActive) {
        	isActive			= true;
        	isTimedMode 		= false;
        	initialized			= false;
    		error				= ERROR_NO;
    		lastSendTime		= System.currentTimeMillis();

    		for (int i=0;i<inboundDataBlocks.length;i++) inboundDataBlocks[i] = null;

    		inboundDBNumber	= 0;

        	if (!isTransmitting) initialize();
    	}
	}
	
	public void run() {
		boolean transactionSuccessful 	= false;
		long	currentTimeTemp;
		
		while (isRunning) {
			try {
				currentTimeTemp 	= System.currentTimeMillis();
				
				// Can the thread send?
				if ( (isActive) &&
					 (!isTransmitting) &&
					 ((currentTimeTemp - lastSendTime) < MAX_SEND_TIME) && 
					 (error != ERROR_INVALID_SESSION_ID) &&
					 (error != ERROR_DATA_OVERFLOW) ) {
					
					// Each pass starts by checking the flags and error gathered in the condition
					// above; once the error is an invalid session or an overflow, sending stays
					// off until startConnection clears it.
					if (!initialized) initialize();
					
					if (!isTimedMode) {
						// A packet is built only when one was requested and the previous one has
						// been sent, so a pending packet is never overwritten; clearing
						// readyToSend makes one request produce one packet.
						if (readyToSend) {
							if (outboundPacketSize == 0) {
								buildPacket();
								readyToSend = false;
							}
						}
					}
					
					// Is there a packet to send?
					if ( (isActive) &&
						 (outboundPacketSize != 0)
					 	 ) {
							
						transactionSuccessful = doHTTPTransaction();
							
						// On failure the packet stays in outboundPacket and is resent on a later
						// pass, and failures other than an invalid session are counted in
						// connectCount.
						if (transactionSuccessful) {
							outboundPacketSize = 0;
						} else {
							if (error != ERROR_INVALID_SESSION_ID) {
								connectCount++;
							}
						}
					}
				}
				try {
					Thread.sleep( SLEEP_TIME );
				} catch (InterruptedException e) {
				}
			}	
			catch (RuntimeException e) { }	
		}
	}
	
	/**
	 * The count is increased before the check: with ten blocks queued, an eleventh makes the count
	 * 11, sets ERROR_DATA_OVERFLOW and drops that block.
	 */
	public void addOutboundDataBlock(DataBlock dataBlock) {
		if (dataBlock != null) {
			synchronized (outboundDataBlocks) {
				outboundDBNumber++;
				if (outboundDBNumber > MAX_DATA_BLOCK_NUMBER) {
					error = ERROR_DATA_OVERFLOW;
				} else {
					outboundDataBlocks[outboundDBNumber - 1]	= dataBlock;
				}
			}
		}
	}
	
	/**
	 * Only sets a flag, which run() picks up within one SLEEP_TIME.
	 */
	public void sendOutboundDataBlocks() {
		readyToSend = true;
	}
	
	/**
	 * Moves the blocks into the vector in arrival order and empties the buffer.
	 */
	public void receiveDataBlocks(Vector vector) {
		if (inboundDBNumber > 0) {
			synchronized (inboundDataBlocks) {
				for (int i=0; i<inboundDBNumber; i++) {
					vector.addElement(inboundDataBlocks[i]);
					inboundDataBlocks[i] = null;
				}
				inboundDBNumber = 0;
			}
		}
	}
	
	/**
	 * The timeout is checked on each call and takes priority over the stored error, but it is
	 * never stored.
	 */
	public byte getErrorCode() {
		if ((System.currentTimeMillis() - lastSendTime) > MAX_SEND_TIME) {
			return ERROR_OVER_MAX_SEND_TIME;
		}
		return error;
	}
	
	public boolean isTransmitting() {
		return isTransmitting;
	}
	
	public boolean isActive() {
		return isActive;
	}
	
	public boolean isTimedMode() {
		return isTimedMode;
	}
	
	/**
	 * Writes the static sessionID, so every instance shares it.
	 */
	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}
	
	// ================================================================================
	
	// All needed properties of the thread to start initial interaction with the Server
	private void initialize() {
		// Discards any built packet and all queued outbound blocks.
		outboundPacketSize 	= 0;
		
		for (int i=0;i<outboundDataBlocks.length;i++) outboundDataBlocks[i] = null;
		
		outboundDBNumber 	= 0;
		initialized 		= true;
	}
	
	// Returns Success of the HTTP Transaction
	private boolean doHTTPTransaction() {
		HttpConnection httpConn = null;
		OutputStream os = null;
		InputStream is = null;
		
		try {		
			// receiveDataBlocks clears isTransmitting before calling this method again for a
			// redirect, so that this check lets the nested call through.
			if (isTransmitting) {
				return false;
			}
			
			// Indicate that we are Transmitting
			isTransmitting = true;
			
			// Time Slice between 2 HTTP Transactions
			try{Thread.sleep(50);}catch(Exception exp){}
			
			// GC
			System.gc();
		
			// Establish Connection
			if (reDirect.length() > 0) {
				// The session ID is appended directly to the base address.
				httpConn = (HttpConnection)Connector.open(reDirect + sessionID);		
			} else {
				httpConn = (HttpConnection)Connector.open(URL + sessionID);		
			}

			httpConn.setRequestMethod(HttpConnection.POST);

			httpConn.setRequestProperty("Content-Type", "application/octet-stream");
			httpConn.setRequestProperty("Content-Length", "" + outboundPacketSize);

			os = httpConn.openOutputStream();

			os.write(outboundPacket, 0, outboundPacketSize);

			// Forces the request to be sent and the response to be read; the status code is
			// ignored, so the body is parsed whatever the status.
			httpConn.getResponseCode();

			is = httpConn.openInputStream();

			// getLength gives -1 when the length is unknown; in that case the whole body is
			// buffered in memory and its size replaces the -1.
			inboundPacketSize = (int)httpConn.getLength();
	    	if (inboundPacketSize == -1) {
	    		// No Content-Length (e.g. chunked): the reply runs to the end of the stream
	    		ByteArrayOutputStream body = new ByteArrayOutputStream();
	    		for (int b = is.read(); b != -1; b = is.read()) body.write(b);
	    		inboundPacketSize = body.size();
	    		is.close();
	    		is = new ByteArrayInputStream(body.toByteArray());
	    	}

	    	if ( (inboundPacketSize < -1) || (inboundPacketSize > inboundPacket.length) ) {
	    		error = ERROR_INVALID_DATA;
	    		return false;
	    	}

	    	inboundPacketLength = inboundPacketSize;

	    	if (inboundPacketSize != -1) {
	    		// readFully waits for exactly that many bytes; a stream that ends early throws,
	    		// and the exception is caught as a failed transaction.
	    		new DataInputStream(is).readFully(inboundPacket, 0, inboundPacketSize);

	    		// A one-byte reply holding 0x03 means an invalid session, and run() stops sending
	    		// while that error stands.
	    		if ( (inboundPacketSize == 1) && (inboundPacket[0] == 0x03) ) {
	    			// INVALID SESSION ID !!!
	    			error = ERROR_INVALID_SESSION_ID;
	    			return false;
	    		} else {
	    			// Parse errors found by receiveDataBlocks set error but still return true
	    			// here, so the packet is not resent; only a failed redirect makes this return
	    			// false.
	    			error 		= ERROR_NO;
	    			lastSendTime 	= System.currentTimeMillis();
	    			failed		= false;

	    			receiveDataBlocks();

	    			return !failed;
	    		}
	    	} else {
				return false;
	    	}
		
		} catch (Exception e) {
			return false;
		} finally {

			// We are no longer Transmitting
			isTransmitting 	= false;

			// Closes the input stream, then the output stream, then the connection, each in its
			// own try so that one failure does not skip the rest.
			try {if(is != null){is.close();  is=null;}}catch(Exception ex){}
			try {if(os != null){os.close();  os=null;}}catch(Exception ex){}
			try {if(httpConn != null){httpConn.close(); httpConn=null;}}catch(Exception ex){}

			System.gc();
		} // end of finally
	} // end of doHTTPTransaction
	
	/**
	 * Maps a block type to a Connect state; any other value leaves Connect.state unchanged.
	 */
	private void setState(short type){
    	switch (type) {
	    	case 1:
	    		Connect.state = Connect.LOGIN_STATE;
	    		break;
	    	case 2:
	    		Connect.state = Connect.ADDACCOUNT_STATE;
	    		break;
	    	case 22:
	    		Connect.state = Connect.ADJUSTBALANCE_STATE;
	    		break;
	    	case 23:
	    		Connect.state = Connect.SPIN_STATE;
	    		break;
	    	case 25:
	    		Connect.state = Connect.UPDATERATINGSTATS_STATE;
	    		break;
	    	case 41:
	    		Connect.state = Connect.GETTOPN_STATE;
	    		break;
	    	case 42:
	    		Connect.state = Connect.UPDATESTATS_STATE;
	    		break;
	    	case 61:
	    		Connect.state = Connect.GETMESSAGE_STATE;
	    		break;
    	}
	}
	
	/**
	 * Parses the reply as a version byte, then a 2-byte length and a redirect URL, a 2-byte length
	 * and a session ID, a count byte, and then blocks. For example, a 6-byte reply made of the
	 * version, two zero-length fields and a count of zero adds no blocks and sets connectFinished.
	 * Each early return skips connectFinished.
	 */
	private void receiveDataBlocks() {
		int packetLength 	= inboundPacketSize;
		inboundPacketSize 	= 0;	
		int offset 			= 0;
		int dataBlockSize;
		String tempURL;
		String tempSessionID = null;
		byte[] tempData, tempData2;
		
		// Check Version
		if ( (packetLength < 1) || (inboundPacket[offset] != PROTOCOL_VERSION) ) {
			error = ERROR_INVALID_DATA;
			return;
		}
		offset++;
		
		// Extract Redirect URL and Session ID
		if (offset + 2 > packetLength) {
			error = ERROR_INVALID_DATA;
			return;
		}
		dataBlockSize	= Util.bytesToShort(inboundPacket, offset);
		offset += 2;
		
		// Rejects a length that is negative or that runs past the end of the reply.
		if ( (dataBlockSize < 0) || (dataBlockSize > packetLength - offset) ) {
			error = ERROR_INVALID_DATA;
			return;
		}
		
		tempData = new byte[dataBlockSize];
		
		Util.bytesCopy(inboundPacket, tempData, offset, 0, dataBlockSize);
		offset += dataBlockSize;
		
		if (offset + 2 > packetLength) {
			error = ERROR_INVALID_DATA;
			return;
		}
		dataBlockSize	= Util.bytesToShort(inboundPacket, offset);
		offset += 2;
		
		if ( (dataBlockSize < 0) || (dataBlockSize > packetLength - offset) ) {
			error = ERROR_INVALID_DATA;
			return;
		}
		
		tempData2 = new byte[dataBlockSize];
		
		Util.bytesCopy(inboundPacket, tempData2, offset, 0, dataBlockSize);
		offset += dataBlockSize;
		
		try {
			
			// The String constructor decodes with the platform default charset.
			tempURL = new String(tempData);
			tempSessionID = new String(tempData2);
			
			reDirect = tempURL;
			
			// Resend the packet to the redirect address; its failure is this transaction's
			if (reDirect.length() > 0) {
		    	// Resends the same packet to the new address; the outer finally clears
		    	// isTransmitting again. The session ID and blocks in this reply are not used, and
		    	// reDirect stays set for later requests.
		    	isTransmitting = false;
				failed = !doHTTPTransaction();
				return;
			}
			
		} catch (Exception e) {
		}
		
		// A session ID is adopted only when none is held yet.
		if (sessionID.equals("")) {
			sessionID = tempSessionID;
		}
		
		// Check Number of Data Blocks in there
		if (offset >= packetLength) {
			error = ERROR_INVALID_DATA;
			return;
		}
		byte dbNumber = inboundPacket[offset];
		offset++;
		
		// Extract Data Blocks
		while (dbNumber > 0) {
			
			// Connect.getData sets dbDecrease, and the block count drops by that amount, so one
			// parsed block can use up zero or several of the announced blocks.
			Connect.dbDecrease = 0;
			
			DataBlock dataBlock = DataBlock.createDataBlock();
			
			if (offset + 2 > inboundPacketLength) {
				error = ERROR_INVALID_DATA;
				break;
			}
			
			// These two bytes are used as the block type, for setState and as the argument to
			// init.
			dataBlockSize	= Util.bytesToShort(inboundPacket, offset);
			
			setState((short)dataBlockSize);
			
			offset += 2;
			
			dataBlock.init(dataBlockSize);
			
			// All remaining reply bytes are copied into the block, and getData returns how many of
			// them it used, or -1 to stop.
			if ( (inboundPacketLength - offset) > dataBlock.data.length ) {
				error = ERROR_INVALID_DATA;
				break;
			}
			
			Util.bytesCopy(inboundPacket, dataBlock.data, offset, 0, (inboundPacketLength - offset));
		
			dataBlock.dataLength = (inboundPacketLength - offset);
			
			int size = Connect.getData(dataBlock);
			
			if (size == -1) {
				break;
			}
			
			offset += size;
			
			synchronized (inboundDataBlocks) {
				inboundDBNumber++;
				// On overflow the count is held at the maximum and the block is dropped.
				if (inboundDBNumber > MAX_DATA_BLOCK_NUMBER) {
					error = ERROR_DATA_OVERFLOW;
					inboundDBNumber = MAX_DATA_BLOCK_NUMBER;
				} else {
					inboundDataBlocks[inboundDBNumber - 1]	= dataBlock;
				}
			}			
			
			dbNumber -= Connect.dbDecrease;
		}
		
		Connect.connectFinished = true;
	} 
	
	/**
	 * Writes a version byte, the 4-byte game version and a count byte, then for each block a
	 * 2-byte type followed by dataLength bytes, with no per-block length. For example, blocks of 3
	 * and 5 bytes give 1+4+1+(2+3)+(2+5)=18 bytes. The blocks are taken as a snapshot under the
	 * lock, so callers can queue new blocks while the packet is written.
	 */
	private void buildPacket() {
		DataBlock[] dataBlocks;
		int offset;
		
		synchronized (outboundDataBlocks) {
		
			// We Snapshot Current Data Blocks
			dataBlocks = new DataBlock[outboundDBNumber];
			for (int i=0; i<outboundDBNumber; i++) {
				dataBlocks[i] = outboundDataBlocks[i];
				outboundDataBlocks[i] = null;
			}
			outboundDBNumber = 0;
		}
		
		offset = 0;
		
		// Write Version
		outboundPacket[offset] = PROTOCOL_VERSION;
		offset++;
		
		//Write Game Version
		Util.intToBytes(GAME_VERSION, outboundPacket, offset);
		offset += 4;
		
		// Write Number of Data Blocks
		outboundPacket[offset] = (byte)dataBlocks.length;
		offset++;
		
		// Write Data Blocks
		for (int i=0; i<dataBlocks.length; i++) {
			DataBlock block = dataBlocks[i];
						
			// Write Type
			Util.shortToBytes(block.type, outboundPacket, offset);
			offset = offset + 2;
			
			// Write Data
			Util.bytesCopy(block.data, outboundPacket, 0, offset, block.dataLength);
						
			// Advance Offset
			offset = offset + block.dataLength;					
			block.processed = true;
		}
		
		outboundPacketSize = offset;
	}

}
