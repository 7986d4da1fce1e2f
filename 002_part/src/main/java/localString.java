/*
 * Loads per-language UI text from resources into the static texts and legal arrays, which the int
 * constants index. getLanguage takes a two-letter code from the Force-Locale property, else from
 * the device locale, else "en"; it then sets the help file path and fills both arrays through
 * loadStrings. loadStrings falls back to the English resource when the localized one is missing,
 * and splits the characters it reads into lines that end in CR-LF.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class localString
{

    static String texts[] = new String[33];
    static String legal[] = new String[30];
    static int PAGE = 0;
    static int OF = 1;
    static int DONE = 2;
    static int ERASE = 3;
    static int NO = 4;
    static int YES = 5;
    static int PICK = 6;
    static int MARATHON = 7;
    static int MARATHON_HINT = 8;
    static int ULTRA = 9;
    static int ULTRA_HINT = 10;
    static int FORTY_LINES = 11;
    static int FORTY_LINES_HINT = 12;
    static int PLAY = 13;
    static int GAME = 14;
    static int RECORDS = 15;
    static int HELP = 16;
    static int OPTIONS = 17;
    static int EXIT = 18;
    static int LOADING = 19;
    static int LEVEL = 20;
    static int GHOST = 21;
    static int SOUND = 22;
    static int WEBSITE = 23;
    static int PAUSED = 24;
    static int RESUME = 25;
    static int ENDGAME = 26;
    static int NEW_HIGH_SCORE = 27;
    static int PRESS_KEY = 28;
    static int PAUSE = 29;
    static int ABOUT = 30;
    static int VISIT = 31;
    static int SUPPORT = 32;
    static int LEGAL_1 = 0;
    static int LEGAL_2 = 1;
    static int LEGAL_3 = 2;
    static int LEGAL_4 = 3;
    static int LEGAL_5 = 4;
    static int LEGAL_6 = 5;
    static int LEGAL_7 = 6;
    static int LEGAL_8 = 7;
    static int LEGAL_9 = 8;
    static int LEGAL_10 = 9;
    static int LEGAL_11 = 10;
    static int LEGAL_12 = 11;
    static int LEGAL_13 = 12;
    static int LEGAL_14 = 13;
    static int LEGAL_15 = 14;
    static int LEGAL_16 = 15;
    static int LEGAL_17 = 16;
    static int LEGAL_18 = 17;
    static int LEGAL_19 = 18;
    static int LEGAL_20 = 19;
    static int LEGAL_21 = 20;
    static int LEGAL_22 = 21;
    static int LEGAL_23 = 22;
    static int LEGAL_24 = 23;
    static int LEGAL_25 = 24;
    static int LEGAL_26 = 25;
    static int LEGAL_27 = 26;
    static int LEGAL_28 = 27;
    static int LEGAL_29 = 28;
    static int LEGAL_30 = 29;
    static String helpFile;
    static String gameLang;

    public static String getLanguage()
    {

        String webLink = bluelava.inst.getAppProperty("BLW-VisitWebsiteURL");
        String lang = null;
        String locale = System.getProperty("microedition.locale");

        // An override needs at least two characters to replace the device locale. For "fr-FR",
        // lang is "fr", so "/fr_txt.txt" and "/fr_help.txt" are used.
        String localeOverride = bluelava.inst.getAppProperty("Force-Locale");
        if( localeOverride != null && localeOverride.length() > 1 )
        {
            locale = localeOverride;
        }
        if( locale == null || locale.length() < 2 )
        {
            locale = "en";
        }

        lang = locale.substring( 0, 2 );
        helpFile = "/" + lang + "_help.txt";
        loadStrings( lang, "txt.txt", texts );
        loadStrings( lang, "legal.txt", legal );
        gameLang = lang;
        return lang;
    }

    public static void loadStrings( String locale, String fileName, String[] array )
    {
        int i, curr = 0, end = 0, len = 0, n;
        // At most 507 chars are read per file, so every line plus its two-char ending must fit.
        // For texts, 33 lines spend 66 chars on line breaks, leaving 441 for text. Lines the file
        // lacks are left empty.
        char buff[] = new char[507];
        InputStream fs;
        InputStreamReader f;
        try
        {

            fs = bluelava.inst.getClass().getResourceAsStream("/" + locale + "_" + fileName );
            if( fs == null )
            {
                // helpFile is switched to the English help along with the text.
                fs = bluelava.inst.getClass().getResourceAsStream("/en_" + fileName );
                localString.helpFile = "en_help.txt";
            }

            f = new InputStreamReader( fs );
            // read may return fewer characters than asked for, so it loops until the buffer is
            // full or the stream ends.
            while( len < buff.length && ( n = f.read( buff, len, buff.length - len ) ) > 0 )
            {
                len += n;
            }
            f.close();

            for( i = 0; i < array.length; i++ )
            {
                // Each line runs to the next '\r', and the two characters after that are skipped
                // as the line ending. For "NO\r\nYES\r\n" (len 9), entry 0 is "NO", end becomes 4,
                // and entry 1 is "YES". A last line without '\r' runs to len.
                while( end < len && buff[end] != '\r' )
                {
                    end++;
                }
                array[i] = new String( buff, curr, end - curr );
                end++; // get past newline
                end++;
                // The clamp keeps curr within len when the text ends without a full line ending.
                if( end > len )
                {
                    end = len;
                }
                curr = end;
            }
        }
        catch( IOException io )
        {
            // On a read error every entry becomes "NO" plus its index, for example "NO3".
            for( i = 0; i < array.length; i++ )
            {
                array[i] = "NO" + i;
            }
        }
    }
}
