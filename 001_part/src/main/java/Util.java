/*
 * Reads the current month, day, year, hour and minute from the system clock as small integers. It
 * also packs shorts, ints and longs into byte arrays and reads them back in big-endian order, with
 * the most significant byte at the given offset. Each write method and its matching read method
 * use the same layout, so bytesToInt undoes intToBytes at the same offset.
 */
import java.util.Calendar;

import javax.microedition.lcdui.DateField;

public class Util
{

    public Util()
    {
    }

    public static byte month()
    {
        (new DateField("df", 3)).getDate();
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so adding one gives 1 for January through 12 for
        // December.
        return (byte)(today.get(Calendar.MONTH) + 1);
    }

    public static byte date()
    {
        (new DateField("df", 3)).getDate();
        Calendar today = Calendar.getInstance();
        return (byte)today.get(Calendar.DAY_OF_MONTH);
    }

    public static short year()
    {
        (new DateField("df", 3)).getDate();
        Calendar today = Calendar.getInstance();
        return (short)today.get(Calendar.YEAR);
    }

    public static byte hour() {
        (new DateField("df", 3)).getDate();
        Calendar today = Calendar.getInstance();
        // HOUR_OF_DAY is the 24-hour field, 0 to 23, so 3 pm returns 15.
        return (byte)today.get(Calendar.HOUR_OF_DAY);
    }

    public static byte min() {
        (new DateField("df", 3)).getDate();
        Calendar today = Calendar.getInstance();
        return (byte)today.get(Calendar.MINUTE);
    }

    public static void shortToBytes(short a, byte r[], int offset)
    {
        // For 0x1234 this stores 0x34 at offset+1 and 0x12 at offset; the caller must leave two
        // bytes of room.
        r[offset + 1] = (byte)(a & 0xff);
        r[offset + 0] = (byte)((a & 0xff00) >> 8);
    }

    public static void intToBytes(int a, byte r[], int offset)
    {
        r[offset + 3] = (byte)(a & 0xff);
        r[offset + 2] = (byte)((a & 0xff00) >> 8);
        r[offset + 1] = (byte)((a & 0xff0000) >> 16);
        r[offset + 0] = (byte)((a & 0xff000000) >> 24);
    }

    public static void longToBytes(long a, byte r[], int offset)
    {
        r[offset + 7] = (byte)(a & 255L);
        r[offset + 6] = (byte)((a & 65280L) >> 8);
        r[offset + 5] = (byte)((a & 16711680L) >> 16);
        r[offset + 4] = (byte)((a & 0xff000000L) >> 24);
        r[offset + 3] = (byte)((a & 0xff00000000L) >> 32);
        r[offset + 2] = (byte)((a & 0xff0000000000L) >> 40);
        r[offset + 1] = (byte)((a & 0xff000000000000L) >> 48);
        r[offset + 0] = (byte)((a & 0xff00000000000000L) >> 56);
    }

    public static short bytesToShort(byte r[], int offset)
    {
        // Masking with 0xff stops sign extension: without it a byte of 0xFF would read as -1 and
        // set every high bit. Bytes 0x12, 0x34 give 0x1234.
        return (short)(((r[offset + 0] & 0xff) << 8) | ((r[offset + 1] & 0xff)));
        
    }

    public static int bytesToInt(byte r[], int offset)
    {
        return((r[offset + 0] & 0xff) << 24) | ((r[offset + 1] & 0xff) << 16) | ((r[offset + 2] & 0xff) << 8) | ((r[offset + 3] & 0xff));
    }

    public static long bytesToLong(byte r[], int offset)
    {
        return 
    ((r[offset + 0] & 255L) << 56) | 
    ((r[offset + 1] & 255L) << 48) | 
    ((r[offset + 2] & 255L) << 40) | 
    ((r[offset + 3] & 255L) << 32) | 
    ((r[offset + 4] & 255L) << 24) | 
    ((r[offset + 5] & 255L) << 16) | 
    ((r[offset + 6] & 255L) << 8) | 
    (r[offset + 7] & 255L);
    }

    public static void bytesCopy(byte from[], byte to[], int offsetFrom, int offsetTo, int count)
    {
        // A count of zero or less copies nothing; an index outside either array throws
        // ArrayIndexOutOfBoundsException partway through, leaving the earlier bytes already
        // copied.
        for(int c = 0; c < count; c++)
            to[offsetTo + c] = from[offsetFrom + c];

    }
}
