/*
 * Sets up the game once and keeps its saved settings. The constructor loads three fonts, adds two
 * menu colour schemes and registers each screen under the name other screens use to push or swap
 * to it. start must come after the constructor, since it pushes "JMDTlogo". loadPrefs and
 * savePrefs read and write one fixed sequence of fields, and resetPrefs and resetAllPrefs put
 * records back to their starting values.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class blGame {
  public blGame() {
    teBG.alpha3 = new blFont("/a3.fnt");
    teBG.alpha5 = new blFont("/a5.fnt");
    teBG.alpha8 = new blFont("/a8.fnt");

    // The two schemes differ only in their last colour: 0xFFB040 for "basic" and 0x000000 for
    // "visit".
    blMenu.addScheme(teBG.alpha5, teBG.alpha5, teBG.alpha3, 0x4080FF, 0x000000, 0xFFB040, "basic");
    blMenu.addScheme(teBG.alpha5, teBG.alpha5, teBG.alpha3, 0x4080FF, 0x000000, 0x000000, "visit");

    bluelava.addDest(new JMDTlogo(), "JMDTlogo");
    bluelava.addDest(new ttclegal(), "ttclegal");
    bluelava.addDest(new mainmenu(), "mainmenu");
    bluelava.addDest(new records(),  "records");
    bluelava.addDest(new blHelp(),     "help");
    bluelava.addDest(new options(),  "options");
    bluelava.addDest(new clearscores(), "clearscores");
    bluelava.addDest(new gameselect(), "gameselect");
    bluelava.addDest(new tetris(), "tetris");
    bluelava.addDest(new paused(), "paused");
    bluelava.addDest(new website(), "website");
    bluelava.addDest(new demoover(), "demoover");
    bluelava.addDest(new unavail(), "unavail");
    bluelava.addDest(new exitconfirm(), "exitconfirm");
    // exitconfirm is registered twice: plain as "exitconfirm", and with EXIT_ENDGAME as
    // "endgameconfirm".
    bluelava.addDest(new exitconfirm(exitconfirm.EXIT_ENDGAME), "endgameconfirm");
    bluelava.addDest(new about(), "about");
  }

  public void start() {
    // Picks the language once: its strings and the help file the help screen opens.
    localString.getLanguage();
    bluelava.push("JMDTlogo", null);
  }

  public void loadPrefs(DataInputStream in) throws IOException {
    // The read order must match savePrefs exactly: ten ints, the mute flag, game type, ghost flag
    // and start level. A field added to only one side shifts every value after it.
    tetris.topScore      = in.readInt();
    tetris.topLevel      = in.readInt();
    tetris.topEfficiency = in.readInt();
    tetris.topRating     = in.readInt();
    tetris.topLines      = in.readInt();

    tetris.topScoreCD    = in.readInt();
    tetris.topLevelCD    = in.readInt();
    tetris.topLinesCD    = in.readInt();

    tetris.topScore40    = in.readInt();
    tetris.topTime40     = in.readInt();
  
    blSound.mute(in.readBoolean());

    tetris.gametype      = in.readByte();
    tetris.ghost         = in.readBoolean();
    tetris.start_level   = in.readByte();
  }

  public void savePrefs(DataOutputStream out) throws IOException {
    out.writeInt(tetris.topScore);
    out.writeInt(tetris.topLevel);
    out.writeInt(tetris.topEfficiency);
    out.writeInt(tetris.topRating);
    out.writeInt(tetris.topLines);

    out.writeInt(tetris.topScoreCD);
    out.writeInt(tetris.topLevelCD);
    out.writeInt(tetris.topLinesCD);

    out.writeInt(tetris.topScore40);
    out.writeInt(tetris.topTime40);

    out.writeBoolean(blSound.isMute());

    // writeByte keeps only the low 8 bits and readByte returns a signed byte, so gametype and
    // start_level load back unchanged only within -128 to 127.
    out.writeByte(tetris.gametype);
    out.writeBoolean(tetris.ghost);
    out.writeByte(tetris.start_level);
  }

  public void resetPrefs() {
    // Clears only the records of the current game type; a gametype other than 0, 1 or 2 clears
    // nothing.
    switch (tetris.gametype) {
      case 0:
        tetris.topScore      = 0;
        tetris.topLevel      = 0;
        tetris.topLines      = 0;
        tetris.topEfficiency = 0;
        tetris.topRating     = 0;
        break;
      case 1:
        tetris.topScoreCD    = 0;
        tetris.topLevelCD    = 0;
        tetris.topLinesCD    = 0;
        break;
      case 2:
        tetris.topScore40    = 0;
        // The time record resets to 9999 rather than 0, unlike the score records.
        tetris.topTime40     = 9999;
        break;
      default:
        break;
    }
  }

  /**
   * Restores every saved field, options included: sound on, game type 0, ghost on and start level
   * 1.
   */
  public void resetAllPrefs() {
    tetris.topScore      = 0;
    tetris.topLevel      = 0;
    tetris.topLines      = 0;
    tetris.topEfficiency = 0;
    tetris.topRating     = 0;
    
    tetris.topScoreCD    = 0;
    tetris.topLevelCD    = 0;
    tetris.topLinesCD    = 0;

    tetris.topScore40    = 0;
    tetris.topTime40     = 9999;

    blSound.mute(false);

    tetris.gametype      = 0;
    tetris.ghost         = true;
    tetris.start_level   = 1;
  }

}
