/*
 * Keeps the single client-side link to the server. Request methods build typed DataBlocks and
 * queue them on a shared HTTPThread, and some of them also send at once. getData parses each reply
 * block according to the static state field. Every reply starts with a short status code that
 * getData maps to an errorTip message; only codes 0, 20 and 160 go on to have a body read, which
 * fills static arrays and GMain's stored values. connectRun is polled to turn thread-level
 * failures into an errorTip and a stopped connection. startConnection must run before any request
 * is queued, and state must name the request whose reply is being read.
 */
import java.util.Vector;

public class Connect
{
/**
 * Set only by status code 510 in getData; nothing in this class clears it.
 */
public static boolean parentalEmailInvalid = false;
public static String scp;
  /**
   * Raised by status code 20 in getData and cleared by sendDataBlocks before each send.
   */
  public static boolean sessionError = false;
  private static Connect instance = null;
  /**
   * Chooses how getData reads a reply body; it must equal the *_STATE constant of the request in
   * flight, otherwise no body is read.
   */
  public static int state = 0;
  public static final int LOGIN_STATE = 1;
  public static final int ADJUSTBALANCE_STATE = 2;
  public static final int ADDACCOUNT_STATE = 3;
  public static final int GETMESSAGE_STATE = 4;
  public static final int GETTOPN_STATE = 5;
  public static final int UPDATESTATS_STATE = 6;
  public static final int SPIN_STATE = 7;
  public static final int UPDATERATINGSTATS_STATE = 8;



  public static String updatePlayerRatingStatsMessage = "";
  public static String message = "";

  public static String[] DailyRank;
  public static String[] WeeklyRank;

  public static String[] spinResponse;
  /**
   * Text of the last server or connection error; it is cleared on status 0 and when
   * startConnection creates the thread.
   */
  public static String errorTip = "";
  private final int DEFAULT_INTERVAL = 100;
  private Thread thread;
  private final int RECEIVE_INTERVAL = 500;
  public static HTTPThread httpThread;
  private static Vector receivedDataBlocks;
  private static Pogo midlet = null;
  /**
   * Set by connectRun when an active, still transmitting thread reports error code 1; while it is
   * set, that check is skipped.
   */
  private static boolean isHttpThreadBlock;
  /**
   * Set whenever connectRun stops the thread; it is reset only when startConnection creates a new
   * HTTPThread.
   */
  private static boolean isHttpThreadDisconnection;
  private final int DomainVersion = 1;

  public static boolean connectFinished = false; // true when the connection ended normally or an exception occurred

  /**
   * It is 0 after a status-0 reply and after the weekly ranking is read, and 160 when the account
   * name was taken.
   */
  public static int connectState = 0;
  /**
   * Counts status-0 ranking replies: 1 means the daily list and 2 the weekly list, after which it
   * returns to 0.
   */
  private static byte getTop = 0;

  /**
   * Set to 1 after every reply that getData gets past the status check.
   */
  public static byte dbDecrease = 0;

  /**
   * Pages of rating-stat lines, indexed [page][line]; shorter pages leave trailing null entries.
   */
  public static String[][] updateRatingStatsMessage;
  /**
   * After a parse it holds the index of the last page, which is one less than the page count.
   */
  public static int messagePage = 0;

  private Connect()
  {
  }

  /**
   * Lazily creates the one instance; there is no synchronization.
   */
  public static Connect getInstance()
  {
    if (instance == null)
      instance = new Connect();
    return instance;
  }

  /**
   * Polled routine that turns the HTTPThread's status into an errorTip and a stopped connection;
   * any exception raised here is swallowed.
   */
  public static void connectRun()
  {
    try
    {
      // Only while neither flag is set does an active thread that is still transmitting with error
      // code 1 latch isHttpThreadBlock.
      if (!isHttpThreadBlock && !isHttpThreadDisconnection)
      {
        if (httpThread != null)
        {
          if (httpThread.isActive())
          {
            if (httpThread.isTransmitting())
            {
              if (httpThread.getErrorCode() == 1)
              {
                isHttpThreadBlock = true;
              }
            }
          }
        }
      }
      if (httpThread != null)
      {
        if (httpThread.isActive())
        {
          // The remaining checks run only once the active thread has stopped transmitting.
          if (!httpThread.isTransmitting())
          {
            byte errorCode = httpThread.getErrorCode();
            // Three or more connection attempts end the exchange and reset the counter; the
            // error-code checks below still run afterwards, so both can apply in one poll.
            if (httpThread.connectCount >= 3)
            {
              errorTip = "Could not connect to server. Please try again later.";
              isHttpThreadDisconnection = true;
              Connect.getInstance().stopConnection();
              connectFinished = true;
              httpThread.connectCount = 0;
            }
            // Codes 1 through 6 all stop the thread and mark the exchange finished with the same
            // generic tip; any other code leaves things as they are.
            if (errorCode == 1 || errorCode == 5 || errorCode == 6)
            {
              errorTip = "System error has occurred. Retry again later. If problem persists, contact customer support";
              isHttpThreadDisconnection = true;
              Connect.getInstance().stopConnection();
              connectFinished = true;
            }
            else if (errorCode == 4 || errorCode == 3)
            {
              errorTip = "System error has occurred. Retry again later. If problem persists, contact customer support";
              isHttpThreadDisconnection = true;
              Connect.getInstance().stopConnection();
              connectFinished = true;
            }
            else if (errorCode == 2)
            {
              errorTip = "System error has occurred. Retry again later. If problem persists, contact customer support";
              isHttpThreadDisconnection = true;
              Connect.getInstance().stopConnection();
              connectFinished = true;
            }
          }
        }
      }
    }
    catch (Exception ex)
    {
    }
  }

  /**
   * Parses one reply block from its current read index and returns the number of bytes consumed.
   * It returns 0 for a null block and -1 for a status other than 0, 20 or 160. Otherwise it
   * returns 2 plus the body bytes read for the current state. An exception during parsing is
   * swallowed and the count so far is returned.
   */
  public static int getData(DataBlock dataBlock)
  {
    int dataLen = 0;
    try
    {
      if (dataBlock == null)
      {
        return dataLen;
      }
      // Every reply starts with a signed 16-bit status; unlisted nonzero codes leave errorTip as
      // it was.
      short errorCode = dataBlock.getShort();
      dataLen += 2;

      if (errorCode == 0)
      {
        // Only a success status clears the error text and connectState.
        connectState = 0;
        errorTip = "";
      }
      else if (errorCode == 20)
      {
        // Code 20 gets past the check below, but no state reads a body for it, so only the 2
        // status bytes are counted.
        sessionError = true;
      }
      else if (errorCode == 21)
      {
        errorTip = "The required parameters for this call are missing or invalid";
      }
      else if (errorCode == 99)
      {
        errorTip = "System error has occurred. Retry again later. If problem persists, contact customer support";
      }
      else if (errorCode == 100)
      {
        errorTip = "There was a problem authenticating the user";
      }
      else if (errorCode == 101)
      {
        errorTip = "The user was not found";
      }
      else if (errorCode == 102)
      {
        errorTip = "The account is currently disabled";
      }
      else if (errorCode == 103)
      {
        errorTip = "The account is currently banned";
      }
      else if (errorCode == 121)
      {
        errorTip = "The user failed to auth due to too many failed passwords";
      }
      else if (errorCode == 122)
      {
        errorTip = "The password the user specified is incorrect";
      }
      else if (errorCode == 140)
      {
        errorTip = "The user has exceeded the recover password quota";
      }
      else if (errorCode == 141)
      {
        errorTip = "The user exceeded the recover account quota";
      }
      else if (errorCode == 142)
      {
        errorTip = "The user's email address is not usable";
      }
      else if (errorCode == 143)
      {
        errorTip = "The user does not have a password to recover";
      }
      else if (errorCode == 160)
      {
        // 160 is the one error whose body is still read, because ADDACCOUNT_STATE takes suggested
        // names from it.
        connectState = 160;
        errorTip = "That account name is already taken";
      }
      else if (errorCode == 161)
      {
        errorTip = "Your email has been blocked from creating accounts";
      }
      else if (errorCode == 162)
      {
        errorTip = "The password was not changed";
      }
      else if (errorCode == 163)
      {
        errorTip = "You have reached the maximum allowed personas";
      }
      else if (errorCode == 164)
      {
        errorTip = "This account is disabled by customer service";
      }
      else if (errorCode == 501)
      {
        errorTip = "Screen name is missing";
      }
      else if (errorCode == 502)
      {
        errorTip = "Screen name contains profanity or disallowed text";
      }
      else if (errorCode == 503)
      {
        errorTip = "Screen name provided is invalid";
      }
      else if (errorCode == 504)
      {
        errorTip = "Password is missing";
      }
      else if (errorCode == 505)
      {
        errorTip = "Password provided is invalid";
      }
      else if (errorCode == 506)
      {
        errorTip = "Email address is missing";
      }
      else if (errorCode == 507)
      {
        errorTip = "Email address is invalid";
      }
      else if (errorCode == 508)
      {
        errorTip = "Birth date provided is invalid";
      }
      else if (errorCode == 509)
      {
        errorTip = "Parental email address is missing";
      }
      else if (errorCode == 510)
      {
        parentalEmailInvalid = true;
        errorTip = "Parental email address is invalid";
      }
      else if (errorCode == 511)
      {
        errorTip = "Country code is missing";
      }
      else if (errorCode == 512)
      {
        errorTip = "Country code provided is invalid";
      }
      else if (errorCode == 861)
      {
        errorTip = "Error occurred parsing get message transaction";
      }
      else if (errorCode == 4005)
      {
        errorTip = "The ranking stat you're attempting to use is not found";
      }
      else if (errorCode == 4006)
      {
        errorTip = "Invalid TopN Range";
      }
      else if (errorCode == 11001)
      {
        errorTip = "Token delta argument may not be zero or negative";
      }
      else if (errorCode == 11002)
      {
        errorTip = "Attempt to deposit too soon after previous deposit.";
      }
      else if (errorCode == 11003)
      {
        errorTip = "token amount exceeds maximum allowed";
      }
      else if (errorCode == 11004)
      {
        errorTip = "bad confirmation code";
      }
      else if (errorCode == 12000)
      {
        errorTip = "No Message was found";
      }

      // Errors other than 20 and 160 return here, before dbDecrease is set and before the
      // connection is stopped.
      if (errorCode != 0 && errorCode != 20 && errorCode != 160)
      {
        return -1;
      }

      switch (state)
      {
        case LOGIN_STATE:
          if (errorCode == 0)
          {
            // The login body is one string that is skipped; only its length is counted.
            dataBlock.getString();
            dataLen += dataBlock.strLength();
          }
          break;
        case ADJUSTBALANCE_STATE:
          if (errorCode == 0)
          {
            // Body layout is an int new balance, an int of tokens taken and a byte limit, 9 bytes
            // in all.
            int balance = dataBlock.getInt();
            GMain.saveID(GMain.tokenInAccountNo, (new StringBuffer()).append("").append(balance).toString());
            GMain.accountBalance = balance;
            dataLen += 4;
            int get = dataBlock.getInt();
            // The second int, the tokens the server took, is subtracted from the stored phone token
            // count below.
            dataLen += 4;

            byte limit = dataBlock.getByte();
            dataLen += 1;

            // Tokens held on the phone are touched only when nonzero. A limit of 0 zeroes them;
            // for example, 50 stored and 20 taken with a nonzero limit leaves 30.
            if (GMain.getIntStore(GMain.tokenInPhoneNo) != 0)
            {
              if (limit == 0)
              {
                GMain.saveID(GMain.tokenInPhoneNo, "0");
              }
              else
              {
                GMain.saveID(GMain.tokenInPhoneNo, (new StringBuffer()).append("").append(GMain.getIntStore(GMain.tokenInPhoneNo) - get).toString());

              }
            }

            // Only for a new account does this reply mark the exchange finished and the block
            // processed, and then clear the flag.
            if (GMain.newAccount)
            {
              connectFinished = true;
              dataBlock.processed = true;

              GMain.newAccount = false;
            }

          }
          break;
        case ADDACCOUNT_STATE:
          if (errorCode == 160 || errorCode == 0)
          {
            if (errorCode == 0)
            {
              dataBlock.getString();
              dataLen += dataBlock.strLength();
            }
            else
            {
              // on 160 the server returns suggested unused names
              errorCode = dataBlock.getByte();
              dataLen += 1;
              // The count byte, reused in errorCode, sizes nameUnused, and one string per slot
              // follows it.
              GMain.nameUnused = new String[errorCode];
              for (int i = 0; i < errorCode; i++)
              {
                GMain.nameUnused[i] = dataBlock.getString();
                dataLen += dataBlock.strLength();
              }
              connectFinished = true;
              dataBlock.processed = true;
            }
          }
          break;
        case GETMESSAGE_STATE:
          if (errorCode == 0)
          {
            // A leading short is skipped before the message text, which is kept in message and
            // saved to the messageNo slot.
            dataBlock.getShort();
            dataLen += 2;
            message = dataBlock.getString();
            dataLen += dataBlock.strLength();
            connectFinished = true;
            dataBlock.processed = true;

            GMain.saveID(GMain.messageNo, message);
          }
          break;
        case GETTOPN_STATE:
          if (errorCode == 0)
          {
            // The first successful ranking reply is taken as daily and the second as weekly, so
            // the two replies must arrive in that order.
            ++getTop;

            if (getTop == 1) //Daily
            {
              dataBlock.getByte();
              dataLen += 1;
              byte num = dataBlock.getByte();
              dataLen += 1;
              // Each entry takes four strings (id, name, value and one more), so entry i sits at
              // i*4 to i*4+3; with num 3 the array holds 12.
              DailyRank = new String[num * 4];

              for (int i = 0; i < num; i++)
              {
                int id = dataBlock.getInt();
                dataLen += 4;
                DailyRank[i * 4] = String.valueOf(id);
                DailyRank[i * 4 + 1] = dataBlock.getString();
                dataLen += dataBlock.strLength();
                int dailyValue = dataBlock.getInt();
                dataLen += 4;
                DailyRank[i * 4 + 2] = String.valueOf(dailyValue);
                DailyRank[i * 4 + 3] = dataBlock.getString();
                dataLen += dataBlock.strLength();

                // Only the first four entries' names and values are saved, to store slots offset
                // by i from slot 0.
                if (i < 4)
                {
                  GMain.saveID((byte) (GMain.dailyHighScoreNameNo0 + i), DailyRank[i * 4 + 1]);
                  GMain.saveID((byte) (GMain.dailyHighScoreNo0 + i), DailyRank[i * 4 + 2]);
                }
              }
            }
            else if (getTop == 2) //Weekly
            {
              dataBlock.getByte();
              dataLen += 1;
              byte num = dataBlock.getByte();
              dataLen += 1;
              WeeklyRank = new String[num * 4];

              for (int i = 0; i < num; i++)
              {
                int id = dataBlock.getInt();
                dataLen += 4;
                WeeklyRank[i * 4] = String.valueOf(id);
                WeeklyRank[i * 4 + 1] = dataBlock.getString();
                dataLen += dataBlock.strLength();
                int weeklyValue = dataBlock.getInt();
                dataLen += 4;
                WeeklyRank[i * 4 + 2] = String.valueOf(weeklyValue);
                WeeklyRank[i * 4 + 3] = dataBlock.getString();
                dataLen += dataBlock.strLength();

                if (i < 4) // Keep the top 4 score only
                {
                  GMain.saveID((byte) (GMain.weeklyHighScoreNameNo0 + i), WeeklyRank[i * 4 + 1]);
                  GMain.saveID((byte) (GMain.weeklyHighScoreNo0 + i), WeeklyRank[i * 4 + 2]);
                }
              }

              // Both lists are read, so the counter and connectState are reset for the next pair.
              connectState = 0;
              getTop = 0;
            }

            // The current date is stored as year-month-day after each ranking reply, whether daily
            // or weekly.
            GMain.saveID(GMain.statUpdateTimeNo, (new StringBuffer()).append(Util.year()).append("-").append(Util.month()).append("-").append(Util.date()).toString());

          }

          break;
        case SPIN_STATE:
          if (errorCode == 0)
          {
            // Body layout is two strings, two ints and one string; index 3 becomes the stored
            // account tokens and index 2 the gameWon slot.
            spinResponse = new String[5];

            spinResponse[0] = dataBlock.getString();
            dataLen += dataBlock.strLength();
            spinResponse[1] = dataBlock.getString();
            dataLen += dataBlock.strLength();
            spinResponse[2] = String.valueOf(dataBlock.getInt());
            dataLen += 4;
            spinResponse[3] = String.valueOf(dataBlock.getInt());

            GMain.saveID(GMain.tokenInAccountNo, (new StringBuffer()).append("").append(spinResponse[3]).toString());
            dataLen += 4;
            spinResponse[4] = dataBlock.getString();
            dataLen += dataBlock.strLength();

            GMain.saveID(GMain.gameWonNo, spinResponse[2]);
          }

          break;
        case UPDATERATINGSTATS_STATE:
          if (errorCode == 0)
          {
            // '#' separates lines of a page, '~' separates pages
            String ratingStats = dataBlock.getString(); // Returned result
            dataLen += dataBlock.strLength();
            // An empty result sets updateRatingStatsMessage to null, and messagePage keeps its
            // earlier value until the final decrement.
            if (!ratingStats.equals(""))
            {
              messagePage = 1;
              int psx = 0;
              int maxLines = 0;
              int m = 1;
              Vector lines = new Vector();
              Vector rets = new Vector();
              int length = ratingStats.length();
              // For example, "a#b~c" gives lines a, b and c with per-page counts 2 and 1, so
              // messagePage is 2, maxLines is 2 and the array becomes {{a, b}, {c, null}}.
              for (int i = 0; i < length; i++)
              {
                String key = ratingStats.substring(i, i + 1);
                if (key.equals("#"))
                {
                  lines.addElement((new StringBuffer()).append(ratingStats.substring(psx, i)).append("").toString());
                  psx = i + 1;
                  m++;
                }
                else if (key.equals("~"))
                {
                  ++messagePage;
                  lines.addElement(ratingStats.substring(psx, i));
                  rets.addElement((new StringBuffer()).append("").append(m).toString());
                  if (maxLines < m)
                  {
                    maxLines = m;
                  }
                  m = 1;
                  psx = i + 1;
                }
                if (i == length - 1) //end, also after a separator
                {
                  lines.addElement(ratingStats.substring(psx, length));
                  if (maxLines < m)
                  {
                    maxLines = m;
                  }
                  rets.addElement((new StringBuffer()).append("").append(m).toString());
                }
              }
              // Each page i takes rets[i] lines in order from lines, with p1 as the running
              // position.
              updateRatingStatsMessage = new String[messagePage][maxLines];
              int p1 = 0;
              for (int i = 0; i < messagePage; i++)
              {
                for (int j = 0; j < Integer.parseInt((new StringBuffer()).append("").append(rets.elementAt(i)).toString()); j++)
                {
                  updateRatingStatsMessage[i][j] = (String) lines.elementAt(p1);
                  p1++;
                }
              }
            }
            else
            {
              updateRatingStatsMessage = null;
            }
            // Turns the page count into the index of the last page; for example, 2 pages leave 1.
            messagePage--;
          }
          break;
      }
      // Reached after any reply that passed the status check, including 20 and 160; the thread is
      // then passivated.
      dbDecrease = 1;
      getInstance().stopConnection();
    }
    catch (Exception ex)
    {
    }
    return dataLen;
  }

  /**
   * The first call creates the HTTPThread and clears errorTip and the disconnection flag. Later
   * calls ask the existing thread to start again and leave both as they are.
   */
  public void startConnection()
  {
    if (httpThread == null)
    {
      errorTip = "";
      httpThread = new HTTPThread();
      isHttpThreadDisconnection = false;
    }
    else
    {
      httpThread.startConnection();
    }
  }

  public void stopConnection()
  {
    if (httpThread != null)
    {
      httpThread.passivate();
    }
  }

  /**
   * Assumes startConnection has already created httpThread; with a null thread this throws.
   */
  public void addOutboundDataBlocks(DataBlock db)
  {
    httpThread.addOutboundDataBlock(db);
  }

  /**
   * Clears sessionError first so that a status 20 in the coming replies can be told apart from an
   * earlier one.
   */
  public void sendDataBlocks()
  {
    sessionError = false;
    httpThread.sendOutboundDataBlocks();
  }

  /**
   * Queues a type 1 block but does not send it; the caller must call sendDataBlocks.
   */
  public void login(String account, String password)
  {
    DataBlock db = DataBlock.createDataBlock();
    db.init(1);
    db.addString("");
    db.addString(account); //account
    db.addString(password); //password
    db.addByte((byte) 1); //Canned transaction warning
    addOutboundDataBlocks(db);
  }

  /**
   * Type 2 block in which the email is written twice and fixed fields follow the birth date;
   * unlike login, it is sent at once.
   */
  public void createAccount(String account, String password, byte sex, String email, byte birthMonth, byte birthDay, short birthYear, byte flag)
  {
    DataBlock lanDataBlock = DataBlock.createDataBlock();
    lanDataBlock.init(2);
    lanDataBlock.addString(account); //account
    lanDataBlock.addString(password);
    lanDataBlock.addByte(sex); //Gender
    lanDataBlock.addString(email); // E-Mail
    lanDataBlock.addString(email); // cemail
    lanDataBlock.addByte(birthMonth);
    lanDataBlock.addByte(birthDay);
    lanDataBlock.addShort(birthYear);
    lanDataBlock.addString("UN");
    lanDataBlock.addString("0");

    lanDataBlock.addByte(flag);
    lanDataBlock.addByte((byte) 0);
    lanDataBlock.addByte((byte) 1); //Canned transaction warning
    lanDataBlock.addByte((byte) 5); //Terms of use
    lanDataBlock.addByte((byte) 1); //Privacy policy
    addOutboundDataBlocks(lanDataBlock);
    sendDataBlocks();
  }

  /**
   * Queues a type 41 request for the "tkns" ranking of the given area without sending it; getData
   * expects the daily reply before the weekly one.
   */
  public void getTopN(byte area)
  {

    DataBlock lanDataBlock = DataBlock.createDataBlock();
    lanDataBlock.init(41);
    lanDataBlock.addString("tkns"); //Rankings name
    lanDataBlock.addByte(area);
    lanDataBlock.addInt(1);
    lanDataBlock.addInt(4);
    lanDataBlock.addInt(0);
    lanDataBlock.addByte((byte) 1);
    addOutboundDataBlocks(lanDataBlock);
  }

  /**
   * Type 61 request with one short argument, sent immediately; its reply is read under
   * GETMESSAGE_STATE.
   */
  public void getMessage()
  {
    DataBlock lanDataBlock = DataBlock.createDataBlock();
    lanDataBlock.init(61);
    lanDataBlock.addShort((short) 1);
    addOutboundDataBlocks(lanDataBlock);
    sendDataBlocks();
  }

  /**
   * Type 22 block carrying num; it is sent at once only for a new account and otherwise waits for
   * a later sendDataBlocks.
   */
  public void adjustBalance(int num)
  {
    DataBlock lanDataBlock = DataBlock.createDataBlock();
    lanDataBlock.init(22);
    lanDataBlock.addInt(num);
    addOutboundDataBlocks(lanDataBlock);
    if (GMain.newAccount)
    {
      sendDataBlocks();
    }
  }

  /**
   * Type 23 block with no payload; its reply fills spinResponse.
   */
  public void spin()
  {
    DataBlock lanDataBlock = DataBlock.createDataBlock();
    lanDataBlock.init(23);
    addOutboundDataBlocks(lanDataBlock);
  }

  /**
   * Type values below 1 are raised to 1, and the block carries the current hour, minute and date
   * from Util along with the score.
   */
  public void updateStats(byte type, int get, byte proof, byte bet)
  {
    if (type < 1)
    {
      type = 1;
    }

    DataBlock lanDataBlock = DataBlock.createDataBlock();
    lanDataBlock.init(42);
    lanDataBlock.addByte(type); //Areas
    lanDataBlock.addByte(Util.hour()); //Server time hours
    lanDataBlock.addByte(Util.min()); //Server hours minute
    lanDataBlock.addString("tkns"); //Rankings names
    lanDataBlock.addByte((byte) 1); //Rankings type
    lanDataBlock.addString(""); //Ranking owner account
    lanDataBlock.addInt(get); //Score
    lanDataBlock.addByte(Util.month()); //end date in Month
    lanDataBlock.addByte(Util.date()); //end date in Day
    lanDataBlock.addShort(Util.year()); //end date in Year

    lanDataBlock.addByte(proof); //auth token
    lanDataBlock.addByte(bet); //Abandon the score of the wheel
    addOutboundDataBlocks(lanDataBlock);
  }

  /**
   * The interval is raised to at least 1 and then narrowed to a byte, so values above 127 arrive
   * changed; for example, 200 is sent as -56.
   */
  public void updatePlayerRatingStats(int interval, int power)
  {
    if (interval < 1)
    {
      interval = 1;
    }
    DataBlock lanDataBlock = DataBlock.createDataBlock();
    lanDataBlock.init(25);
    lanDataBlock.addByte((byte) interval); //Areas
    lanDataBlock.addString("rank"); //Ranking names
    lanDataBlock.addInt(power); //Ranking value
    addOutboundDataBlocks(lanDataBlock);
  }

}
