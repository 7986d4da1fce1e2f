/**
 * Holds one typed message in a fixed 512-byte buffer, written with the add methods and read back
 * with the get methods. Writes advance dataLength and reads advance index, which are separate
 * cursors, so a block is filled from its start and parsed from its start. Numbers go through
 * Util's byte conversions, and strings carry a 2-byte length prefix.
 */
public class DataBlock
{

    /**
     * Every block gets its own 512-byte buffer; addByte and addBytes throw past its end, while
     * addString swallows that failure.
     */
    private DataBlock()
    {
        strL = 0;
        data = new byte[MAX_DATA_BLOCK_SIZE];
        dataLength = 0;
        index = 0;
        processed = false;
    }

    public static DataBlock createDataBlock()
    {
        return new DataBlock();
    }

    public void init(int type)
    {
        this.type = (short)type;
    }

    public void addLong(long value)
    {
        Util.longToBytes(value, data, dataLength);
        dataLength += 8;
    }

    public void addInt(int value)
    {
        Util.intToBytes(value, data, dataLength);
        dataLength += 4;
    }

    public void addShort(short value)
    {
        Util.shortToBytes(value, data, dataLength);
        dataLength += 2;
    }

    public void addByte(byte value)
    {
        data[dataLength] = value;
        dataLength++;
    }

    public void addString(String str)
    {
        try
        {
            // Writes a 2-byte length, then the bytes in the platform default charset, so "abc"
            // takes 5 bytes. A null string, or one that does not fit in the space left, writes
            // nothing because the exception is swallowed before dataLength moves.
            byte strBytes[] = str.getBytes();
            Util.shortToBytes((short)strBytes.length, data, dataLength);
            Util.bytesCopy(strBytes, data, 0, dataLength + 2, strBytes.length);
            dataLength += 2 + strBytes.length;
        }
        catch(Exception _ex)
        {
        }
    }

    public void addBytes(byte srcData[])
    {
        System.arraycopy(srcData, 0, data, dataLength, srcData.length);
        dataLength += srcData.length;
    }

    public long getLong()
    {
        long i = Util.bytesToLong(data, index);
        index += 8;
        return i;
    }

    public int getInt()
    {
        int ints = Util.bytesToInt(data, index);
        index += 4;
        return ints;
    }

    public short getShort()
    {
        short shorts = Util.bytesToShort(data, index);
        index += 2;
        return shorts;
    }

    public byte getByte()
    {
        byte b = data[index];
        index++;
        return b;
    }

    /**
     * Byte count of the most recent getString, prefix included; callers read it right after each
     * getString.
     */
    public int strLength()
    {
        return strL;
    }

    /**
     * Reads a 2-byte length and then that many bytes in the platform charset, and records the
     * length plus 2 for strLength; for example, a 3-byte name reports 5.
     */
    public String getString()
    {
        short size = getShort();
        String str = null;
        try
        {
            byte s[] = new byte[size];
            Util.bytesCopy(data, s, index, 0, size);
            str = new String(s);
            index += size;
            strL = size + 2;
        }
        catch(Exception _ex)
        {
        }
        return str;
    }

    /**
     * Copies size bytes from the read cursor and advances it by the same amount; a negative size
     * throws.
     */
    public byte[] getBytes(short size)
    {
        byte srcData[] = new byte[size];
        System.arraycopy(data, index, srcData, 0, size);
        index += size;
        return srcData;
    }

    public short type;
    public int dataLength;
    public int index;
    public byte data[];
    /**
     * Set by Connect.getData once a reply has been fully handled.
     */
    public boolean processed;
    private final short MAX_DATA_BLOCK_SIZE = 512;
    private static byte poolSize = 0;
    private int strL;

}
